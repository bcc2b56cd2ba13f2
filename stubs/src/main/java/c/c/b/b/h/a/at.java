// Stand-in for the Play services fallback initialization status.
package c.c.b.b.h.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class at implements InitializationStatus {
    public final ct a;

    public at(ct settings) {
        this.a = settings;
    }
}

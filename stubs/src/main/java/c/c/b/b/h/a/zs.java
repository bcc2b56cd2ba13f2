// Stand-in for the Play services task that reports the fallback initialization status.
package c.c.b.b.h.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class zs implements Runnable {
    public final ct a;
    public final OnInitializationCompleteListener b;

    public zs(ct settings, OnInitializationCompleteListener listener) {
        this.a = settings;
        this.b = listener;
    }

    public void run() {
        b.onInitializationComplete(a.g);
    }
}

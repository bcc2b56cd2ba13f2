// Stand-in for the Play services ads main-thread handler.
package c.c.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

public class ue0 extends Handler {
    public static final ue0 b = new ue0(Looper.getMainLooper());

    public ue0(Looper looper) {
        super(looper);
    }
}

// Stand-in for the Play services task that reports the fallback initialization status.
package c.c.b.b.h.a;

import c.c.b.b.a.w.c_2;

public class zs implements Runnable {
    public final ct a;
    public final c_2 b;

    public zs(ct settings, c_2 listener) {
        this.a = settings;
        this.b = listener;
    }

    public void run() {
        b.a(a.g);
    }
}

// Stand-in for the Play services rewarded ad load callback handed to the remote service.
package c.c.b.b.h.a;

import c.c.b.b.a.c0.b_2;

public class tb0 {
    public final b_2 a;
    public final qb0 b;

    public tb0(b_2 callback, qb0 ad) {
        this.a = callback;
        this.b = ad;
    }
}

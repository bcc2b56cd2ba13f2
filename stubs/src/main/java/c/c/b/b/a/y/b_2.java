// Stand-in for the Play services interstitial load callback.
package c.c.b.b.a.y;

import c.c.b.b.a.k;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(k error);
}

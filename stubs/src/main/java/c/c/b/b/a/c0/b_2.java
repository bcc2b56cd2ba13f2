// Stand-in for the Play services rewarded ad load callback.
package c.c.b.b.a.c0;

import c.c.b.b.a.k;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(k error);
}

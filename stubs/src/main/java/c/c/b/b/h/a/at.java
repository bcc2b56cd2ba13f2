// Stand-in for the Play services fallback initialization status.
package c.c.b.b.h.a;

import c.c.b.b.a.w.b_2;

public class at implements b_2 {
    public final ct a;

    public at(ct settings) {
        this.a = settings;
    }
}

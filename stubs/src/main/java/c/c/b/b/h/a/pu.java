// Stand-in for the Play services ads flag definitions.
package c.c.b.b.h.a;

import android.content.Context;

public class pu {
    public static final hu<Boolean> i3 = new hu<>(Boolean.FALSE);

    public static void a(Context context) {
    }
}

// Stand-in for the Play services mediation adapter loader: there are no adapters.
package c.c.b.b.h.a;

import android.content.Context;

public class u40 {
    public static u40 b;

    public void a(Context context, String appId) {
    }
}

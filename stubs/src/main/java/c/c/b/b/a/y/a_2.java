// Stand-in for the Play services interstitial ad: a load never gives an ad, it reports a failure.
package c.c.b.b.a.y;

import android.app.Activity;
import android.content.Context;

import c.c.b.b.a.f;
import c.c.b.b.a.k;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        c.c.b.b.d.a_2.i(context, "Context cannot be null.");
        c.c.b.b.d.a_2.i(adUnitId, "AdUnitId cannot be null.");
        c.c.b.b.d.a_2.i(callback, "LoadCallback cannot be null.");
        callback.a(new k(3, "No ad is served by this build."));
    }

    public abstract void d(Activity activity);
}

// Stand-in for the Play services rewarded ad: no remote service binds, so a stays null.
package c.c.b.b.h.a;

import android.content.Context;

public class qb0 {
    public final gb0 a;
    public final Context b;
    public final String c;

    public qb0(Context context, String adUnitId) {
        this.a = null;
        this.b = context;
        this.c = adUnitId;
    }
}

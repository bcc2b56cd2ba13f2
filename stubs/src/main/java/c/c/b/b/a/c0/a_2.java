// Stand-in for the Play services rewarded ad; none is ever loaded.
package c.c.b.b.a.c0;

import android.app.Activity;

import c.c.b.b.a.n;

public abstract class a_2 {
    public abstract void a(Activity activity, n rewardListener);
}

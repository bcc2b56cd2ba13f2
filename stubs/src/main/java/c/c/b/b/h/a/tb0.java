// Stand-in for the Play services rewarded ad load callback handed to the remote service.
package c.c.b.b.h.a;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class tb0 {
    public final RewardedAdLoadCallback a;
    public final qb0 b;

    public tb0(RewardedAdLoadCallback callback, qb0 ad) {
        this.a = callback;
        this.b = ad;
    }
}

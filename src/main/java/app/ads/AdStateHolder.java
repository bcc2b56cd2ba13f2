/*
 * Keeps the ad manager it is given, for use as a reward listener.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class AdStateHolder implements OnUserEarnedRewardListener {
    public final AdManager adManager;

    public AdStateHolder(AdManager adManager) {
        this.adManager = adManager;
    }

}

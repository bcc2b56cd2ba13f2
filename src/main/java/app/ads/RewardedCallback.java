/*
 * Load callback that stores a loaded rewarded ad in the shared manager's rewardedAd field. It sets
 * the field to null when loading fails, so no stale ad remains.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedCallback extends RewardedAdLoadCallback {
    public final AdManager adManager;

    public RewardedCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    public void onAdLoaded(RewardedAd ad) {
        adManager.rewardedAd = ad;

    }

    public void onAdFailedToLoad(LoadAdError error) {
        adManager.rewardedAd = null;
    }
}

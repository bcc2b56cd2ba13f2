/*
 * Load callback that stores a successfully loaded interstitial on the manager, where
 * showInterstitial reads it. It clears the field on failure so an older ad is not shown.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;

    public InterstitialCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    public void onAdLoaded(InterstitialAd ad) {
        adManager.interstitialAd = ad;

    }

    public void onAdFailedToLoad(LoadAdError error) {
        adManager.interstitialAd = null;
    }
}

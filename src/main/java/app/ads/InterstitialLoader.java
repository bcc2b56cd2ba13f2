/*
 * Runnable that, for users who are neither pro nor ad-free, requests an interstitial with the unit
 * id from the app's string resources. It hands the result to an InterstitialCallback, which stores
 * it on the manager.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import net.jalvilio.citizengstcalculator.R;

public final class InterstitialLoader implements Runnable {
    public final AdManager adManager;

    public InterstitialLoader(AdManager adManager) {
        this.adManager = adManager;

    }

    public final void run() {
        if (!adManager.prefs.isProUser() && !adManager.prefs.isAdFreeUser()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            InterstitialAd.load(adManager.context, adManager.context.getString(R.string.am_interstitial_ad_unit), adRequest, new InterstitialCallback(adManager));
        }
    }
}

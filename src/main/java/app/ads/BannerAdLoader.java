/*
 * Runnable that loads the given request into the given banner view when run. It skips the load for
 * pro or ad-free users, as read from the manager's preferences at run time.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class BannerAdLoader implements Runnable {
    public final AdManager adManager;
    public final AdRequest adRequest;
    public final AdView adView;

    public BannerAdLoader(AdManager adManager, AdView adView, AdRequest request) {
        this.adManager = adManager;
        this.adView = adView;
        this.adRequest = request;

    }

    public final void run() {
        if (!adManager.prefs.isProUser() && !adManager.prefs.isAdFreeUser()) {
            adView.loadAd(adRequest);
        }
    }
}

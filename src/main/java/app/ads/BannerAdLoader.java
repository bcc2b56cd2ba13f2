package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public final class BannerAdLoader implements Runnable {
    public final AdManager adManager;
    public final AdRequest adRequest;
    public final AdView adView;

    public BannerAdLoader(AdManager adManager2, AdView adView2, AdRequest request) {
        this.adManager = adManager2;
        this.adView = adView2;
        this.adRequest = request;

    }

    /**
     * The pro and ad-free check happens when the task runs, not when it is built, so a status
     * change in between is respected.
     */
    public final void run() {
        AdManager adManager2 = this.adManager;
        BaseAdView view = this.adView;
        AdRequest request = this.adRequest;
        if (!adManager2.prefs.isProUser() && !adManager2.prefs.isAdFreeUser()) {
            view.loadAd(request);
        }
    }
}

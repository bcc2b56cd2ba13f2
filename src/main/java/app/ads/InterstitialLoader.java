package app.ads;

import net.jalvilio.citizengstcalculator.R;

public final class InterstitialLoader implements Runnable {
    public final AdManager adManager;

    public InterstitialLoader(AdManager adManager) {
        this.adManager = adManager;

    }

    /**
     * Requests an interstitial only for users who are neither pro nor ad-free;
     * InterstitialCallback stores the loaded ad on the manager.
     */
    public final void run() {
        AdManager adManager2 = adManager;
        if (!adManager2.prefs.isProUser() && !adManager2.prefs.isAdFreeUser()) {
            c.c.b.b.a.f.a_2 builder = new c.c.b.b.a.f.a_2();
            c.c.b.b.a.f adRequest = new c.c.b.b.a.f(builder);
            c.c.b.b.a.y.a_2.a(adManager2.context, adManager2.context.getString(R.string.am_interstitial_ad_unit), adRequest, new InterstitialCallback(adManager2));
        }
    }
}

package app.ads;

public class InterstitialCallback extends c.c.b.b.a.y.b_2 {
    public final AdManager adManager;

    public InterstitialCallback(AdManager adManager1) {
        this.adManager = adManager1;
    }

    /**
     * A loaded ad replaces the manager's interstitial; a failed load clears it, so
     * showInterstitial then shows nothing.
     */
    public void b(Object obj) {
        c.c.b.b.a.y.a_2 ad = (c.c.b.b.a.y.a_2) obj;
        adManager.interstitialAd = ad;

    }

    public void a(c.c.b.b.a.k error) {
        adManager.interstitialAd = null;
    }
}

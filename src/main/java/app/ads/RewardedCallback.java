package app.ads;

public class RewardedCallback extends c.c.b.b.a.c0.b_2 {
    public final AdManager adManager;

    public RewardedCallback(AdManager adManager1) {
        this.adManager = adManager1;
    }

    /**
     * A loaded ad is stored on the manager; a failed load sets it back to null.
     */
    public void b(Object obj) {
        c.c.b.b.a.c0.a_2 ad = (c.c.b.b.a.c0.a_2) obj;
        adManager.rewardedAd = ad;

    }

    public void a(c.c.b.b.a.k error) {
        adManager.rewardedAd = null;
    }
}

/*
 * Robolectric tests of AdManager and its loaders, callbacks and the watch-ad dialog. Each test
 * starts from cleared AppPrefs and AdManager singletons. managerFor writes the pro flag and
 * ad-free start into default shared preferences, and the tests then check who gets ads shown or
 * loaded. Fake InterstitialAd and RewardedAd subclasses and an AdView subclass count show and load
 * calls so the tests can assert on them.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.calculator.WatchAdDialog;

import net.jalvilio.citizengstcalculator.activity.MainActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * One hour in milliseconds, used to place the ad-free start relative to now.
     */
    static final long HOUR = 60 * 60 * 1000L;

    /**
     * Overrides show to count calls; the shown count is what the tests assert.
     */
    static class FakeInterstitial extends InterstitialAd {
        int shown;

        public void show(Activity activity) {
            shown++;
        }
    }

    static class FakeRewarded extends RewardedAd {
        int shown;

        public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
            shown++;
        }
    }

    Context app;

    @Before
    public void setUp() {
        // Clears both static singletons so no manager or prefs object survives from an earlier
        // test.
        AppPrefs.instance = null;
        AdManager.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** Writes the user's pro flag and ad-free start (null: never started), then starts a manager. */
    AdManager managerFor(boolean pro, Long adFreeStart) {
        // Changes go into the default shared preferences and are committed before the manager is
        // built, so its constructor sees them.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pro_user", pro);
        (adFreeStart == null ? editor.remove("ad_free_start_time") : editor.putLong("ad_free_start_time", adFreeStart)).commit();
        return new AdManager(app);
    }

    long now() {
        // Wall-clock milliseconds, the same scale as the stored ad-free start.
        return Calendar.getInstance().getTimeInMillis();
    }

    @Test
    public void startSharesOneManagerAndRunsTheAdLoaders() {
        // The manager is fetched before the activity starts, so the activity's start must reuse it
        // rather than create another.
        AdManager manager = AdManager.getInstance(app);
        manager.interstitialAd = new FakeInterstitial();
        Robolectric.buildActivity(MainActivity.class).setup();
        // 10 ms of looper time lets the posted interstitial load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertSame(manager, AdManager.instance);
        // the start's posted interstitial load fails (no ad is served) and its callback clears the ad
        assertNull(manager.interstitialAd);
        // the start writes neither flag that grants an ad-free app
        assertFalse(manager.prefs.prefs.contains("pro_user"));
        assertFalse(manager.prefs.prefs.contains("ad_free_start_time"));
    }

    @Test
    public void adFreeWindowLastsTwentyFourHoursFromItsStart() {
        // No start means no ad-free window; a start one hour ago is inside it and 25 hours ago is
        // past it.
        assertFalse(managerFor(false, null).prefs.isAdFreeUser());
        assertTrue(managerFor(false, now() - HOUR).prefs.isAdFreeUser());
        assertFalse(managerFor(false, now() - 25 * HOUR).prefs.isAdFreeUser());
    }

    @Test
    public void interstitialAndLoadersSkipProAndAdFreeUsers() {
        // A plain activity is enough to show ads on and to host the banner view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int user = 0; user < 3; user++) {
            // 0: sees ads, 1: pro, 2: ad-free since an hour
            AdManager manager = managerFor(user == 1, user == 2 ? now() - HOUR : null);
            boolean seesAds = user == 0;
            FakeInterstitial ad = new FakeInterstitial();
            manager.interstitialAd = ad;
            manager.showInterstitial(activity);
            assertEquals(seesAds ? 1 : 0, ad.shown);

            int[] bannerLoads = {0};
            // Counts loadAd calls instead of requesting a banner.
            AdView banner = new AdView(activity) {
                public void loadAd(AdRequest request) {
                    bannerLoads[0]++;
                }
            };
            // run() is called directly, so the count can be checked at once.
            new BannerAdLoader(manager, banner, new AdRequest(new AdRequest.Builder())).run();
            assertEquals(seesAds ? 1 : 0, bannerLoads[0]);

            // only a made request fails and clears the stored interstitial
            new InterstitialLoader(manager).run();
            assertEquals(seesAds, manager.interstitialAd == null);
            // Run for each user type with no assertion on the result.
            new RewardedAdLoader(manager).run();
        }
    }

    @Test
    public void callbacksStoreLoadedAdsAndClearThemOnFailure() {
        AdManager manager = managerFor(false, null);
        FakeInterstitial interstitial = new FakeInterstitial();
        InterstitialCallback interstitialCallback = new InterstitialCallback(manager);
        // A loaded ad is stored on the manager, and a later failure clears it again.
        interstitialCallback.onAdLoaded(interstitial);
        assertSame(interstitial, manager.interstitialAd);
        interstitialCallback.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        assertNull(manager.interstitialAd);

        FakeRewarded rewarded = new FakeRewarded();
        RewardedCallback rewardedCallback = new RewardedCallback(manager);
        rewardedCallback.onAdLoaded(rewarded);
        assertSame(rewarded, manager.rewardedAd);
        rewardedCallback.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        assertNull(manager.rewardedAd);
    }

    @Test
    public void watchAdPositiveShowsLoadedRewardedAdOnlyToUsersWhoSeeAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WatchAdDialog dialog = new WatchAdDialog();
        // Uses the platform fragment manager; idling lets the dialog finish showing before its
        // button is clicked.
        dialog.show(activity.getFragmentManager(), "watch_ad");
        shadowOf(Looper.getMainLooper()).idle();
        FakeRewarded ad = new FakeRewarded();
        // Set on the shared manager, which exists after the activity start above.
        AdManager.instance.rewardedAd = ad;

        dialog.positiveButton.performClick();
        // A user who sees ads gets the loaded rewarded ad shown once.
        assertEquals(1, ad.shown);
        // The stored user becomes pro and then ad-free for the last hour; clicks in either state
        // must not show the ad again, so the count stays 1.
        managerFor(true, null);
        dialog.positiveButton.performClick();
        managerFor(false, now() - HOUR);
        dialog.positiveButton.performClick();
        assertEquals(1, ad.shown);
    }
}

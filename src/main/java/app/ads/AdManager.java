/*
 * Process-wide ad controller. Its constructor starts the mobile ads SDK under a lock on the SDK's
 * settings object, then turns the stored ad-free start time into the ad_free_user preference. Load
 * callbacks in this package fill interstitialAd and rewardedAd on the shared instance.
 * showInterstitial displays the loaded interstitial unless the user is pro or ad-free.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import c.c.b.b.a.x.b.g1;
import c.c.b.b.h.a.at;
import c.c.b.b.h.a.bt;
import c.c.b.b.h.a.ct;
import c.c.b.b.h.a.hu;
import c.c.b.b.h.a.lq;
import c.c.b.b.h.a.pu;
import c.c.b.b.h.a.u40;
import c.c.b.b.h.a.ue0;
import c.c.b.b.h.a.z40;
import c.c.b.b.h.a.zs;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Calendar;
import java.util.Locale;

public class AdManager {

    public static AdManager instance = null;

    public final Context context;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public final AppPrefs prefs;
    public static long interval = 20 * 60;


    public AdManager(Context context) {
        NoOpAdListener listener = NoOpAdListener.INSTANCE;
        ct settings = ct.a();
        // Start the mobile ads SDK once; later calls only register the listener
        synchronized (settings.b) {
            if (settings.d) {
                ct.a().a.add(listener);
            } else if (settings.e) {
                settings.c();
            } else {
                settings.d = true;
                ct.a().a.add(listener);
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (u40.b == null) {
                        u40.b = new u40();
                    }
                    u40.b.a(context, null);
                    settings.d(context);
                    settings.c_4.t0(new bt(settings));
                    settings.c_4.S0(new z40());
                    settings.c_4.b();
                    settings.c_4.Y1(null, new ObjectWrapper<>(null));
                    pu.a(context);
                    hu<Boolean> flag = pu.i3;
                    if (!lq.d.c.a(flag).booleanValue() && !settings.b().endsWith("0")) {
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settings.g = new at(settings);
                        ue0.b.post(new zs(settings, listener));
                    }
                } catch (RemoteException e) {
                    g1.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        this.context = context;
        prefs = AppPrefs.getInstance(context);
        // A missing start time reads as 0, so the elapsed span is the whole epoch and the flag
        // below becomes false.
        long timeInMilliSeconds = prefs.prefs.getLong("ad_free_start_time", 0L);
        long currentTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
        // The ad-free period lasts 24 hours from its start time
        boolean adFreeTimePeriodOver = 24 <= Math.round((currentTime - timeInMilliSeconds) / (60f * 60f * 1000f));
        // Elapsed milliseconds become hours rounded to the nearest whole, so 23.5 hours already
        // ends the period while 23.4 hours keeps ad_free_user true. The flag is rewritten on each
        // construction.
        prefs.prefs.edit().putBoolean("ad_free_user", !adFreeTimePeriodOver).apply();


    }


    /**
     * Builds the instance on the first call only, so a context passed later is ignored. Every call
     * also sets the static interval to 1.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager(context);
        interval = 1;
        return instance;

    }


    /**
     * Does nothing for pro or ad-free users, and nothing while interstitialAd is null, which is
     * before any load succeeds or after a load fails.
     */
    public void showInterstitial(Activity activity) {
        if (prefs.isProUser() || prefs.isAdFreeUser()) return;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }

    }


}

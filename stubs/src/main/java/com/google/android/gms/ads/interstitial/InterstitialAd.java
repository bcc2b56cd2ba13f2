// Stand-in for the Play services interstitial ad: a load never gives an ad, it reports a failure.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        c.c.b.b.d.a_2.i(context, "Context cannot be null.");
        c.c.b.b.d.a_2.i(adUnitId, "AdUnitId cannot be null.");
        c.c.b.b.d.a_2.i(callback, "LoadCallback cannot be null.");
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad is served by this build."));
    }

    public abstract void show(Activity activity);
}

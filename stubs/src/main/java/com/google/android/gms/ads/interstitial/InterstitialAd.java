// Stand-in for the Play services interstitial ad: a load never gives an ad, it reports a failure.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.internal.Preconditions;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad is served by this build."));
    }

    public abstract void show(Activity activity);
}

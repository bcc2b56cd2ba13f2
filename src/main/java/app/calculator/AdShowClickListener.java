package app.calculator;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdManager;
import app.ads.AdStateHolder;

public final class AdShowClickListener implements View.OnClickListener {
    public final WatchAdDialog dialog;
    public final AdManager adManager;

    public AdShowClickListener(WatchAdDialog dialog, AdManager adManager) {
        this.dialog = dialog;
        this.adManager = adManager;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = dialog.getActivity();
        // The ad is shown only when isProUser() and isAdFreeUser() are both false and rewardedAd is non-null.
        // Otherwise the click does nothing, and the dialog stays open.
        if (!adManager.prefs.isProUser() && !adManager.prefs.isAdFreeUser()) {
            RewardedAd rewardedAd = adManager.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(activity, new AdStateHolder(adManager));
            }
        }
    }
}

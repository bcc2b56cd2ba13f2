package app.calculator;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdManager;
import app.ads.AdStateHolder;

public final class AdShowClickListener implements View.OnClickListener {
    public final WatchAdDialog dialog;
    public final AdManager calculator;

    public AdShowClickListener(WatchAdDialog dialog, AdManager calculator) {
        this.dialog = dialog;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View it) {
        WatchAdDialog dialog = this.dialog;
        AdManager calculator = this.calculator;

        Activity activity = dialog.getActivity();
        // The ad is shown only when isProUser() and isAdFreeUser() are both false and rewardedAd is non-null.
        // Otherwise the click does nothing, and the dialog stays open.
        if (!calculator.prefs.isProUser() && !calculator.prefs.isAdFreeUser()) {
            RewardedAd rewardedAd = calculator.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(activity, new AdStateHolder(calculator));
            }
        }
    }
}

/*
 * Ad lifecycle listener. The constructor takes the ad manager but keeps no reference to it, and
 * every callback override is empty.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdEventListener extends AdListener {
    public AdEventListener(AdManager adManager) {


    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {

    }

    public void onAdOpened() {
    }
}

/*
 * Runnable that, for users who are neither pro nor ad-free, builds a rewarded ad request and sends
 * it through the ad SDK's remote service. A RewardedCallback then stores the loaded ad on the
 * manager or clears it.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import c.c.b.b.a.x.b.g1;
import c.c.b.b.h.a.gb0;
import c.c.b.b.h.a.jp;
import c.c.b.b.h.a.qb0;
import c.c.b.b.h.a.tb0;
import c.c.b.b.h.a.vs;
import c.c.b.b.h.a.ws;

import com.google.android.gms.common.internal.Preconditions;

import net.jalvilio.citizengstcalculator.R;

public final class RewardedAdLoader implements Runnable {
    public final AdManager adManager;

    public RewardedAdLoader(AdManager adManager) {
        this.adManager = adManager;
    }

    public final void run() {
        if (!adManager.prefs.isProUser() && !adManager.prefs.isAdFreeUser()) {
            vs requestBuilder = new vs();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ws adRequest = new ws(requestBuilder);
            Context context = adManager.context;
            String adUnitId = context.getString(R.string.am_rewarded_ad_unit);
            RewardedCallback callback = new RewardedCallback(adManager);
            // Context, unit id and callback are checked before the ad object is built; a null one
            // throws with the given message.
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
            Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
            qb0 rewardedAd = new qb0(context, adUnitId);
            try {
                // Request the ad from the remote ad service, if it is available
                gb0 service = rewardedAd.a;
                // When no service is available the request is skipped and no callback runs, so
                // rewardedAd keeps its earlier value.
                if (service != null) {
                    service.E0(jp.a.a(rewardedAd.b, adRequest), new tb0(callback, rewardedAd));
                }
            } catch (RemoteException e) {
                g1.l("#007 Could not call remote method.", e);
            }
        }
    }
}

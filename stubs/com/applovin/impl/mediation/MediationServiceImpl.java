// Stand-in for AppLovin's mediation service. No network adapter and no ad server is present, so signals
// come back empty, every third-party load ends in no fill and nothing is cached or reported.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.impl.mediation.ad.MediatedAd;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class MediationServiceImpl {
    private final CoreSdk sdk;
    private final List<MediatedAd> cachedAds = new ArrayList<>();

    public MediationServiceImpl(CoreSdk sdk) {
        this.sdk = sdk;
    }

    /** Asks the network's adapter for a bidding signal; there is none, so the result carries an error. */
    public void collectSignal(MaxAdFormat format, com.applovin.impl.mediation.a.g_2 config, Activity activity,
                              com.applovin.impl.mediation.a.f_2.a callback) {
        callback.a(com.applovin.impl.mediation.a.f_2.a(config, "Adapter not present"));
    }

    /** Loads an ad through its network's adapter: none is present, so the listener gets no fill. */
    public void loadThirdPartyMediatedAd(final String adUnitId, MediatedAd ad, Activity activity, final MaxAdListener listener) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
            }
        });
    }

    public synchronized void cacheAd(MediatedAd ad) {
        cachedAds.add(ad);
    }

    /** Would tell the network it lost the auction (no network is reachable). */
    public void processAdLossPostback(MediatedAd ad, Float lossMultiplier) {
        sdk.z().b("MediationService", "Loss postback not sent: no ad network here");
    }

    public synchronized void reset() {
        cachedAds.clear();
    }
}

// Stand-in for AppLovin MAX's public MaxInterstitialAd: no ad server is reached, so each load ends in
// no fill (onAdLoadFailed on the main thread) and the ad is never ready to show.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The revenue listener is dropped here, unlike AppLovin MAX, which calls onAdRevenuePaid for
     * each paid impression.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so showing reports a display failure, as the SDK does for an ad that isn't ready. */
    public void showAd() {
        if (listener != null) listener.onAdDisplayFailed(null, new MaxErrorImpl(-24, "Ad not ready"));
    }
}

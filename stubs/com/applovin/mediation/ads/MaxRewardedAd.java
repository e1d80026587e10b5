// Stand-in for AppLovin MAX's public MaxRewardedAd: one instance per ad unit; no ad server is reached,
// so each load ends in no fill (onAdLoadFailed on the main thread) and no reward is ever granted.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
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

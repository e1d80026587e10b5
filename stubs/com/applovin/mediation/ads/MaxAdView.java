// Stand-in for AppLovin MAX's public MaxAdView (banner/MREC view): no ad server is reached, so each
// load ends in no fill (onAdLoadFailed on the main thread) and the view stays empty.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, sdk, context);
    }

    /**
     * This stub drops adFormat and sdk, so an MREC view is built like a banner; in AppLovin MAX
     * the format sets the ad's size.
     */
    public MaxAdView(String adUnitId, MaxAdFormat adFormat, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * The revenue listener is dropped here; AppLovin MAX calls onAdRevenuePaid for each paid
     * impression.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    /** No ad server reads the banner's extra parameters here. */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        if (destroyed) return;
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
            }
        });
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}

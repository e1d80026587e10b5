// Stand-in for AppLovin's load listener of one waterfall step: passes every event to the ad's listener;
// the waterfall overrides onAdLoadFailed to try the next network.
package com.applovin.impl.mediation.adapters;

import com.applovin.impl.mediation.ads.base.MediatedAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class AdLoadListener implements MaxAdListener {
    protected final MediatedAdListener listener;

    public AdLoadListener(MediatedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (listener != null) listener.onAdLoaded(ad);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (listener != null) listener.onAdDisplayed(ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (listener != null) listener.onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (listener != null) listener.onAdClicked(ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (listener != null) listener.onAdLoadFailed(adUnitId, error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (listener != null) listener.onAdDisplayFailed(ad, error);
    }
}

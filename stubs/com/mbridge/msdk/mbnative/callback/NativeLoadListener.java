// Stand-in for the Mintegral SDK's native ad load callback: load state, results and impressions.
package com.mbridge.msdk.mbnative.callback;

import com.mbridge.msdk.out.Campaign;

import java.util.List;

public abstract class NativeLoadListener {
    private volatile boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void markLoading() {
        loading = true;
    }

    public void finishLoading() {
        loading = false;
    }

    public abstract void onAdLoaded(List<Campaign> campaigns, int template);

    public abstract void onAdLoadError(String message);

    public abstract void onLoggingImpression(int adType);

    public abstract void onAdClick(Campaign campaign);
}

// Stand-in for ironSource's internal interstitial callbacks.
package com.ironsource.sdk.listeners.internal;

public interface InterstitialProductListener extends ProductListener {
    void onInterstitialLoadSuccess(String adId);

    void onInterstitialLoadFailed(String adId, String error);

    void onInterstitialShowSuccess(String adId);

    void onInterstitialShowFailed(String adId, String error);

    void onAdRewarded(String adId, int amount);
}

// Stand-in for ironSource's interstitial listener.
package com.ironsource.sdk.listeners;

import org.json.JSONObject;

public interface InterstitialListener extends SdkListener {
    void onInterstitialInitSuccess();

    void onInterstitialInitFailed(String reason);

    void onInterstitialLoadSuccess();

    void onInterstitialLoadFailed(String reason);

    void onInterstitialOpen();

    void onInterstitialShowSuccess();

    void onInterstitialShowFailed(String reason);

    void onInterstitialClick();

    void onInterstitialClose();

    void onInterstitialAdRewarded(String adId, int amount);

    void onInterstitialEventNotificationReceived(String event, JSONObject params);
}

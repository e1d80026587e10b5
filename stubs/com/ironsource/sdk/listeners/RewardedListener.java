// Stand-in for ironSource's rewarded-video listener.
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.model.SdkConfig;

import org.json.JSONObject;

public interface RewardedListener extends SdkListener {
    void onRVInitSuccess(SdkConfig config);

    void onRVInitFail(String reason);

    void onRVNoMoreOffers();

    void onRVAdOpened();

    void onRVShowFail(String reason);

    void onRVAdCredited(int amount);

    void onRVAdClicked();

    void onRVAdClosed();

    void onRVEventNotificationReceived(String event, JSONObject params);
}

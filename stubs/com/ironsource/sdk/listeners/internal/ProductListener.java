// Stand-in for ironSource's internal product listener: the controller's per-ad callbacks.
package com.ironsource.sdk.listeners.internal;

import com.ironsource.sdk.model.Events;
import com.ironsource.sdk.model.SdkConfig;

import org.json.JSONObject;

public interface ProductListener {
    void onAdInitSuccess(Events.ConsentState product, String adId, SdkConfig config);

    void onAdInitFailed(Events.ConsentState product, String adId, String reason);

    void onAdOpened(Events.ConsentState product, String adId);

    void onAdClosed(Events.ConsentState product, String adId);

    void onAdClicked(Events.ConsentState product, String adId);

    void onAdEvent(Events.ConsentState product, String adId, String event, JSONObject params);
}

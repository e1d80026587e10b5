// Stand-in for ironSource's SDK5 network API (what the mediation layer calls on the publisher).
package com.ironsource.sdk;

import android.app.Activity;

import com.ironsource.sdk.listeners.InterstitialListener;
import com.ironsource.sdk.listeners.RewardedListener;
import com.ironsource.sdk.listeners.SdkInitListener;

import org.json.JSONObject;

import java.util.Map;

public interface HostState {
    void init(String appKey, String userId, SdkInitListener listener);

    void initWithParams(Map<String, String> params, SdkInitListener listener);

    void initAds(String appKey, String userId, Map<String, String> params, SdkInitListener listener);

    void loadInterstitial(String appKey, String userId, String requestId, Map<String, String> params,
                          InterstitialListener listener);

    void loadRewarded(String appKey, String userId, String requestId, Map<String, String> params,
                      RewardedListener listener);

    void setInitListener(SdkInitListener listener);

    boolean isLoaded(AdRequest request);

    boolean isAdAvailable(String adId);

    void loadAd(Activity activity, AdRequest request, Map<String, String> params);

    void setPriority(String adType, String adId, int value);

    void showAd(Activity activity, Map<String, String> params);

    void showCached(AdRequest request, Map<String, String> params);

    void pause();

    void resume(Activity activity);

    void pauseWith(Activity activity);

    void destroy(Activity activity);

    void updateConfig(JSONObject config);

    void handleJson(JSONObject data);

    void onJson(JSONObject data);
}

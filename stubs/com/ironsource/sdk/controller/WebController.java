// Stand-in for ironSource's WebController: runs the SDK's work on the main thread. Its ad logic lives in a
// JS controller page served by ironSource; that server is absent, so init fails, every load ends in no
// fill and nothing is ever ready to show.
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.sdk.AdCallbacks;
import com.ironsource.sdk.listeners.SdkInitListener;
import com.ironsource.sdk.listeners.internal.BannerProductListener;
import com.ironsource.sdk.listeners.internal.InterstitialProductListener;
import com.ironsource.sdk.listeners.internal.ProductListener;
import com.ironsource.sdk.listeners.internal.RewardedProductListener;
import com.ironsource.sdk.model.Events;
import com.ironsource.sdk.model.RequestInfo;
import com.ironsource.sdk.service.ConfigService;

import org.json.JSONObject;

import java.util.Map;

public class WebController {
    static final String NO_CONTROLLER = "controller page not available";
    static final String NO_FILL = "No Fill";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ActivityLifecycleHelper lifecycleHelper;
    private final AdStore adStore;
    public final SdkController sdkController = new SdkController();
    private JSONObject config = new JSONObject();

    public WebController(Context context, ActivityLifecycleHelper lifecycleHelper, ConfigService configService,
                         AdStore adStore) {
        this.lifecycleHelper = lifecycleHelper;
        this.adStore = adStore;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void init(String appKey, String userId, SdkInitListener listener) {
        if (listener != null) listener.onSDKInitFailed(NO_CONTROLLER);
    }

    public void initAds(String appKey, String userId, Map<String, String> params, SdkInitListener listener) {
        init(appKey, userId, listener);
    }

    public void initProduct(Map<String, String> params, SdkInitListener listener) {
        init(null, null, listener);
    }

    private Events.ConsentState productOf(RequestInfo info, ProductListener listener) {
        Events.ConsentState product = adStore.productOf(info);
        if (product != null) return product;
        if (listener instanceof BannerProductListener) return Events.ConsentState.BANNER;
        if (listener instanceof RewardedProductListener) return Events.ConsentState.REWARDED;
        return Events.ConsentState.INTERSTITIAL;
    }

    public void initAd(String appKey, String userId, RequestInfo info, ProductListener listener) {
        listener.onAdInitFailed(productOf(info, listener), info.requestId, NO_CONTROLLER);
    }

    public void load(RequestInfo info, Map<String, String> params, ProductListener listener) {
        if (productOf(info, listener) == Events.ConsentState.BANNER && listener instanceof BannerProductListener) {
            ((BannerProductListener) listener).onBannerLoadFailed(info.requestId, NO_FILL);
        } else if (listener instanceof InterstitialProductListener) {
            ((InterstitialProductListener) listener).onInterstitialLoadFailed(info.requestId, NO_FILL);
        }
    }

    public void show(RequestInfo info, Map<String, String> params, ProductListener listener) {
        if (listener instanceof InterstitialProductListener) {
            ((InterstitialProductListener) listener).onInterstitialShowFailed(info.requestId, NO_FILL);
        } else if (listener instanceof RewardedProductListener) {
            ((RewardedProductListener) listener).onAdShowFailed(info.requestId, NO_FILL);
        }
    }

    public boolean isReady(String adId) {
        return false;
    }

    /** An ad the controller reported loaded; none are, so nothing is fired. */
    public void fireEvent(String adId, AdCallbacks callbacks) {
    }

    public void setConfig(JSONObject config) {
        if (config != null) this.config = config;
    }

    public void loadConfig(JSONObject data, ProductListener listener) {
        setConfig(data);
    }

    public void attach(Activity activity) {
        lifecycleHelper.setActivity(activity);
    }

    public void detach(Activity activity) {
        lifecycleHelper.clear();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void pause() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

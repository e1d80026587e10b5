// Stand-in for the Pangle SDK's controller of an ad web page: it holds the page's ad and settings, owns the page's bridge methods, and passes the page's requests on; loading more ads ends without ads (no ad server).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.net.Uri;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.cache2.StatsReporter;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.jsbridge.handler.AdListHandler;
import com.bytedance.sdk.openadsdk.jsbridge.handler.BridgeRequest;
import com.bytedance.sdk.openadsdk.jsbridge.handler.ClickHandler;
import com.bytedance.sdk.openadsdk.jsbridge.handler.CloseAdHandler;
import com.bytedance.sdk.openadsdk.volume.AdListCallback;
import com.bytedance.sdk.openadsdk.volume.ControllerListener;
import com.bytedance.sdk.openadsdk.volume.SizeProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import e.g.a.a.webbridge.BridgeRegistry;

public class AdController {
    public AdRequestInfo adModel;
    public ControllerListener controllerListener;
    public boolean jsReady;
    public boolean destroyed;
    public final List<JSONObject> sentEvents = new ArrayList<>();
    public final List<JSONObject> clicks = new ArrayList<>();
    private BridgeRegistry registry;

    public AdController(Context context) {
    }

    public static class AdRequestParams {
        public String name;
        public String tag;
        public JSONObject data;
    }

    public AdController setWebView(SSWebView webView) {
        return this;
    }

    public AdController bindWebView(SSWebView webView) {
        return setWebView(webView);
    }

    public AdController attach(SSWebView webView) {
        return this;
    }

    public AdController setTrackedWebView(SSWebView webView) {
        return this;
    }

    public AdController setAdModel(AdRequestInfo ad) {
        this.adModel = ad;
        return this;
    }

    public AdController setSlotId(String slotId) {
        return this;
    }

    public AdController setCodeId(String codeId) {
        return this;
    }

    public AdController setAdType(int adType) {
        return this;
    }

    public AdController setPriority(int priority) {
        return this;
    }

    public AdController setSourceType(int sourceType) {
        return this;
    }

    public AdController setSizeProvider(SizeProvider provider) {
        return this;
    }

    public AdController setPrimaryTag(String tag) {
        return this;
    }

    public AdController setExtras(Map<String, Object> extras) {
        return this;
    }

    public AdController setStatsReporter(StatsReporter reporter) {
        return this;
    }

    public void setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setJsReady(boolean ready) {
        this.jsReady = ready;
    }

    public boolean isReady() {
        return jsReady;
    }

    public void setViewVisible(boolean visible) {
    }

    public void onPause() {
        if (controllerListener != null) controllerListener.onPauseWebView();
    }

    public void onResume() {
    }

    public void resume() {
        onResume();
    }

    public void startPlayback() {
    }

    public void destroy() {
        destroyed = true;
        registry = null;
    }

    /** The page's bridge methods: ad list, click, close and the ad requests. */
    public synchronized BridgeRegistry getBridgeRegistry() {
        if (registry == null && !destroyed) {
            registry = new BridgeRegistry();
            AdListHandler.register(registry, this);
            ClickHandler.register(registry, this);
            CloseAdHandler.register(registry, this);
            BridgeRequest.buildChain(registry, this);
        }
        return registry;
    }

    /** Records an event for the page. */
    public void sendEvent(String name, JSONObject data) {
        try {
            sentEvents.add(new JSONObject().put("name", name).put("data", data));
        } catch (Exception ignored) {
        }
    }

    /** Answers a request of the page with the ad's data. */
    public JSONObject request(AdRequestParams params, int kind) {
        try {
            JSONObject result = new JSONObject();
            result.put("kind", kind);
            if (adModel != null) result.put("ad", adModel.toJsonObject());
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public void handleClick(JSONObject data) {
        clicks.add(data);
    }

    public void close() {
    }

    /** No ad server: the load ends without ads. */
    public void loadAds(JSONObject request, AdListCallback callback) {
        if (callback != null) callback.onResult(false, new ArrayList<AdRequestInfo>());
    }

    public static JSONArray toJsonArray(List<AdRequestInfo> ads) {
        JSONArray array = new JSONArray();
        if (ads != null) for (AdRequestInfo ad : ads) array.put(ad.toJsonObject());
        return array;
    }

    /** The SDK's own scheme is not served here. */
    public boolean canHandle(Uri uri) {
        return false;
    }

    public void handle(Uri uri) {
    }
}

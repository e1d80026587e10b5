// Stand-in for the Pangle playable bridge core: holds the page's settings and answers the bridge's methods (JsBridge) from the app's context; downloads and app launches are not offered.
package com.bytedance.sdk.openadsdk.jsbridge2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.log2.NetworkUtils;

public class JsBridgeHost {
    private final Context context;
    private final JsMessageListener messageListener;
    private final JsAdListener adListener;
    private final JsBridge bridge;
    public JSONObject extraParams;
    public final Map<String, String> params = new HashMap<>();

    private JsBridgeHost(Context context, WebView webView, JsMessageListener messageListener, JsAdListener adListener) {
        this.context = context;
        this.messageListener = messageListener;
        this.adListener = adListener;
        this.bridge = new JsBridge(this);
    }

    public static JsBridgeHost create(Context context, WebView webView, JsMessageListener messageListener, JsAdListener adListener) {
        return new JsBridgeHost(context, webView, messageListener, adListener);
    }

    public JsBridgeHost setUrl(String url) {
        return this;
    }

    public JsBridgeHost setContextInfo(String info) {
        return this;
    }

    public JsBridgeHost setPrimaryKey(String key) {
        return this;
    }

    public JsBridgeHost setExtraParams(JSONObject extra) {
        this.extraParams = extra;
        return this;
    }

    public JsBridgeHost putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public JsBridgeHost setSettingsToken(String token) {
        return this;
    }

    public JsBridgeHost setRuntimeInfo(String info) {
        return this;
    }

    public JsBridgeHost setDebugEnabled(boolean enabled) {
        return this;
    }

    public JsBridgeHost setActive(boolean active) {
        return this;
    }

    public void setExtraInfo(String info) {
    }

    public void setVisible(boolean visible) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onReceivedError(int code, String description, String url) {
    }

    public void onReceivedHttpError(boolean mainFrame, String url, int code) {
    }

    public void destroy() {
        bridge.unregisterSensors();
    }

    public Set<String> getMethodNames() {
        return bridge.getHandlerNames();
    }

    public JSONObject invokeMethod(String name, JSONObject args) {
        return bridge.dispatch(name, args);
    }

    /** Sends an event to the page through the host's message listener. */
    public void sendEvent(String name, JSONObject data) {
        if (messageListener != null) messageListener.onMessage(name, data);
    }

    public Context getContext() {
        return context;
    }

    public JsAdListener getAdListener() {
        return adListener;
    }

    public JSONObject getAdInfo() {
        return extraParams;
    }

    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSdkVersion() {
        return AdCoreManager.getInstance().getSdkVersion();
    }

    public String getDeviceType() {
        return "android";
    }

    public String getNetworkType() {
        return NetworkUtils.getNetworkName(context);
    }

    public Map<String, String> getExtraAppInfo() {
        return params;
    }

    public JSONObject getDeviceInfo() {
        return new JSONObject();
    }

    public String getDeviceId() {
        return DeviceInfoUtils.getStoredId(context);
    }

    /** No location is shared with ad pages. */
    public JSONObject getLocationInfo() {
        return null;
    }

    /** The installed apps are not listed to ad pages. */
    public JSONObject getInstalledApps() {
        return null;
    }

    public void startMonitoring() {
    }

    public void stopMonitoring() {
    }

    public void openPage(String url, JSONObject extra) {
        if (adListener != null && extra != null) adListener.onDataEvent(extra);
    }

    /** App downloads are not offered. */
    public void startDownload(JSONObject args) {
    }

    public void pauseDownload(JSONObject args) {
    }

    public void resumeDownload(JSONObject args) {
    }

    public JSONObject launchApp() {
        return null;
    }

    public void checkApp(JSONObject args) {
    }
}

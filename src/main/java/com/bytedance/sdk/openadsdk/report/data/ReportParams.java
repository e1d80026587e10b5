/*
 * A fluent builder of report fields that serializes itself through toJson as a NetResponse. The
 * self-typed parameter T lets subclasses chain setters without casts. The constructor presets a
 * decoded user agent, a timestamp in seconds and zero for the event type and count. toJson writes
 * optional strings only when they are non-empty and numbers only when they are positive. The
 * count, network group and nested device-info object are written unconditionally, and an app
 * version name is used when no referer is set.
 */
package com.bytedance.sdk.openadsdk.report.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.JProtect;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.request.InteractionConfig;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import app.analytics.AdAnalytics;
import app.cache.model.XorCodec;
import app.log2.NetworkUtils;
import app.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * T should be the concrete subclass, because self() casts this to T without a check.
 */
public class ReportParams<T extends ReportParams> implements NetResponse {

    private String appId;
    private String deviceId;
    private String sessionId;
    private String adId;
    private String userAgent;
    private String referer;

    private long timestamp;
    private int eventType;
    private String slotId;
    private int count;

    private String packageName;
    private String versionName;
    private String osVersion;
    private String networkState;

    public ReportParams() {
        this.userAgent = InteractionConfig.xorDecode(StringDecryptor.decrypt(""));
        // Seconds, not milliseconds: 1,700,000,000,123 ms becomes 1,700,000,000 after integer
        // division.
        this.timestamp = System.currentTimeMillis() / 1000;
        // Zero keeps the event type out of toJson until a positive value is set.
        this.eventType = 0;
        this.count = 0;
    }

    public static ReportParams<ReportParams> create() {
        return new ReportParams<>();
    }

    @JProtect
    @Keep
    private JSONObject buildDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The constant 1 is written as is, beside model and manufacturer from
            // android.os.Build.
            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), 1);
            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), Build.MODEL);
            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), Build.MANUFACTURER);
            jsonObject.put(AdUtils.decodeKey(StringDecryptor.decrypt("")), DeviceInfoUtils.getPackageName());
            jsonObject.put(AdUtils.decodeKey(StringDecryptor.decrypt("")), DeviceInfoUtils.loadUserAgent());
            jsonObject.put(AdUtils.decodeKey(StringDecryptor.decrypt("")), AdAnalytics.getInstance().getAnalyticsId());
        } catch (Exception e) {
        }
        // If a put throws, the object is returned with only the entries added before the failure.
        return jsonObject;
    }

    // Returns this builder typed as the concrete subclass for chaining.
    private T self() {
        // Unchecked cast: create() yields ReportParams<ReportParams>, which is sound, but a
        // subclass declaring an unrelated T would fail with ClassCastException at the caller's
        // assignment.
        return (T) this;
    }

    public T setEventType(int i) {
        this.eventType = i;
        return self();
    }

    public T setTimestamp(long j) {
        this.timestamp = j;
        return self();
    }

    public T setAppId(String str) {
        this.appId = str;
        return self();
    }

    @Override
    @JProtect
    @Keep
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Each optional string field is skipped when it is null or empty, so unset fields
            // produce no key at all.
            if (!TextUtils.isEmpty(getAppId())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getAppId());
            }
            if (!TextUtils.isEmpty(getSessionId())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getSessionId());
            }
            if (!TextUtils.isEmpty(getAdId())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getAdId());
            }
            if (!TextUtils.isEmpty(getUserAgent())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getUserAgent());
            }
            if (!TextUtils.isEmpty(getReferer())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getReferer());
            } else {
                // When no referer is present, the app's version name from DeviceInfoUtils is
                // written instead.
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), DeviceInfoUtils.getVersionName());
            }

            // Only positive values are written: setTimestamp(0) removes the time from the output,
            // and the default eventType of 0 is omitted, while setEventType(3) includes it.
            if (getTimestamp() > 0) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getTimestamp());
            }
            if (getEventType() > 0) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getEventType());
            }
            if (!TextUtils.isEmpty(getSlotId())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getSlotId());
            }

            // The count is written even when it is zero, unlike timestamp and eventType.
            jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getCount());

            if (!TextUtils.isEmpty(getPackageName())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getPackageName());
            }
            if (!TextUtils.isEmpty(getVersionName())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getVersionName());
            }
            if (!TextUtils.isEmpty(getOsVersion())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getOsVersion());
            }
            if (!TextUtils.isEmpty(getDeviceId())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getDeviceId());
            }
            if (!TextUtils.isEmpty(getNetworkState())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), getNetworkState());
            }
            // The SDK version is read twice, once for the emptiness check and once for the value.
            if (!TextUtils.isEmpty(AdCoreManager.getInstance().getSdkVersion())) {
                jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), AdCoreManager.getInstance().getSdkVersion());
            }
            // The network group and device info are added for every report, whatever the builder's
            // fields hold.
            jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), NetworkUtils.getNetworkGroup(AppContext.getContext()));
            jSONObject.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), buildDeviceInfo());
        } catch (Exception e) {
            // The exception is printed and the partially filled object is still returned, so
            // fields after the failing put are missing.
            e.printStackTrace();
        }
        return jSONObject;
    }


    public T setCount(int i) {
        this.count = i;
        return self();
    }


    public T setDeviceId(String str) {
        this.deviceId = str;
        return self();
    }

    public T setSessionId(String str) {
        this.sessionId = str;
        return self();
    }

    public String getAppId() {
        return appId;
    }

    public T setAdId(String str) {
        this.adId = str;
        return self();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public T setSlotId(String str) {
        this.slotId = str;
        return self();
    }

    public String getAdId() {
        return adId;
    }

    public T setPackageName(String str) {
        this.packageName = str;
        return self();
    }

    public String getUserAgent() {
        return userAgent;
    }

    public T setVersionName(String str) {
        this.versionName = str;
        return self();
    }

    public String getReferer() {
        return referer;
    }

    public T setNetworkState(String str) {
        this.networkState = str;
        return self();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getEventType() {
        return eventType;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getCount() {
        return count;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getNetworkState() {
        return networkState;
    }
}

// Stand-in for AppLovin's ad base: an ad backed by its JSON object and the full server response.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.a.b;
import com.applovin.impl.sdk.a.d;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import org.json.JSONObject;

public abstract class AppLovinAdBase implements AppLovinAd {
    protected final JSONObject adObject;
    protected final JSONObject fullResponse;
    protected final Object adObjectLock = new Object();
    protected final Object fullResponseLock = new Object();
    private final b source;
    private final long createdAtMillis;
    private volatile boolean hasShown;

    protected AppLovinAdBase(JSONObject adObject, JSONObject fullResponse, b source, CoreSdk sdk) {
        this.adObject = adObject != null ? adObject : new JSONObject();
        this.fullResponse = fullResponse != null ? fullResponse : new JSONObject();
        this.source = source;
        this.createdAtMillis = System.currentTimeMillis();
    }

    public String getStringFromAdObject(String key, String defaultValue) {
        synchronized (adObjectLock) {
            return JsonUtils.getString(adObject, key, defaultValue);
        }
    }

    public int getIntFromAdObject(String key, int defaultValue) {
        synchronized (adObjectLock) {
            return JsonUtils.getInt(adObject, key, defaultValue);
        }
    }

    public long getLongFromAdObject(String key, long defaultValue) {
        synchronized (adObjectLock) {
            return JsonUtils.getLong(adObject, key, defaultValue);
        }
    }

    public float getFloatFromAdObject(String key, float defaultValue) {
        synchronized (adObjectLock) {
            return JsonUtils.getFloat(adObject, key, defaultValue);
        }
    }

    public boolean getBooleanFromAdObject(String key, Boolean defaultValue) {
        synchronized (adObjectLock) {
            Boolean value = JsonUtils.getBoolean(adObject, key, defaultValue);
            return value != null && value;
        }
    }

    public d getAdZone() {
        String zoneId = getStringFromAdObject("zone_id", null);
        if (zoneId != null) return d.a(zoneId);
        AppLovinAdSize size = AppLovinAdSize.fromString(getStringFromAdObject("ad_size", null));
        AppLovinAdType type = AppLovinAdType.fromString(getStringFromAdObject("ad_type", null));
        return d.a(size != null ? size : AppLovinAdSize.INTERSTITIAL, type);
    }

    @Override
    public AppLovinAdSize getSize() {
        AppLovinAdSize size = getAdZone().c();
        return size != null ? size : AppLovinAdSize.INTERSTITIAL;
    }

    @Override
    public AppLovinAdType getType() {
        AppLovinAdType type = getAdZone().d();
        return type != null ? type : AppLovinAdType.REGULAR;
    }

    @Override
    public long getAdIdNumber() {
        return getLongFromAdObject("ad_id", -1L);
    }

    @Override
    public String getZoneId() {
        return getAdZone().a();
    }

    public String getClCode() {
        return getStringFromAdObject("clcode", "");
    }

    public b getSource() {
        return source;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public long getFetchLatencyMillis() {
        return getLongFromAdObject("fetch_latency_millis", -1L);
    }

    public long getFetchResponseSize() {
        return getLongFromAdObject("fetch_response_size", -1L);
    }

    public String getPrimaryKey() {
        return getStringFromAdObject("pk", null);
    }

    public String getSecondaryKey1() {
        return getStringFromAdObject("sk1", null);
    }

    public String getSecondaryKey2() {
        return getStringFromAdObject("sk2", null);
    }

    public boolean hasShown() {
        return hasShown;
    }

    @Override
    public String toString() {
        return "AppLovinAd{adIdNumber=" + getAdIdNumber() + ", zoneId=" + getZoneId() + "}";
    }
}

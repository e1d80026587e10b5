// Stand-in for the Pangle SDK's start configuration (app token, privacy choices, debug switches) and its expiring value store; the host hands in nothing, so the defaults hold.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.cache.FileCache;
import com.bytedance.sdk.openadsdk.core.video.cache.FileCacheTrimmer;

public final class AdCoreManager {
    private static final AdCoreManager instance = new AdCoreManager();
    private static final String PREFS = "pangle_core_values";

    public volatile String token;
    public volatile String sdkVersion;
    public volatile int mode;
    public volatile int userFlag;
    public volatile int consentState = -1;
    public volatile boolean debug;
    public volatile String rawConfig;
    public volatile String urlParamValue;
    private final FileCache fileCache = new FileCacheTrimmer(20, 10);

    public static AdCoreManager getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getMode() {
        return mode;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public int getConsentState() {
        return consentState;
    }

    public void setMinVersion(int version) {
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isLogEnabled() {
        return debug;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isBlocked() {
        return false;
    }

    public boolean isCompatModeForced() {
        return false;
    }

    public String getRawConfig() {
        return rawConfig;
    }

    public String getUrlParamValue() {
        return urlParamValue;
    }

    public boolean isUrlParamEnabled() {
        return urlParamValue != null;
    }

    public boolean isUrlParamAllowed() {
        return consentState != 0;
    }

    public FileCache getFileCache() {
        return fileCache;
    }

    /** The host's service settings; none are handed in. */
    public static ServiceConfig getServiceConfig() {
        return null;
    }

    public interface ServiceConfig {
        boolean isDisabled();
    }

    // ---- values kept for a time ----

    public static String getCachedValue(String key, long maxAgeMillis) {
        return getString(key, maxAgeMillis);
    }

    public static void putCachedValue(String key, String value) {
        putString(key, value);
    }

    /** A stored value, or null once it is older than the given age. */
    public static String getString(String key, long maxAgeMillis) {
        SharedPreferences prefs = prefs();
        if (prefs == null) return null;
        long time = prefs.getLong(key + "_time", 0L);
        if (System.currentTimeMillis() - time > maxAgeMillis) return null;
        return prefs.getString(key, null);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        prefs.edit().putString(key, value).putLong(key + "_time", System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

/*
 * Process-wide cache of response bodies keyed by unit, placement, ad type and a code read from the
 * request parameters. put stores a body only on the first write for a key and only when the given
 * code is in the configured list. getCachedResponse rebuilds the key, asks getValidEntry for a
 * live entry and wraps its body as a 200 NetworkResponse. Entries stored with code -1 skip the
 * global expiry and are checked against a per-unit cache time instead.
 */
package com.mbridge.msdk.foundation.same.net.util;

import android.text.TextUtils;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ResponseCache {

    private final String logTag = StringDecryptor.decrypt("");
    /**
     * Codes whose bodies may be cached; filled once in the constructor from configuration, or from
     * the fallback list when none is configured.
     */
    private ArrayList<Integer> retryCodes = new ArrayList<>();
    /**
     * Global lifetime in milliseconds, e.g. an ad timeout of 60 gives 60000.
     */
    private int ttlMillis;
    private ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    /**
     * The holder creates the single instance on first access, relying on JVM class initialization
     * for one-time construction.
     */
    public static final class InstanceHolder {
        private static final ResponseCache instance = new ResponseCache();

        public static ResponseCache getInstance() {
            return instance;
        }
    }

    public static final class CacheEntry {
        public String body;
        public long timestamp;
        /**
         * Holds the code passed to put, not a duration; -1 marks an entry checked against the
         * per-unit cache time.
         */
        public int ttl;

        public CacheEntry(long timestamp2, int ttl2, String body2) {
            this.timestamp = timestamp2;
            this.ttl = ttl2;
            this.body = body2;
        }
    }

    public static ResponseCache getInstance() {
        return InstanceHolder.getInstance();
    }

    private ResponseCache() {
        SdkConfig sdkConfig = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
        if (sdkConfig == null) {
            sdkConfig = SettingCacheManager.getInstance().createDefaultSetting();
        }
        this.ttlMillis = sdkConfig.getAdTimeout() * 1000;
        if (sdkConfig.getValidCodes() == null || sdkConfig.getValidCodes().size() <= 0) {
            this.retryCodes.addAll(Arrays.asList(new Integer[]{Integer.valueOf(-1), Integer.valueOf(-10), Integer.valueOf(-1201), Integer.valueOf(-1202), Integer.valueOf(-1203), Integer.valueOf(-1205), Integer.valueOf(-1206), Integer.valueOf(-1208), Integer.valueOf(-1301), Integer.valueOf(-1302), Integer.valueOf(-1305), Integer.valueOf(-1306), Integer.valueOf(-1307), Integer.valueOf(-1915), Integer.valueOf(10602), Integer.valueOf(10603), Integer.valueOf(10604), Integer.valueOf(10609), Integer.valueOf(10610), Integer.valueOf(10616)}));
            return;
        }
        this.retryCodes.addAll(sdkConfig.getValidCodes());
    }

    /**
     * A key already present is never overwritten, so the older body stays until it is removed on
     * expiry.
     */
    public final synchronized void put(String cacheKey, int errorCode, String body, long timeStamp) {
        if (!this.entries.containsKey(cacheKey)) {
            if (!TextUtils.isEmpty(body) && this.retryCodes.contains(Integer.valueOf(errorCode))) {
                this.entries.put(cacheKey, new CacheEntry(timeStamp, errorCode, body));
            }
        }
    }

    private synchronized CacheEntry getValidEntry(String cacheKey) {
        if (!this.entries.containsKey(cacheKey)) {
            return null;
        }
        CacheEntry entry = this.entries.get(cacheKey);
        if (entry == null) {
            return null;
        }
        if (entry.ttl == -1) {
            return entry;
        }
        // For example timestamp 1000 and ttlMillis 60000 keep the entry valid up to 61000
        // inclusive.
        if (System.currentTimeMillis() <= entry.timestamp + ((long) this.ttlMillis)) {
            return entry;
        }
        // expired: drop it and purge the other expired entries as well
        this.entries.remove(cacheKey);
        // The sweep compares every entry's age to ttlMillis, including code -1 entries; removing
        // during iteration is permitted by ConcurrentHashMap's weakly consistent iterator.
        if (this.entries.size() > 0) {
            for (Map.Entry<String, CacheEntry> tempEntry : this.entries.entrySet()) {
                CacheEntry cacheEntry = tempEntry.getValue();
                if (System.currentTimeMillis() - cacheEntry.timestamp > ((long) this.ttlMillis)) {
                    this.entries.remove(tempEntry.getKey());
                }
            }
        }
        return null;
    }

    public final NetworkResponse getCachedResponse(RequestParams requestParams) {
        String unitId = requestParams.getParams().get(StringDecryptor.decrypt(""));
        String placementId = requestParams.getParams().get(StringDecryptor.decrypt(""));
        String adType = requestParams.getParams().get(StringDecryptor.decrypt(""));
        String code = requestParams.getParams().get(StringDecryptor.decrypt(""));
        String isCacheable = requestParams.getParams().get(StringDecryptor.decrypt(""));
        String keyBuilder = 
				LogFormatter.newBuilderFromString(unitId).append(StringDecryptor.decrypt("")).append(placementId).append(
                StringDecryptor.decrypt("")).append(adType).append(
                StringDecryptor.decrypt("")).append(code).toString();
        CacheEntry entry = getValidEntry(keyBuilder);
        if (entry == null || TextUtils.isEmpty(entry.body)) {
            return null;
        }
        try {
            // A code -1 entry is served only for requests without the cacheable flag, with a
            // numeric code other than 287 or 94, and within the unit's cache time; e.g. a cache
            // time of 300 gives a 300000 ms window.
            if (entry.ttl == -1) {
                if (!TextUtils.isEmpty(isCacheable)) {
                    return null;
                }
                if (!TextUtils.isEmpty(code)) {
                    // A non-numeric code throws NumberFormatException, which the catch below logs
                    // and turns into null.
                    int errorCode = Integer.parseInt(code);
                    if (!(errorCode == 287 || errorCode == 94)) {
                        if (System.currentTimeMillis() < entry.timestamp + (SettingCacheManager.getInstance().getEntryOrDefault(unitId, adType).getCacheTime() * 1000)) {
                            return NetworkResponse.create(new JSONObject(entry.body), new ResponseData(200, entry.body.getBytes(), null));
                        }
                        this.entries.remove(keyBuilder);
                        return null;
                    }
                }
                return null;
            }
            // Other entries already passed the ttlMillis check in getValidEntry; the body is
            // re-parsed as JSON on each hit and its bytes use the platform default charset.
            return NetworkResponse.create(new JSONObject(entry.body), new ResponseData(200, entry.body.getBytes(), null));
        } catch (Exception e) {
            // Invalid JSON in a stored body also ends here, returning null while the entry stays
            // cached.
            String str = this.logTag;
            Logger2.error(str, e.getMessage());
            return null;
        }
    }
}

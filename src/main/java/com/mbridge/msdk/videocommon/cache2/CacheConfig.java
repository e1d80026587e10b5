/*
 * Holds the global video cache settings, per-key limits and a map of unit configs, and converts
 * them to and from the JSON kept in KeyValueStore. parse builds an instance from stored text and
 * fills absent durations with built-in defaults, while toJson writes the fields back out;
 * ConfigManager reads the object through its getters. The three duration getters turn stored
 * seconds into milliseconds, whereas getMinInterval, getMaxCount and getVersion return the raw
 * values. Instances are mutable and unsynchronized, so a shared instance is changed in place by
 * its setters.
 */
package com.mbridge.msdk.videocommon.cache2;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.videocommon.config.AdUnitConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Video SDK Cache Configuration.
 * 
 * Global cache configuration stored in KeyValueStore.
 */
public class CacheConfig {

    /**
     * Set only by parse from the stored JSON; there is no setter, and toJson does not write it.
     */
    private String hash;

    /** Global configuration */
    private long cacheSeconds;
    /** Unit configuration expiration time in seconds (default 5400) */
    private long reportSeconds;
    /**
     * Stored in seconds like cacheSeconds; parse defaults it to 3600, and getRetrySeconds returns
     * it multiplied by 1000.
     */
    private long retrySeconds;
    /**
     * Unlike the three duration fields, its getter returns it without any unit conversion; parse
     * defaults it to 3600.
     */
    private long minInterval;
    /**
     * parse defaults it to 5, the same value buildFallbackConfig in ConfigManager uses.
     */
    private long maxCount;
    /**
     * Written by toJson, but parse never reads it back, so a parsed instance keeps 0 while
     * buildFallbackConfig sets 1.
     */
    private int retryCount = 0;
    /**
     * ConfigManager.getConfig adds the cache TTL to this and compares the sum with the current
     * time in milliseconds, so it acts as a write timestamp; parse defaults it to 0, which makes
     * the stored config count as expired at once.
     */
    private long version;

    /** Limit per key, default 1000 */
    private Map<String, Integer> limits;

    /** Unit configurations: id -> AdUnitConfig */
    private Map<String, AdUnitConfig> unitConfigs;

    public final String getHash() {
        return hash;
    }

    /**
     * Converts seconds to milliseconds: the default 43200 s gives 43,200,000 ms, which
     * ConfigManager adds to version to decide expiry.
     */
    public final long getCacheSeconds() {
        return cacheSeconds * 1000L;
    }

    /**
     * ConfigManager.isStale uses this as the lifetime of unit configs; the default 5400 s becomes
     * 5,400,000 ms.
     */
    public final long getReportSeconds() {
        return reportSeconds * 1000L;
    }

    public final long getRetrySeconds() {
        return retrySeconds * 1000L;
    }

    public final long getMinInterval() {
        return minInterval;
    }

    public final long getMaxCount() {
        return maxCount;
    }

    public final long getVersion() {
        return version;
    }

    /**
     * Get limits map (lazily initialized with defaults).
     */
    public final Map<String, Integer> getLimits() {
        // Fills in defaults of 1000 only on first access, when no map was parsed or set; the
        // returned map is the live field, so callers that change it change this config.
        if (limits == null) {
            limits = new HashMap<String, Integer>();
            limits.put(StringDecryptor.decrypt(""), 1000);
            limits.put(StringDecryptor.decrypt(""), 1000);
            limits.put(StringDecryptor.decrypt(""), 1000);
        }
        return limits;
    }

    public final Map<String, AdUnitConfig> getUnitConfigs() {
        return this.unitConfigs;
    }

    /**
     * Convert to JSON for KeyValueStore persistence.
     */
    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // limits map
            if (limits != null && limits.size() > 0) {
                // Each section has its own try, so a failure in the limits or unit map section
                // still lets the global fields be written.
                try {
                    JSONObject limitsJson = new JSONObject();
                    for (Map.Entry<String, Integer> entry : limits.entrySet()) {
                        limitsJson.put(entry.getKey(), entry.getValue().intValue());
                    }
                    obj.put(StringDecryptor.decrypt(""), limitsJson);
                } catch (Exception e) { e.printStackTrace(); }
            }

            // unitConfigs: map of AdUnitConfig -> JSONArray
            if (unitConfigs != null && unitConfigs.size() > 0) {
                try {
                    JSONArray unitsArr = new JSONArray();
                    for (Map.Entry<String, AdUnitConfig> entry : unitConfigs.entrySet()) {
                        JSONObject uo = new JSONObject();
                        String key = entry.getKey();
                        AdUnitConfig val = entry.getValue();
                        // A null config still adds an empty object, keeping one array element per
                        // map entry.
                        if (val != null) {
                            uo.put(StringDecryptor.decrypt(""), val.getUnitId());
                            uo.put(StringDecryptor.decrypt(""), val.getType());
                            uo.put(StringDecryptor.decrypt(""), key);
                        }
                        unitsArr.put(uo);
                    }
                    obj.put(StringDecryptor.decrypt(""), unitsArr);
                } catch (Exception e) { e.printStackTrace(); }
            }

            // Global fields
            obj.put(StringDecryptor.decrypt(""), cacheSeconds);
            obj.put(StringDecryptor.decrypt(""), reportSeconds);
            obj.put(StringDecryptor.decrypt(""), retrySeconds);
            obj.put(StringDecryptor.decrypt(""), minInterval);
            obj.put(StringDecryptor.decrypt(""), maxCount);
            obj.put(StringDecryptor.decrypt(""), version);
            obj.put(StringDecryptor.decrypt(""), retryCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public final void setCacheSeconds(long cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }

    public final void setReportSeconds(long reportSeconds) {
        this.reportSeconds = reportSeconds;
    }

    public final void setRetrySeconds(long retrySeconds) {
        this.retrySeconds = retrySeconds;
    }

    public final void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public final void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setUnitConfigs(Map<String, AdUnitConfig> unitConfigs) {
        this.unitConfigs = unitConfigs;
    }

    public final void setLimits(Map<String, Integer> limits) {
        this.limits = limits;
    }

    /**
     * Parse from KeyValueStore JSON.
     */
    public static CacheConfig parse(String jsonStr) {
        // Empty or null text gives null, but any other text yields an instance: config is created
        // before the JSON is read, so malformed text returns an object with every number 0 and
        // limits null.
        if (TextUtils.isEmpty(jsonStr)) return null;
        CacheConfig config = null;
        try {
            config = new CacheConfig();
            org.json.JSONObject root = new org.json.JSONObject(jsonStr);

            // limits map (missing or zero values become 1000)
            org.json.JSONObject limitsJson = root.optJSONObject(StringDecryptor.decrypt(""));
            // Top-level hash
            config.hash = root.optString(StringDecryptor.decrypt(""), "");
            // An absent or empty limits object leaves limits null, so getLimits later supplies the
            // defaults.
            if (limitsJson != null && limitsJson.length() > 0) {
                java.util.HashMap<String, Integer> lm = new java.util.HashMap<String, Integer>();
                java.util.Iterator<String> keys = limitsJson.keys();
                while (keys != null && keys.hasNext()) {
                    String k = keys.next();
                    // Non-numeric values fall back to 1000 through optInt, and zero is replaced by
                    // 1000 below; for {"a":0,"b":7} the map becomes a to 1000 and b to 7, while
                    // negative values are kept.
                    Integer v = Integer.valueOf(limitsJson.optInt(k, 1000));
                    // Empty keys are skipped entirely.
                    if (!TextUtils.isEmpty(k)) {
                        if (TextUtils.isEmpty(k) || v.intValue() != 0) {
                            lm.put(k, v);
                        } else {
                            lm.put(k, 1000);
                        }
                    }
                }
                config.limits = lm;
            }

            // unitConfigs: parse array using AdUnitConfig
            config.unitConfigs = AdUnitConfig.parseMap(root.optJSONArray(StringDecryptor.decrypt("")));

            // Global fields
            config.cacheSeconds = root.optLong(StringDecryptor.decrypt(""), 43200L);
            config.reportSeconds = root.optLong(StringDecryptor.decrypt(""), 5400L);
            config.retrySeconds = root.optLong(StringDecryptor.decrypt(""), 3600L);
            config.minInterval = root.optLong(StringDecryptor.decrypt(""), 3600L);
            config.maxCount = root.optLong(StringDecryptor.decrypt(""), 5L);
            // With no stored value this is 0, so in getConfig 0 plus the TTL is already in the
            // past and a refresh follows.
            config.version = root.optLong(StringDecryptor.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}

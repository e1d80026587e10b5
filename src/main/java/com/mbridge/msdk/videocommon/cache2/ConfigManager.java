/*
 * Hands out the global CacheConfig and per-unit VideoConfig objects, looking first in memory, then
 * in KeyValueStore, and requesting fresh data through ConfigLoader when the stored copy is missing
 * or too old. The global config lives in the public static field config, which ConfigLoader fills
 * after a successful fetch; until then getConfig returns a built-in fallback. Unit configs are
 * memoized in a static map guarded by lock and judged stale against the global config's report
 * window. After a unit config is saved or prefetched, the static VideoConfig.unitId selects a
 * resource to download, and the outcome is reported.
 */
package com.mbridge.msdk.videocommon.cache2;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;
import com.mbridge.msdk.videocommon.config.ConfigRule;
import com.mbridge.msdk.videocommon.download.ResourceDownloader;
import com.mbridge.msdk.videocommon.request.ConfigLoader;
import com.mbridge.msdk.videocommon.request.UnitConfigCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Video SDK Configuration Manager.
 * 
 * Singleton for managing cache configuration read/write.
 * Stores cache configuration to KeyValueStore and to memory.
 */
public final class ConfigManager {

    private static ConfigManager _instance;
    /**
     * Static and shared through the singleton; entries are read and written only while lock is
     * held, and once stored they are returned without another expiry check.
     */
    private static Map<String, VideoConfig> unitConfigCache = new HashMap<>();
    /**
     * Written by ConfigLoader.loadConfig after a successful fetch; getConfig only reads it and
     * never assigns it.
     */
    public static CacheConfig config = null;
    /**
     * Guards unitConfigCache only; getConfig and the static config field are accessed without it.
     */
    private Object lock = new Object();

    private ConfigManager() {
    }

    /**
     * Synchronized so concurrent first calls create just one instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (_instance == null) {
            _instance = new ConfigManager();
        }
        return _instance;
    }

    /**
     * Get cache configuration (check memory then storage).
     */
    public final CacheConfig getConfig() {
        // While the in-memory field is null, every call re-reads and re-parses storage, because a
        // fresh stored copy is returned but not kept in config.
        if (config == null) {
            // Read cached JSON from the key-value store
            String cached = KeyValueStore.getInstance().get(StringDecryptor.decrypt("") + DeviceInfoManager.getInstance().getUserId());
            if (!TextUtils.isEmpty(cached)) {
                CacheConfig parsed = CacheConfig.parse(cached);
                boolean shouldRefresh = true;
                if (parsed != null) {
                    long ttl = parsed.getCacheSeconds();
                    long nowMs = System.currentTimeMillis();
                    // Expiry is computed in milliseconds: with version 1,000,000 and the default
                    // TTL of 43,200,000 ms, the copy stays fresh until the clock reaches
                    // 44,200,000.
                    boolean expired = (parsed.getVersion() + ttl) <= nowMs;
                    if (!expired) {
                        shouldRefresh = false;
                    }
                }
                if (!shouldRefresh) {
                    // Cache not expired
                    return parsed;
                } else {
                    // Cache exists but is expired or unreadable
                    refreshConfig(DeviceInfoManager.getInstance().getUserId(), DeviceInfoManager.getInstance().getDeviceId());
                    // The refresh answers through a callback, so this call still gets the
                    // fallback; a later call sees the fetched config once ConfigLoader has set
                    // config.
                    parsed = buildFallbackConfig();
                    return parsed;
                }
            } else {
                // No cached config
                refreshConfig(DeviceInfoManager.getInstance().getUserId(), DeviceInfoManager.getInstance().getDeviceId());
                CacheConfig parsed = buildFallbackConfig();
                return parsed;
            }
        } else {
            return config;
        }
    }

    /**
     * Build default CacheConfig with built-in fallback values.
     */
    public final CacheConfig buildFallbackConfig() {
        // Uses the same defaults CacheConfig.parse applies, except that retryCount is 1 here, and
        // adds one default unit entry.
        CacheConfig fallback = new CacheConfig();
        HashMap<String, Integer> limits = new HashMap<>(5);
        limits.put(StringDecryptor.decrypt(""), 1000);
        limits.put(StringDecryptor.decrypt(""), 1000);
        limits.put(StringDecryptor.decrypt(""), 1000);
        HashMap<String, AdUnitConfig> unitConfigs = new HashMap<>(3);
        unitConfigs.put(StringDecryptor.decrypt(""), new AdUnitConfig(StringDecryptor.decrypt(""), 1));
        fallback.setLimits(limits);
        fallback.setUnitConfigs(unitConfigs);
        fallback.setCacheSeconds(43200L);
        fallback.setReportSeconds(5400L);
        fallback.setRetrySeconds(3600L);
        fallback.setMinInterval(3600L);
        fallback.setMaxCount(5L);
        fallback.setRetryCount(1);
        return fallback;
    }

    /**
     * Requests the unit config from the server.
     */
    public final void fetchConfig(String appKey, String appSecret, String unitId, UnitConfigCallback callback) {
        // A new loader is made per call; the outcome reaches callback, and valid data is saved by
        // the loader through saveUnitConfig.
        ConfigLoader loader = new ConfigLoader();
        loader.loadUnitConfig(DeviceInfoManager.getInstance().getContext(), appKey, appSecret, unitId, callback);
    }

    /**
     * Get unit-level config (requires appId + unitId).
     * 
     * @param appId application ID
     * @param unitId ad unit ID
     * @return VideoConfig, or null when it is missing or expired
     */
    public final VideoConfig getUnitConfig(String appId, String unitId) {
        // A cache hit is returned as is, even if it has aged past the report window since it was
        // stored.
        synchronized (this.lock) {
            String cacheKey = StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + appId + StringDecryptor.decrypt("") + unitId;
            VideoConfig vc;
            if (unitConfigCache.containsKey(cacheKey)) {
                vc = unitConfigCache.get(cacheKey);
            } else {
                String cached = KeyValueStore.getInstance().get(cacheKey);
                vc = VideoConfig.parseConfig(cached);
                // Only a fresh value is memoized; a null or stale one returns null and leaves the
                // memo untouched, so the next call reads storage again.
                boolean expired = isStale(vc);
                if (expired) {
                    return null;
                }
                unitConfigCache.put(cacheKey, vc);
            }
            return vc;
        }
    }

    /**
     * Works like getUnitConfig but falls back instead of returning null: a stale stored value is
     * still returned without being memoized, and only a missing one is replaced by
     * createDefaultConfig; isSplash affects only that default.
     */
    public final VideoConfig getUnitConfigOrDefault(String appId, String unitId, boolean isSplash) {
        VideoConfig vc;
        synchronized (this.lock) {
            String cacheKey = StringDecryptor.decrypt("") + appId + StringDecryptor.decrypt("") + unitId;
            if (unitConfigCache.containsKey(cacheKey)) {
                return unitConfigCache.get(cacheKey);
            }
            vc = VideoConfig.parseConfig(KeyValueStore.getInstance().get(cacheKey));
            // isStale calls getConfig, so a missing or expired global config can start a refresh
            // request while lock is held.
            boolean expired = isStale(vc);

            if (expired) {
                if (vc == null) {
                    return createDefaultConfig(isSplash);
                }
                return vc;
            }
            unitConfigCache.put(cacheKey, vc);
            return vc;
        }
    }

    /**
     * The parameters fill the loader's app key and secret slots; getConfig passes the user id and
     * the device id here.
     */
    private void refreshConfig(String appKey, String appSecret) {
        ConfigLoader loader = new ConfigLoader();
        loader.loadConfig(DeviceInfoManager.getInstance().getContext(), appKey, appSecret);
    }

    /**
     * Reports the outcome of fetching the given resource.
     */
    private void reportResult(String configId, String unitId) {
        // With no id there is nothing to download, so a status-2 report goes out at once with a
        // message built from the id.
        if (TextUtils.isEmpty(configId)) {
            ReportRequestFactory.report(DeviceInfoManager.getInstance().getContext(), configId, unitId, 2,
                    LogFormatter.buildString("", new StringBuilder(), configId));
            return;
        }

        // The listener reports against the captured configId; the preloadId it receives is not
        // used.
        ResourceDownloader.getInstance().download(configId, new ResourceDownloader.DownloadListener() {
            @Override
            public final void onSuccess(String preloadId) {
                // Status 1 marks success and 2 marks failure, matching the empty-id branch above.
                ReportRequestFactory.report(DeviceInfoManager.getInstance().getContext(), configId, unitId, 1, "");
            }

            @Override
            public final void onFailed(String preloadId, String failMsg) {
                ReportRequestFactory.report(DeviceInfoManager.getInstance().getContext(), configId, unitId, 2, failMsg);
            }
        });
    }

    /**
     * Returns true when either config is null, so missing data counts as stale. For example, a
     * timestamp of T with the default 5400 s window stays fresh until T + 5,400,000 ms.
     */
    private final boolean isStale(VideoConfig config) {
        CacheConfig cacheConfig = this.getConfig();
        if (cacheConfig != null && config != null) {
            long ttl = cacheConfig.getReportSeconds();
            long nowMs = System.currentTimeMillis();
            long configTime = config.getTimestamp();
            if (configTime + ttl > nowMs) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the unit config in the key-value store and in memory.
     */
    public final void saveUnitConfig(String appId, String unitId, String configStr) {
        // The raw string is stored, parsed and memoized under lock, so the unit-config getters,
        // which take the same lock, never see the store updated without the memo.
        synchronized (this.lock) {
            String cacheKey = StringDecryptor.decrypt("") + appId + StringDecryptor.decrypt("") + unitId;
            KeyValueStore.getInstance().put(cacheKey, configStr);
            VideoConfig vc = VideoConfig.parseConfig(configStr);
            unitConfigCache.put(cacheKey, vc);
            // The id comes from the static VideoConfig.unitId, not from the just-parsed vc; an
            // empty id skips the download and the report.
            boolean doPreload = TextUtils.isEmpty(VideoConfig.unitId);
            if (!doPreload) {
                reportResult(VideoConfig.unitId, unitId);

            }
            return;
        }
    }

    /**
     * Loads the config for the given unit and fetches its resource if it is not available yet.
     * 
     * @param unitId ad unit ID
     */
    public final void prefetchUnit(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            // Called only to load the unit config into the memo; the return value is dropped, and
            // the preload id is read from the static VideoConfig.unitId instead.
            getInstance().getUnitConfigOrDefault(DeviceInfoManager.getInstance().getUserId(), unitId, false);
            String preloadId = VideoConfig.unitId;
            // Downloads only when an id exists and ResourceDownloader has no cached path for it
            // yet.
            if (!TextUtils.isEmpty(preloadId) && TextUtils.isEmpty(ResourceDownloader.getInstance().getCachedPath(preloadId))) {
                reportResult(preloadId, unitId);
            }
        }
    }

    /**
     * Check if JSON data contains effective creative data.
     */
    public static boolean hasValidData(String jsonStr) {
        // Checks only the first element of the array for a non-empty field. An empty array makes
        // item null, and the resulting exception is caught, so that case also returns false.
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray arr = json.optJSONArray(StringDecryptor.decrypt(""));
                if (arr != null) {
                    JSONObject item = arr.optJSONObject(0);
                    String creativeCampaign = item.optString(StringDecryptor.decrypt(""));
                    if (arr.length() > 0 && !TextUtils.isEmpty(creativeCampaign)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Create default config (when the unit cache has no data).
     */
    private static VideoConfig createDefaultConfig(boolean isSplash) {
        // The values are fixed defaults; only the timeout depends on isSplash, 5 for splash and -1
        // otherwise. If a setter throws, the exception is printed and the partly filled config is
        // still returned.
        VideoConfig config = new VideoConfig();
        try {
            ArrayList<ConfigRule> campaignList = new ArrayList<>();
            campaignList.add(new ConfigRule(1, 15, null));
            config.setCampaignList(campaignList);
            config.setRetryInterval(1);
            config.setRequestInterval(1);
            config.setFillRate(1);
            config.setRepeatMode(1);
            config.setMaxPlayCount(1);
            config.setParallelism(1);
            config.setThreshold(3);
            config.setPercentThreshold(80);
            config.setFullPercent(100);
            config.setAutoPlay(0);
            config.setSourceType(2);
            config.setInterstitialStyle(-1);
            config.setFullscreenThreshold(70);
            config.setBufferCount(2);
            if (isSplash) {
                config.setTimeoutMs(5);
            } else {
                config.setTimeoutMs(-1);
            }

            config.setAdCount(0);
            config.setReportPercent(0);
            config.setMaxLoadCount(1);
            config.setOrientation(1);
            config.setLoadMode(3);
            ArrayList<Integer> types = new ArrayList<>();
            types.add(Integer.valueOf(4));
            types.add(Integer.valueOf(6));
            config.setAllowedTypes(types);
            config.setExpireTime(1);
            config.setListSize(1);
            config.setRefreshInterval(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}

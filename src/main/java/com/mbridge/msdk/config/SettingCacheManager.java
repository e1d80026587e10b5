/*
 * Caches two kinds of parsed JSON configuration: one app-wide SdkConfig held in a static field,
 * and per-unit AdConfig entries in a static map keyed by a string built from app id and unit id.
 * Reads try the in-memory copy first, then fall back to KeyValueStore and parse the stored JSON.
 * Writes store the raw JSON and refresh the in-memory copy. Expiry checks add a configured number
 * of seconds, converted to milliseconds, to a stored value and compare the sum with the clock.
 * tryAcquireFrequency rate-limits refetches with timestamps saved through PreferenceUtils, and
 * isEntryExpired can start a SettingLoader app-config fetch as a side effect.
 */
package com.mbridge.msdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.tools.PreferenceUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class SettingCacheManager {
    /**
     * Returned when a key or value is missing, and passed as the argument of every
     * StringDecryptor.decrypt and LogFormatter call in this class.
     */
    public static final String EMPTY_STRING = "";
    private static SettingCacheManager instance = null;
    /**
     * Shared by all callers and not synchronized. Because lookups use containsKey, a null stored
     * under a key is returned as-is without rereading KeyValueStore.
     */
    private static HashMap<String, AdConfig> entryCache = new HashMap<>();
    /**
     * Holds a single setting that is not keyed. Once it is set, loadSetting returns it whatever
     * cacheKey is passed.
     */
    private static SdkConfig currentSetting = null;

    private SettingCacheManager() {
    }

    /**
     * Only this method is synchronized. The other methods work on the static fields without
     * locking.
     */
    public static synchronized SettingCacheManager getInstance() {
        if (instance == null) {
            instance = new SettingCacheManager();
        }
        return instance;
    }

    /**
     * Returns the map copy on a hit without touching KeyValueStore. On a miss it reads, parses and
     * caches the entry. An exception during the read or parse returns null and caches nothing, so
     * the next call retries.
     */
    private AdConfig loadEntry(String appId, String adUnitId) {
        // An empty or null appId is replaced by the device user id. saveEntry builds the same form
        // of key but without this fallback.
        String cacheKey = LogFormatter.buildString(EMPTY_STRING, LogFormatter.newBuilderFromString(TextUtils.isEmpty(appId) ? DeviceInfoManager.getInstance().getUserId() : appId), adUnitId);
        if (entryCache.containsKey(cacheKey)) {
            return entryCache.get(cacheKey);
        }

        AdConfig entry = null;
        try {
            String raw = KeyValueStore.getInstance().getString(cacheKey);
            entry = AdConfig.fromJson(raw);
            entryCache.put(cacheKey, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * Replaces currentSetting no matter which key it held before, so later loadSetting calls
     * return this parsed value. Prompts are only filled when parsing gives a non-null result.
     */
    public final void saveCampaignSetting(String cacheKey, String value) {
        KeyValueStore.getInstance().putString(cacheKey, value);
        currentSetting = SdkConfig.fromJson(value);
        if (currentSetting != null) {
            currentSetting.fillDefaultPrompts();
        }
    }

    /**
     * Never returns null. A null key, a missing value or an exception all give EMPTY_STRING, and
     * the stack trace is printed only in DEBUG builds.
     */
    public final String readCachedString(String cacheKey) {
        if (cacheKey == null) {
            return EMPTY_STRING;
        }

        try {
            String value = KeyValueStore.getInstance().getString(cacheKey);
            return value == null ? EMPTY_STRING : value;
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
            return EMPTY_STRING;
        }
    }

    /**
     * Unlike readCachedString, this has no null or exception handling, so it may return null or
     * throw.
     */
    public final String readPrefixedString(String cacheKey) {
        return KeyValueStore.getInstance().getString(StringDecryptor.decrypt(EMPTY_STRING) + cacheKey);
    }

    /**
     * loadEntry hands back the object held in entryCache, so changing a loopCount of 0 to 1 marks
     * the cached entry for every later caller. The change is not written to KeyValueStore.
     */
    public final AdConfig getEntryAndMark(String appId, String adUnitId) {
        AdConfig entry = loadEntry(appId, adUnitId);
        if (entry != null && entry.getLoopCount() == 0) {
            entry.setLoopCount(1);
        }
        return entry;
    }

    public final AdConfig getEntry(String appId, String adUnitId) {
        return loadEntry(appId, adUnitId);
    }

    /**
     * Never returns null. The AdConfig.create() default is not put into entryCache.
     */
    public final AdConfig getEntryOrDefault(String appId, String adUnitId) {
        AdConfig entry = loadEntry(appId, adUnitId);
        return entry == null ? AdConfig.create() : entry;
    }

    /**
     * An empty key, a missing setting or an exception all yield a fresh default. That default is
     * not stored in currentSetting, so the next call tries loading again.
     */
    public final SdkConfig getSettingOrDefault(String cacheKey) {
        try {
            SdkConfig config;
            if (TextUtils.isEmpty(cacheKey)) {
                config = createDefaultSetting();
            } else {
                config = loadSetting(cacheKey);
                if (config == null) {
                    config = createDefaultSetting();
                }
            }
            return config;
        } catch (Exception e) {
            return createDefaultSetting();
        }
    }

    /**
     * Counts as expired when no setting loads. Example: with getCacheTtl() of 3600, ttl is
     * 3,600,000 ms, so the setting is expired from getSessionTimeout() + 3,600,000 onward.
     */
    public final boolean isSettingExpired(String cacheKey) {
        boolean expired = true;
        SdkConfig config = loadSetting(cacheKey);
        if (config != null) {
            long ttl = config.getCacheTtl() * 1000L;
            // lastAccess holds the current clock here.
            long lastAccess = System.currentTimeMillis();
            long expiry = config.getSessionTimeout() + ttl;
            expired = expiry <= lastAccess;
        }
        return expired;
    }

    /**
     * KeyValueStore is read only while currentSetting is null. A failed parse leaves it null, so
     * each call retries until one load succeeds.
     */
    public final SdkConfig loadSetting(String cacheKey) {
        if (currentSetting == null) {
            try {
                currentSetting = SdkConfig.fromJson(KeyValueStore.getInstance().getString(cacheKey));
                if (currentSetting != null) {
                    currentSetting.fillDefaultPrompts();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentSetting;
    }

    /**
     * Marks the entry as getEntryAndMark does and never returns null. A default created here is
     * neither cached nor marked.
     */
    public final AdConfig getMarkedEntryOrDefault(String appId, String adUnitId) {
        AdConfig entry = getEntryAndMark(appId, adUnitId);
        return entry == null ? AdConfig.create() : entry;
    }

    /**
     * Uses the same decrypted prefix as readPrefixedString. Neither entryCache nor currentSetting
     * is cleared.
     */
    public final void removeCachedValue(String key) {
        KeyValueStore.getInstance().remove(StringDecryptor.decrypt(EMPTY_STRING) + key);
    }

    /**
     * Returns true and records the current time only when the window since the last recorded time
     * has passed. Example: with the default cacheTimeout of 1800, a second call within 1,800,000
     * ms of the first returns false. Any exception returns false. Callers in this document pass
     * networkType 1 for app fetches and 2 for unit fetches, so those two keep separate timestamps.
     */
    public final boolean tryAcquireFrequency(String appId, int networkType, String adUnitId) {
        try {
            Context context = DeviceInfoManager.getInstance().getContext();
            String key = appId + StringDecryptor.decrypt(EMPTY_STRING) + networkType + StringDecryptor.decrypt(EMPTY_STRING) + adUnitId;
            long now = System.currentTimeMillis();
            // 0 is used when nothing is stored yet, so the first call for a key passes the check
            // below.
            long lastAccess = (long) PreferenceUtils.get(context, key, Long.valueOf(0L));
            SdkConfig config = loadSetting(appId);
            if (config == null) {
                config = SettingCacheManager.getInstance().createDefaultSetting();
                // With no stored setting, the recorded time is ignored, so the call is always
                // allowed.
                lastAccess = 0L;
            }
            long timeout = config.getCacheTimeout() * 1000L;
            if (lastAccess + timeout <= now) {
                PreferenceUtils.put(context, key, now);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a new object on every call, and nothing caches it. Its cacheTimeout of 1800 seconds
     * sets tryAcquireFrequency's window when no setting is stored.
     */
    public final SdkConfig createDefaultSetting() {
        SdkConfig config = new SdkConfig();

        config.setPollInterval(1);
        config.setGzipEnabled(true);
        config.setRetryDelay(3600L);
        config.setMinRetryDelay(0L);
        config.setEnabled(false);
        config.setDebugEnabled(false);
        config.setIdleTimeout(7200L);
        config.setServerUrl(StringDecryptor.decrypt(EMPTY_STRING));
        config.setThreadCount(1);
        config.setCacheTimeout(1800L);
        config.setMaxCacheSize(259200);
        config.setFetchIntervalSeconds(10L);
        config.setBidStrategy(1);
        config.setPageSize(1);
        config.setLoadStrategy(1);
        config.setShowMode(0);
        config.setCloseMode(1);
        config.setSortMode(-1);
        config.setVersion(0);
        config.setUserAgent(StringDecryptor.decrypt(EMPTY_STRING));
        config.setTimeout(120);
        config.setFallbackEnabled(false);
        config.setLogLevel(0);
        config.setAdTimeout(120);
        config.setSampleFlag(1);
        config.setBatchCount(CommonKeys.DEFAULT_BATCH_COUNT);
        config.setBatchSize(CommonKeys.DEFAULT_BATCH_SIZE);
        config.setTryCount(CommonKeys.DEFAULT_TRY_COUNT);
        config.setRetryCount(10);
        config.setBatchRetry(CommonKeys.DEFAULT_BATCH_RETRY);
        config.setMaxRequests(10);

        return config;
    }

    /**
     * Parameters come in unit-then-app order, unlike the other methods. When the setting is stale
     * and the rate limit allows, it first asks SettingLoader for a new app config, whose result
     * arrives later through a callback. Example: with getMaxCacheAge() of 86400, the entry expires
     * at getExpireTime() + 86,400,000 ms.
     */
    public final boolean isEntryExpired(String adUnitId, String appId) {
        // Read before any fetch starts, so this call judges with the setting already held.
        SdkConfig config = loadSetting(appId);
        if (isSettingExpired(appId) && tryAcquireFrequency(appId, 1, adUnitId)) {
            new SettingLoader().fetchAppConfig(DeviceInfoManager.getInstance().getContext(),
                    appId, DeviceInfoManager.getInstance().getDeviceId());
        }
        // Also marks the entry's loopCount as a side effect.
        AdConfig entry = getEntryAndMark(appId, adUnitId);
        if (config != null && entry != null) {
            long maxAge = config.getMaxCacheAge() * 1000L;
            long lastAccess = System.currentTimeMillis();
            long expiry = entry.getExpireTime() + maxAge;
            return expiry <= lastAccess;
        }
        // A missing setting or entry counts as expired, which makes fetchUnitSettings request the
        // unit.
        return true;
    }

    /**
     * Scans every key in the named preferences file and caches the parsed value of each key that
     * begins with prefix plus the decrypted separator, under the raw key. A non-String value
     * raises ClassCastException, which ends the scan. Entries already added stay in the map.
     */
    public static void loadCachedEntries(Context context, String prefix) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    StringDecryptor.decrypt(EMPTY_STRING), 0);
            Map<String, ?> all = prefs.getAll();
            for (String key : all.keySet()) {
                if (key.startsWith(prefix + StringDecryptor.decrypt(EMPTY_STRING))) {
                    String value = (String) all.get(key);
                    entryCache.put(key, AdConfig.fromJson(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * KeyValueStore is written before parsing, so if parsing throws, the store holds the new JSON
     * while the map keeps the old entry. On success the cached object is replaced, which drops any
     * loopCount mark.
     */
    public final void saveEntry(String appId, String adUnitId, String value) {
        String cacheKey = LogFormatter.buildString(EMPTY_STRING, LogFormatter.newBuilderFromString(appId), adUnitId);
        KeyValueStore.getInstance().putString(cacheKey, value);
        AdConfig config = AdConfig.fromJson(value);
        entryCache.put(cacheKey, config);
    }
}

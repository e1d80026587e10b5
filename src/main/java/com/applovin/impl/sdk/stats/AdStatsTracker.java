/*
 * Keeps one JSON stats entry per ad in a bounded in-memory cache, updates it through per-ad
 * EventRecorder objects, and sends it to the server in two stages. Every commit serializes all
 * cached entries on the background executor into a preference string set. flush later reads and
 * removes that set, parses each string back to JSON and sends the batch as one postback request on
 * the background queue. All cache access takes the lock object, and recording, persisting and
 * flushing are all skipped while the STATS_ENABLED setting is off.
 */
package com.applovin.impl.sdk.stats;

import app.strings.StringDecryptor;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.cache.PreferenceKey;
import com.applovin.impl.sdk.network.PostbackRequest;
import com.applovin.impl.sdk.tasks.RetryingRequestTask;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.SdkUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects per-ad stats, persists them and submits them to the server.
 */
public class AdStatsTracker {

    private final SdkLogger logger;
    private final CoreSdk sdk;
    /**
     * Guards entries. The cache map has no synchronization of its own, so every read and write of
     * it takes this lock, including the serializing task on the background thread.
     */
    private final Object lock = new Object();
    /**
     * Insertion-ordered map that drops its oldest ad entry once its size passes the configured
     * maximum; see EntryCache.
     */
    private final EntryCache entries = new EntryCache();

    public AdStatsTracker(final CoreSdk context) {
        sdk = context;
        logger = sdk.getLogger();
    }

    /**
     * Adds value to the long stored under the event's key, so repeated calls accumulate. The key
     * is the event's description or its name depending on STATS_KEYS_USE_DESCRIPTION; if that
     * setting changes between calls, the same event lands under two keys. A null ad or event is
     * ignored.
     */
    private void recordTime(final EventType id, final long value, final AppLovinAdBase ad) {
        if (ad != null && id != null && sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_ENABLED)) {
            synchronized (lock) {
                final String key = sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_KEYS_USE_DESCRIPTION) ? id.getDescription() : id.getName();
                getOrCreateEntry(ad).incrementLong(key, value);
            }
        }
    }

    /**
     * Appends value to a JSON array under the event's key, starting a new array on the first call
     * for that key.
     */
    private void recordValue(final EventType id, final String value, final AppLovinAdBase ad) {
        if (ad != null && id != null && sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_ENABLED)) {
            synchronized (lock) {
                final String key = sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_KEYS_USE_DESCRIPTION) ? id.getDescription() : id.getName();
                getOrCreateEntry(ad).appendToArray(key, value);
            }
        }
    }

    /**
     * Overwrites the long under the event's key, so only the last value given survives.
     * EventRecorder.add uses this, not recordTime.
     */
    private void setTime(final EventType id, final long value, final AppLovinAdBase ad) {
        if (ad != null && id != null && sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_ENABLED)) {
            synchronized (lock) {
                final String key = sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_KEYS_USE_DESCRIPTION) ? id.getDescription() : id.getName();
                getOrCreateEntry(ad).setLong(key, value);
            }
        }
    }

    /**
     * A new recorder is made on each call and holds only the ad, so several recorders for one ad
     * all write to the same cached entry.
     */
    public EventRecorder forAd(final AppLovinAdBase ad) {
        return new EventRecorder(ad, this);
    }

    /**
     * Serializes the cached stats into the preferences in the background.
     */
    private void persistStats() {
        if (!sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_ENABLED)) {
            return;
        }

        // The set is built under the lock, and the preference is written after the lock is
        // released, replacing any set stored by an earlier commit. Each commit writes a snapshot
        // of every cached ad, not only the one that committed.
        sdk.getTaskManager().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Set<String> serialized;
                synchronized (lock) {
                    serialized = new HashSet<String>(AdStatsTracker.this.entries.size());

                    for (final StatsEntry entry : AdStatsTracker.this.entries.values()) {

                        try {
                            serialized.add(entry.serialize());
                        } catch (final OutOfMemoryError e) {
                            logger.logThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + entry + StringDecryptor.decrypt(""), e);

                            // Clear cache.
                            AdStatsTracker.this.clear();
                        }
                    }
                }
                sdk.putPreference(PreferenceKey.setKeyP, serialized);
            }
        });
    }

    /**
     * Submits the stats persisted in the preferences.
     */
    public void flush() {
        if (!sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_ENABLED)) {
            return;
        }

        // Reading and then removing the preference means each persisted snapshot is submitted at
        // most once. flush does not touch the in-memory entries, so the next commit persists them
        // again with their accumulated values.
        final Set<String> serialized = sdk.getPreference(PreferenceKey.setKeyP, new HashSet<String>(0));
        sdk.removePreference(PreferenceKey.setKeyP);

        if (serialized == null || serialized.isEmpty()) {
            logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + serialized.size() + StringDecryptor.decrypt(""));

        final JSONArray statsJSON = new JSONArray();

        // Strings that are not valid JSON are logged and skipped, so one bad entry does not block
        // the rest.
        for (final String s : serialized) {
            try {
                statsJSON.put(new JSONObject(s));
            } catch (final JSONException ex) {
                logger.logThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + s, ex);
            }
        }

        try {
            final JSONObject requestJSON = new JSONObject();
            // All parsed entries go into a single array under one field of the request body.
            requestJSON.put(StringDecryptor.decrypt(""), statsJSON);

            submitStats(requestJSON);
        } catch (final JSONException ex) {
            logger.logThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ex);
        }
    }

    /**
     * Clears all in-memory cached stats.
     */
    public void clear() {
        synchronized (lock) {
            logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            entries.clear();
        }
    }

    /**
     * Returns the cached entry for an ad, creating it if needed.
     */
    private StatsEntry getOrCreateEntry(final AppLovinAdBase ad) {
        // Entries are keyed by the ad's primary key alone. The secondary keys are taken from the
        // first ad seen with that key, and later ads with the same primary key reuse that entry.
        // The recording methods already hold the lock; Java monitors are reentrant, so taking it
        // again here does not block.
        synchronized (lock) {
            final String adId = ad.getPrimaryKey();
            StatsEntry entry = entries.get(adId);
            if (entry == null) {
                entry = new StatsEntry(adId, ad.getSecondaryKey1(), ad.getSecondaryKey2(), sdk);
                entries.put(adId, entry);
            }

            return entry;
        }
    }

    private String getApiKey() {
        return SdkUtils.resolveApiKey(StringDecryptor.decrypt(""), sdk);
    }

    private String getBaseUrl() {
        return SdkUtils.resolveBaseUrl(StringDecryptor.decrypt(""), sdk);
    }

    /**
     * Submits ad stats to server.
     */
    private void submitStats(final JSONObject stats) {
        // The request carries the JSON body and the default SDK parameters, with encoding, retry
        // count and timeout taken from settings. The primary endpoint comes from getApiKey and the
        // backup endpoint from getBaseUrl.
        final PostbackRequest request = PostbackRequest.builder(sdk)
                .setEndpoint(getApiKey())
                .setBackupEndpoint(getBaseUrl())
                .setParameters(SdkUtils.getDefaultParameters(sdk))
                .setHttpMethod(StringDecryptor.decrypt(""))
                .setBody(stats)
                .setEncodingEnabled(sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_ENCODING_ENABLED))
                .setRetryAttempts(sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_RETRY_ATTEMPTS))
                .setTimeoutMillis(sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_TIMEOUT_MILLIS))
                .build();

        // Both callbacks only log the response or error code. Nothing here re-queues a failed
        // submission, and flush has already removed its stats from the preferences.
        final RetryingRequestTask<Object> responseTask = new RetryingRequestTask<Object>(request, sdk) {
            @Override
            public void onRequestSucceeded(final Object o, final int responseCode) {
                logger.debug(StringDecryptor.decrypt(""), (StringDecryptor.decrypt("") + responseCode));
            }

            @Override
            public void onRequestFailed(final int errorCode, final String description, final Object errorObject) {
                logger.error(StringDecryptor.decrypt(""), (StringDecryptor.decrypt("") + errorCode));
            }
        };
        responseTask.setEndpointSetting(com.applovin.impl.sdk.c.b.ANALYTICS_ENDPOINT);
        responseTask.setBackupEndpointSetting(com.applovin.impl.sdk.c.b.ANALYTICS_BACKUP_ENDPOINT);

        sdk.getTaskManager().submit(responseTask, TaskManager.QueueType.BACKGROUND);
    }

    /**
     * Cache entry for an ad that holds its stats as JSON.
     */
    public static class StatsEntry {
        /**
         * Holds the entry's whole state. It starts with the primary key and a creation timestamp
         * from System.currentTimeMillis, then gains one field per recorded event key.
         */
        private final JSONObject json;
        private final CoreSdk sdk;

        /**
         * A secondary key is written only when StringUtils.isValidString accepts it, so a rejected
         * key leaves no field at all.
         */
        private StatsEntry(final String primaryKey, final String secondaryKey1, final String secondaryKey2, final CoreSdk sdk) {
            json = new JSONObject();

            this.sdk = sdk;

            JsonUtils.putString(json, StringDecryptor.decrypt(""), primaryKey);
            JsonUtils.putLong(json, StringDecryptor.decrypt(""), System.currentTimeMillis());

            if (StringUtils.isValidString(secondaryKey1)) {
                JsonUtils.putString(json, StringDecryptor.decrypt(""), secondaryKey1);
            }
            if (StringUtils.isValidString(secondaryKey2)) {
                JsonUtils.putString(json, StringDecryptor.decrypt(""), secondaryKey2);
            }
        }

        private String serialize() throws OutOfMemoryError {
            return json.toString();
        }

        /**
         * A missing key reads as 0, so a first increment of 1 stores 1 and a second stores 2. The
         * sum uses plain long arithmetic and wraps on overflow.
         */
        public void incrementLong(final String key, final long value) {
            final long prev = JsonUtils.getLong(json, key, 0L);
            setLong(key, prev + value);
        }

        public void appendToArray(final String key, final String value) {
            // When the key is missing, a new array is created; putting the array back afterwards
            // stores it under the key.
            final JSONArray array = JsonUtils.getJSONArray(json, key, new JSONArray());
            array.put(value);
            JsonUtils.putJsonArray(json, key, array);
        }

        public void setLong(final String key, final long value) {
            JsonUtils.putLong(json, key, value);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + json + "";
        }
    }

    /**
     * Non-static inner class so that removeEldestEntry can read the limit from the outer sdk.
     * LinkedHashMap calls it after every put. getOrCreateEntry only puts new ads, so once the size
     * exceeds STATS_MAX_CACHED_ENTRIES, the earliest-created entry is dropped. For example, with a
     * limit of 2, a third ad evicts the first. The limit is read on each put, so a changed setting
     * applies at the next insertion.
     */
    public class EntryCache extends LinkedHashMap<String, StatsEntry> {
        private EntryCache() {}

        @Override
        public boolean removeEldestEntry(final Map.Entry<String, StatsEntry> eldest) {
            return size() > sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_MAX_CACHED_ENTRIES);
        }
    }

    /**
     * Fluent per-ad view. increment adds 1, add overwrites a value and append pushes a string.
     * Nothing is persisted until commit, which persists the whole cache, not only this ad.
     */
    public class EventRecorder {
        private final AppLovinAdBase ad;
        private final AdStatsTracker owner;

        public EventRecorder(final AppLovinAdBase ad, final AdStatsTracker owner) {
            this.ad = ad;
            this.owner = owner;
        }

        public EventRecorder increment(final EventType id) {
            owner.recordTime(id, 1L, ad);
            return this;
        }

        public EventRecorder add(final EventType id, final long value) {
            owner.setTime(id, value, ad);
            return this;
        }

        public EventRecorder append(final EventType id, final String value) {
            owner.recordValue(id, value, ad);
            return this;
        }

        public void commit() {
            owner.persistStats();
        }
    }
}

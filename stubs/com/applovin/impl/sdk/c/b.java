// Stand-in for AppLovin's SDK setting keys: each key has a name and a default value; the settings manager
// (c.c) keeps the values the server sent. The named keys are those the SDK's code reads; no server answers
// here, so each read gives the default.
package com.applovin.impl.sdk.c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class b<T> implements Comparable<b<T>> {
    private static final List<b<?>> ALL = new ArrayList<>();

    public static final b<Boolean> aw = a("aw", Boolean.FALSE);
    public static final b<Boolean> bf = a("bf", Boolean.FALSE);
    public static final b<Boolean> bk = a("bk", Boolean.FALSE);
    public static final b<Boolean> cY = a("cY", Boolean.FALSE);
    public static final b<Boolean> cZ = a("cZ", Boolean.FALSE);
    public static final b<Boolean> ct = a("ct", Boolean.TRUE);
    public static final b<Boolean> cu = a("cu", Boolean.FALSE);
    public static final b<Boolean> cw = a("cw", Boolean.TRUE);
    public static final b<Boolean> dH = a("dH", Boolean.FALSE);
    public static final b<Boolean> dW = a("dW", Boolean.FALSE);
    public static final b<Boolean> di = a("di", Boolean.FALSE);
    public static final b<Boolean> dj = a("dj", Boolean.FALSE);
    public static final b<Boolean> dv = a("dv", Boolean.FALSE);
    public static final b<Boolean> dx = a("dx", Boolean.FALSE);
    public static final b<Boolean> dz = a("dz", Boolean.FALSE);
    public static final b<Boolean> eA = a("eA", Boolean.FALSE);
    public static final b<Boolean> eB = a("eB", Boolean.FALSE);
    public static final b<Boolean> eP = a("eP", Boolean.FALSE);
    public static final b<Boolean> eQ = a("eQ", Boolean.FALSE);
    public static final b<Boolean> eV = a("eV", Boolean.FALSE);
    public static final b<Boolean> ep = a("ep", Boolean.FALSE);
    public static final b<Boolean> ex = a("ex", Boolean.FALSE);
    public static final b<Boolean> ab = a("ab", Boolean.FALSE);
    public static final b<Boolean> CLEAR_NETWORK_INFO = a("CLEAR_NETWORK_INFO", Boolean.FALSE);
    public static final b<Boolean> COMPRESS_REQUESTS = a("COMPRESS_REQUESTS", Boolean.FALSE);
    public static final b<Boolean> INCLUDE_AD_ID = a("INCLUDE_AD_ID", Boolean.FALSE);
    public static final b<Boolean> INCLUDE_APP_SET_ID = a("INCLUDE_APP_SET_ID", Boolean.FALSE);
    public static final b<Boolean> NETWORK_INFO_ENABLED = a("NETWORK_INFO_ENABLED", Boolean.FALSE);
    public static final b<Boolean> POSTBACK_CACHE_ENABLED = a("POSTBACK_CACHE_ENABLED", Boolean.FALSE);
    public static final b<Boolean> STATS_ENABLED = a("STATS_ENABLED", Boolean.TRUE);
    public static final b<Boolean> STATS_ENCODING_ENABLED = a("STATS_ENCODING_ENABLED", Boolean.FALSE);
    public static final b<Boolean> STATS_KEYS_USE_DESCRIPTION = a("STATS_KEYS_USE_DESCRIPTION", Boolean.FALSE);
    public static final b<Boolean> STATS_SUBMIT_ENABLED = a("STATS_SUBMIT_ENABLED", Boolean.TRUE);
    public static final b<Boolean> USER_ID_DISABLED = a("USER_ID_DISABLED", Boolean.FALSE);
    public static final b<Boolean> commitPreferences = a("commitPreferences", Boolean.FALSE);
    public static final b<Integer> aK = a("aK", 10);
    public static final b<Integer> bp = a("bp", 3);
    public static final b<Integer> cA = a("cA", 0);
    public static final b<Integer> cE = a("cE", 0);
    public static final b<Integer> cH = a("cH", -1);
    public static final b<Integer> cW = a("cW", 10000);
    public static final b<Integer> cX = a("cX", 1);
    public static final b<Integer> cy = a("cy", 30);
    public static final b<Integer> cz = a("cz", 8);
    public static final b<Integer> dh = a("dh", 3);
    public static final b<Integer> do__2 = a("do__2", 30);
    public static final b<Integer> eY = a("eY", 3);
    public static final b<Integer> eg = a("eg", 1024);
    public static final b<Integer> eh = a("eh", 100);
    public static final b<Integer> en = a("en", 10000);
    public static final b<Integer> eo = a("eo", 3);
    public static final b<Integer> POSTBACK_ATTEMPT_LIMIT = a("POSTBACK_ATTEMPT_LIMIT", 3);
    public static final b<Integer> RETRY_ATTEMPTS = a("RETRY_ATTEMPTS", 3);
    public static final b<Integer> RETRY_COUNT = a("RETRY_COUNT", 3);
    public static final b<Integer> RETRY_DELAY_MS = a("RETRY_DELAY_MS", 2000);
    public static final b<Integer> STATS_MAX_CACHED_ENTRIES = a("STATS_MAX_CACHED_ENTRIES", 500);
    public static final b<Integer> STATS_RETRY_ATTEMPTS = a("STATS_RETRY_ATTEMPTS", 3);
    public static final b<Integer> STATS_TIMEOUT_MILLIS = a("STATS_TIMEOUT_MILLIS", 10000);
    public static final b<Integer> TIMEOUT_MS = a("TIMEOUT_MS", 10000);
    public static final b<Long> ax = a("ax", 0L);
    public static final b<Long> cC = a("cC", 1000L);
    public static final b<Long> ei = a("ei", 250L);
    public static final b<Long> es = a("es", 0L);
    public static final b<Long> CONFIG_TIMESTAMP = a("CONFIG_TIMESTAMP", 0L);
    public static final b<String> aP = a("aP", "");
    public static final b<String> aQ = a("aQ", "");
    public static final b<String> aR = a("aR", "");
    public static final b<String> aS = a("aS", "");
    public static final b<String> aV = a("aV", "");
    public static final b<String> aW = a("aW", "");
    public static final b<String> bj = a("bj", ",");
    public static final b<String> br = a("br", "");
    public static final b<String> bs = a("bs", "");
    public static final b<String> bt = a("bt", "");
    public static final b<String> bu = a("bu", "");
    public static final b<String> bw = a("bw", "");
    public static final b<String> bx = a("bx", "");
    public static final b<String> by = a("by", "");
    public static final b<String> bz = a("bz", "");
    public static final b<String> dB = a("dB", "");
    public static final b<String> eW = a("eW", "");
    public static final b<String> eX = a("eX", "");
    public static final b<String> er = a("er", "");
    public static final b<String> ANALYTICS_BACKUP_ENDPOINT = a("ANALYTICS_BACKUP_ENDPOINT", "");
    public static final b<String> ANALYTICS_ENDPOINT = a("ANALYTICS_ENDPOINT", "");
    public static final b<String> API_ENDPOINT = a("API_ENDPOINT", "");
    public static final b<String> API_BACKUP_ENDPOINT = a("API_BACKUP_ENDPOINT", "");
    public static final b<Long> AD_LOSS_POSTBACK_DELAY_SECONDS = a("AD_LOSS_POSTBACK_DELAY_SECONDS", 5L);
    public static final b<String> BACKUP_URL = a("BACKUP_URL", "");
    public static final b<String> BASE_URL = a("BASE_URL", "");
    public static final b<String> CONFIG_ID = a("CONFIG_ID", "");
    public static final b<String> CONFIG_TOKEN = a("CONFIG_TOKEN", "");
    public static final b<String> EXTRA_DATA = a("EXTRA_DATA", "");
    public static final b<String> QUEUE_TYPE = a("QUEUE_TYPE", "");
    public static final b<String> RETRY_CONFIG = a("RETRY_CONFIG", "");
    public static final b<String> SDK_KEY = a("SDK_KEY", "");
    public static final b<String> POSTBACK_PATTERNS = a("POSTBACK_PATTERNS", "");

    private final String key;
    private final T defaultValue;

    protected b(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        if (key != null) {
            synchronized (ALL) {
                ALL.add(this);
            }
        }
    }

    /** A new setting key with its default value. */
    public static <T> b<T> a(String key, T defaultValue) {
        return new b<>(key, defaultValue);
    }

    /** Every setting key made so far. */
    public static Collection<b<?>> c() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    public String a() {
        return key;
    }

    public T b() {
        return defaultValue;
    }

    /** A stored value as this key's type (numbers are converted between widths). */
    @SuppressWarnings("unchecked")
    public T a(Object value) {
        if (defaultValue instanceof Long && value instanceof Number) return (T) Long.valueOf(((Number) value).longValue());
        if (defaultValue instanceof Integer && value instanceof Number) return (T) Integer.valueOf(((Number) value).intValue());
        if (defaultValue instanceof Float && value instanceof Number) return (T) Float.valueOf(((Number) value).floatValue());
        if (defaultValue instanceof Boolean && value instanceof String) return (T) Boolean.valueOf((String) value);
        return (T) value;
    }

    @Override
    public int compareTo(b<T> other) {
        return key == null || other == null || other.key == null ? 0 : key.compareTo(other.key);
    }

    @Override
    public String toString() {
        return "Setting{" + key + "=" + defaultValue + "}";
    }
}

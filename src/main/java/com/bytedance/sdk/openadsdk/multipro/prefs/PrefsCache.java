/*
 * Wraps Android SharedPreferences with an in-memory cache of values, kept per store name. Writes
 * go to the preferences file with apply() and then into the cache. String reads check the cache
 * first, and on a miss read the file with a reader chosen by a type token, then cache the result.
 * The cache sits behind a SoftReference, so the garbage collector may drop it at any time; each
 * access checks for that, and putCached builds a new one. Null or empty store names map to one
 * fixed default name in both the cache and the file lookup, so both stay keyed the same way.
 */
package com.bytedance.sdk.openadsdk.multipro.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.strings.StringDecryptor;

public class PrefsCache {
    /**
     * Outer map: store name to its key-value map. The SoftReference and its referent can each be
     * null; every accessor tests both.
     */
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cache;

    /**
     * Null and empty names share one fixed default, so both resolve to the same file and the same
     * cache entry.
     */
    private static String normalizeName(String name) {
        return TextUtils.isEmpty(name) ? StringDecryptor.decrypt("") : name;
    }

    private static void clearCache(String name) {
        if (cache != null && cache.get() != null) {
            String normalizedName = normalizeName(name);

            Map<String, Object> stringObjectMap = cache.get().get(normalizedName);
            if (stringObjectMap != null) {
                stringObjectMap.clear();
            }
        }
    }

    /**
     * Returns null for a null context. Callers that dereference the result without checking, such
     * as getAll and clear, throw in that case.
     */
    private static SharedPreferences getPrefs(Context context, String configName) {
        if (context == null) {
            return null;
        }

        configName = normalizeName(configName);
        return context.getSharedPreferences(configName, Context.MODE_PRIVATE);
    }

    private static Object getCached(String name, String key) {
        if (cache != null) {
            ConcurrentHashMap<String, Map<String, Object>> stringMapConcurrentHashMap = cache.get();
            if (stringMapConcurrentHashMap != null) {
                Map<String, Object> stringObjectMap = stringMapConcurrentHashMap.get(normalizeName(name));
                if (stringObjectMap != null) {
                    return stringObjectMap.get(key);
                }
            }
        }
        return null;
    }

    private static String readString(Context context, String name, String key, String defValue) {
        SharedPreferences prefs = getPrefs(context, name);
        if (prefs == null) return defValue;
        return prefs.getString(key, defValue);
    }

    /**
     * defValue is a type token here, not a default value. It is compared case-insensitively with
     * fixed tokens to pick a typed reader. An absent key, or a token matching none of them, gives
     * null, and a null token throws.
     */
    private static Object readValue(Context context, String name, String key, String defValue) {
        name = normalizeName(name);
        if (!contains(context, name, key)) {
            return null;
        }
        if (defValue.equalsIgnoreCase(StringDecryptor.decrypt("")))
            return readString(context, name, key, null);
        if (defValue.equalsIgnoreCase(StringDecryptor.decrypt("")))
            return readBoolean(context, name, key, false);
        if (defValue.equalsIgnoreCase(StringDecryptor.decrypt("")))
            return readInt(context, name, key, 0);
        if (defValue.equalsIgnoreCase(StringDecryptor.decrypt("")))
            return readLong(context, name, key, 0L);
        if (defValue.equalsIgnoreCase(StringDecryptor.decrypt("")))
            return readFloat(context, name, key, 0.0f);
        if (defValue.equalsIgnoreCase(StringDecryptor.decrypt("")))
            return readString(context, name, key, null);
        return null;
    }

    /**
     * Creates the outer map and the per-name inner map on demand, so a cache dropped by the
     * garbage collector refills as values are written or read.
     */
    private static void putCached(String name, String key, Object value) {
        if (cache == null || cache.get() == null) {
            ConcurrentHashMap<String, Map<String, Object>> stringMapConcurrentHashMap = new ConcurrentHashMap<>();
            cache = new SoftReference<>(stringMapConcurrentHashMap);
        }

        name = normalizeName(name);
        ConcurrentHashMap<String, Map<String, Object>> cachedCache = cache.get();
        if (cachedCache.get(name) == null) {
            cachedCache.put(name, new HashMap<String, Object>());
        }

        cachedCache.get(name).put(key, value);
    }

    /**
     * 写入
     */
    public static synchronized <T> void put(Context context, String name, String key, T value) {
        // A null value throws at the equality check. A type other than the five handled writes
        // nothing through the editor but is still cached.
        SharedPreferences sp = getPrefs(context, name);
        if (sp == null) return;

        // Skips the file write only when the same value is already cached, so the first write of a
        // key, or any write after the cache is dropped, always reaches the file.
        if (value.equals(getCached(name, key))) {
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        if (value instanceof String)
            editor.putString(key, (String) value);
        if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        if (value instanceof Long)
            editor.putLong(key, (Long) value);
        if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        // apply() commits in the background; the cache is updated right after, so later cached
        // reads see the new value at once.
        editor.apply();

        putCached(name, key, value);
    }

    /**
     * 删除
     */
    public static void remove(Context context, String name, String key) {
        // Exceptions are swallowed, so a failed removal leaves the caller unaware.
        try {
            SharedPreferences sp = getPrefs(context, name);
            if (sp == null) return;

            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();

            if (cache != null && cache.get() != null) {
                name = normalizeName(name);
                Map<String, Object> currentNameMap = cache.get().get(name);
                // An empty or missing per-name map has nothing to remove.
                if (currentNameMap != null && currentNameMap.size() != 0) {
                    currentNameMap.remove(key);
                }
            }
        } catch (Throwable ignored) { }
    }

    public static Map<String, ?> getAll(Context context, String configName) {
        // A null context makes getPrefs return null, and this call then throws
        // NullPointerException.
        return getPrefs(context, configName).getAll();
    }

    /**
     * Any cached value is turned into a string by concatenation, whatever its type.
     */
    public static String getString(Context context, String name, String key, String defValue) {
        Object cache = getCached(name, key);

        if (cache!=null){
            return cache+"";
        }

        Object object = readValue(context, name, key, defValue);


        // The result is cached even when null. A cached null reads as a miss, so the file is read
        // again next time.
        putCached(name, key, object);

        // Concatenation turns a null result into the text "null". For example, an absent key makes
        // readValue return null, and the caller receives "null".
        return object+"";
    }

    private static int readInt(Context context, String name, String key, int defValue) {
        SharedPreferences prefs = getPrefs(context, name);
        if (prefs == null) return defValue;
        return prefs.getInt(key, defValue);
    }

    private static float readFloat(Context context, String name, String key, float defValue) {
        SharedPreferences prefs = getPrefs(context, name);
        if (prefs == null) return defValue;
        return prefs.getFloat(key, defValue);
    }

    private static boolean readBoolean(Context context, String name, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(context, name);
        if (prefs == null) return defValue;
        return prefs.getBoolean(key, defValue);
    }

    private static long readLong(Context context, String name, String key, long defValue) {
        SharedPreferences prefs = getPrefs(context, name);
        if (prefs == null) return defValue;
        return prefs.getLong(key, defValue);
    }

    /**
     * False when the context is null or the key is absent.
     */
    public static boolean contains(Context context, String name, String key) {
        SharedPreferences prefs = getPrefs(context, name);
        return prefs != null && prefs.contains(key);
    }

    /** 清除所有Sp数据 */
    public static void clear(Context context, String configName) {
        // A null context throws here before the cache is touched.
        SharedPreferences.Editor editor = getPrefs(context, configName).edit();
        editor.clear();
        editor.apply();

        // Empties only this store's in-memory map; the outer map keeps its entry.
        clearCache(configName);
    }
}

// Stand-in for the Mintegral SDK's key-value store: string/int/long values kept in the SDK's SharedPreferences
// (in memory until the SDK context is set).
package com.mbridge.msdk.foundation.storage.keyvalue;

import android.content.Context;
import android.content.SharedPreferences;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyValueStore {
    private static final String FILE = "mbridge_kv_store";
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private final ConcurrentHashMap<String, Object> memory = new ConcurrentHashMap<>();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = DeviceInfoManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        if (key == null) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else if (value == null) {
            memory.remove(key);
        } else {
            memory.put(key, value);
        }
    }

    public void putInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public String get(String key) {
        return getString(key);
    }

    public String getString(String key) {
        if (key == null) {
            return null;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            Object value = prefs.getAll().get(key);
            return value == null ? null : String.valueOf(value);
        }
        Object value = memory.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = raw(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key) {
        Object value = raw(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private Object raw(String key) {
        if (key == null) {
            return null;
        }
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getAll().get(key) : memory.get(key);
    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        memory.remove(key);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}

/*
 * Keeps one wrapper per preferences file name in a static map and wraps every read and write so
 * that exceptions become the default value or a silent no-op. Writes use apply, which updates
 * memory at once and writes to disk asynchronously without reporting failure.
 */
package app.log2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SharedPrefs {
    /**
     * A plain HashMap, and the first context given for a name is kept. If that context was null,
     * prefs stays null and every call falls into its catch, returning defaults.
     */
    public static Map<String, SharedPrefs> instances = new HashMap<>();
    public SharedPreferences prefs;

    public SharedPrefs(String name, Context context) {
        if (context != null) {
            // Uses the application context so that no Activity is held by the cached instance.
            prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static SharedPrefs getInstance(String name, Context context) {
        // A null or empty name maps to one default file name.
        if (TextUtils.isEmpty(name)) name = StringDecryptor.decrypt("");
        SharedPrefs instance = instances.get(name);
        if (instance == null) {
            instance = new SharedPrefs(name, context);
            instances.put(name, instance);
        }
        return instance;
    }

    /**
     * 没有这个key时返回空字符串，读取出错时返回null
     */
    public String readString(String key) {
        try {
            // getString already catches its own errors and returns the empty default, so this call
            // normally yields the stored value or an empty string.
            return getString(key, "");
        } catch (Throwable t) {
        }
        return null;
    }

    public void putInt(String key, int value) {
        try {
            prefs.edit().putInt(key, value).apply();
        } catch (Throwable t) {
        }
    }

    public void putString(String key, String value) {
        try {
            prefs.edit().putString(key, value).apply();
        } catch (Throwable t) {
        }
    }

    public void putStringSet(String key, Set<String> values) {
        try {
            // Per SharedPreferences rules, the set passed in and any set returned by getStringSet
            // must not be modified afterwards.
            prefs.edit().putStringSet(key, values).apply();
        } catch (Throwable t) {
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            // A value stored under another type throws ClassCastException, which is caught here
            // and turned into the default.
            return prefs.getFloat(key, defaultValue);
        } catch (Throwable t) {
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (Throwable t) {
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (Throwable t) {
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (Throwable t) {
        }
        return defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        try {
            return prefs.getStringSet(key, defaultValues);
        } catch (Throwable t) {
        }
        return defaultValues;
    }

}

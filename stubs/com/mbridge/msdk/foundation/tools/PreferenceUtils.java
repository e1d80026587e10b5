// Stand-in for the Mintegral SDK's SharedPreferences helper: typed values under the SDK's preference file.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {
    private static final String FILE = "mbridge_share_date";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    /** Returns the stored value, or the default when none (or one of another type) is stored. */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || key == null) {
            return defaultValue;
        }
        Object value = prefs.getAll().get(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return value;
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static Object getString(Context context, String key, String defaultValue) {
        return getValue(context, key, defaultValue);
    }
}

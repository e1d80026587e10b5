// Stand-in for the Pangle SDK's key-value settings file.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdSettings {
    private static volatile AdSettings instance;
    private final SharedPreferences prefs;

    private AdSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("pangle_ad_settings", Context.MODE_PRIVATE);
    }

    public static AdSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (AdSettings.class) {
                if (instance == null) instance = new AdSettings(context != null ? context : AppContext.getContext());
            }
        }
        return instance;
    }

    public static AdSettings get(Context context) {
        return getInstance(context);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }
}

// Stand-in for ironSource's PreferenceHolder: the SDK's shared preferences and the device info it keeps.
package com.ironsource.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class PreferenceHolder {
    private static PreferenceHolder instance;

    public final SharedPreferences preferences;

    private PreferenceHolder(Context context) {
        preferences = context.getSharedPreferences("supersonic_shared_preferen", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new PreferenceHolder(context.getApplicationContext());
    }

    public static synchronized PreferenceHolder getInstance() {
        return instance;
    }

    public void setDeviceInfo(JSONObject deviceInfo) {
        preferences.edit().putString("device_info", String.valueOf(deviceInfo)).apply();
    }
}

// Stand-in for ironSource's ConfigService: the app key, user id and the SDK's properties.
package com.ironsource.sdk.service;

import android.content.Context;

import org.json.JSONObject;

public final class ConfigService {
    private static final ConfigService INSTANCE = new ConfigService();

    private JSONObject properties = new JSONObject();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public void setAppKey(String appKey) {
    }

    public void setUserId(String userId) {
    }

    public void reset() {
        properties = new JSONObject();
    }

    public void init(Context context, String appKey, String userId) {
    }

    public void update(JSONObject values) {
        if (values == null) return;
        java.util.Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                properties.put(key, values.opt(key));
            } catch (Exception ignored) {
            }
        }
    }
}

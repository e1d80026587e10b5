// Stand-in for ironSource's ConfigService: the app key, user id and the SDK's properties.
package com.ironsource.sdk.service;

import android.content.Context;

import org.json.JSONObject;

public final class ConfigService {
    private static final ConfigService INSTANCE = new ConfigService();

    private String appKey;
    private String userId;
    private JSONObject properties = new JSONObject();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void reset() {
        appKey = null;
        userId = null;
        properties = new JSONObject();
    }

    public void init(Context context, String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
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

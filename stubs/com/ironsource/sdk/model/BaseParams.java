// Stand-in for ironSource's BaseParams: a parameter set read from and written as JSON.
package com.ironsource.sdk.model;

import org.json.JSONObject;

public class BaseParams {
    private final JSONObject json;

    public BaseParams() {
        json = new JSONObject();
    }

    public BaseParams(String text) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(text);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public String getString(String key) {
        return json.optString(key, null);
    }

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

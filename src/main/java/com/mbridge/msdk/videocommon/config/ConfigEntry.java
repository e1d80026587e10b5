/*
 * Holds a key and a value read from one JSON object; because the constructor is private, parse is
 * the only way to build one, and it turns a null object into null and missing fields into empty
 * strings.
 */
package com.mbridge.msdk.videocommon.config;

import app.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * Represents a single configuration entry with a key and value.
 */
public final class ConfigEntry {
    private String key;
    private String value;

    private ConfigEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static ConfigEntry parse(JSONObject json) {
        if (json != null) {
            try {
                String key = json.optString(StringDecryptor.decrypt(""));
                String value = json.optString(StringDecryptor.decrypt(""));
                return new ConfigEntry(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

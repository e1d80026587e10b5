/*
 * Pairs a unit id with an integer type and builds such pairs from JSON. resolve looks up a unit in
 * the global CacheConfig obtained from ConfigManager and falls back to a built-in default.
 * parseMap turns the stored array back into the map that CacheConfig keeps.
 */
package com.mbridge.msdk.videocommon.config;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.mbridge.msdk.videocommon.cache2.CacheConfig;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents ad unit configuration with unitId and type.
 */
public final class AdUnitConfig {
    private String unitId;
    private int type;

    public AdUnitConfig(String unitId, int type) {
        this.unitId = unitId;
        this.type = type;
    }

    private static AdUnitConfig buildDefault() {
        return new AdUnitConfig(StringDecryptor.decrypt(""), 1);
    }

    public final String getUnitId() {
        return unitId;
    }

    public final int getType() {
        return type;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt(""));
        LogFormatter.appendChar(builder, this.unitId, '\'', "");
        return LogFormatter.appendIntChar(builder, this.type, '}');
    }

    /**
     * An empty id goes straight to the default; any other id is looked up in the global unit map,
     * and a missing map or entry also ends at the default. getConfig runs first in every case, so
     * it can start a refresh, and if it throws before result is set the method returns null.
     */
    public static AdUnitConfig resolve(String unitId) {
        AdUnitConfig result = null;
        try {
            ConfigManager manager = ConfigManager.getInstance();
            CacheConfig cacheConfig = manager.getConfig();
            if (TextUtils.isEmpty(unitId)) {
                result = buildDefault();
            } else if (cacheConfig != null && cacheConfig.getUnitConfigs() != null) {
                result = cacheConfig.getUnitConfigs().get(unitId);
            }

            if (result == null) {
                result = buildDefault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null for a null or empty array. A null element throws inside the loop, so the whole
     * parse returns null rather than a partial map; for duplicate keys the later item wins.
     */
    public static Map<String, AdUnitConfig> parseMap(JSONArray array) {
        if (array != null && array.length() > 0) {
            try {
                HashMap<String, AdUnitConfig> configs = new HashMap<>();

                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.optJSONObject(i);
                    String unitId = item.optString(StringDecryptor.decrypt(""));
                    int type = item.optInt(StringDecryptor.decrypt(""));
                    // The map key is read from a third field of each item, separate from the unit
                    // id.
                    configs.put(item.optString(StringDecryptor.decrypt("")), new AdUnitConfig(unitId, type));
                }

                return configs;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The third field is read and discarded, so the result holds only the unit id and type;
     * missing fields become empty text and 0.
     */
    public static AdUnitConfig parse(JSONObject json) {
        if (json != null) {
            try {
                String unitId = json.optString(StringDecryptor.decrypt(""));
                int type = json.optInt(StringDecryptor.decrypt(""));
                json.optString(StringDecryptor.decrypt(""));
                return new AdUnitConfig(unitId, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

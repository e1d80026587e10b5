/*
 * Holds an index, a count and an optional ConfigEntry, and builds lists of rules from a JSON
 * array.
 */
package com.mbridge.msdk.videocommon.config;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a configuration rule with index, count and entry.
 */
public final class ConfigRule {
    private int index;
    private int count;
    private ConfigEntry entry;

    /**
     * ConfigManager builds its default rule through this constructor with index 1, count 15 and no
     * entry.
     */
    public ConfigRule(int index, int count, ConfigEntry entry) {
        this.index = index;
        this.count = count;
        this.entry = entry;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Null or empty input gives null. Missing numbers become 0 and a missing sub-object leaves
     * entry null, but a null element throws, so the whole list is discarded and null is returned.
     */
    public static List<ConfigRule> parseList(JSONArray array) {
        if (array != null && array.length() > 0) {
            ArrayList<ConfigRule> rules = new ArrayList<>();

            try {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.optJSONObject(i);
                    int index = item.optInt(StringDecryptor.decrypt(""));
                    int count = item.optInt(StringDecryptor.decrypt(""));
                    JSONObject entryJson = item.optJSONObject(StringDecryptor.decrypt(""));
                    ConfigEntry entry = null;
                    if (entryJson != null) {
                        entry = ConfigEntry.parse(entryJson);
                    }

                    rules.add(new ConfigRule(index, count, entry));
                }

                return rules;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

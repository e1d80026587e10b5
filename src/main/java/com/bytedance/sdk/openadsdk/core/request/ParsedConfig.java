/*
 * Parses a JSON array of objects into a label and a list of strings. parseKeyValues turns each
 * object into one map entry; the constructor then reads the label from one entry and expands
 * another entry, itself JSON array text, into items.
 */
package com.bytedance.sdk.openadsdk.core.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class ParsedConfig {
    private String label = "";
    private List<String> items = new ArrayList();

    public ParsedConfig(String content) {
        Map<String, Object> parsed;
        if (TextUtils.isEmpty(content)) {
            parsed = new HashMap<>();
        } else {
            parsed = parseKeyValues(content);
        }
        try {
            // A missing key yields null here, which replaces the empty default label.
            this.label = (String) parsed.get(StringDecryptor.decrypt(""));
            String itemsJson = (String) parsed.get(StringDecryptor.decrypt(""));
            // Text that is not a JSON array makes this throw; the catch prints the error and items
            // keeps its initial empty list.
            JSONArray arr = new JSONArray(itemsJson);
            this.items = new ArrayList();
            for (int i = 0; i < arr.length(); i++) {
                this.items.add(arr.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLabel() {
        return this.label;
    }

    public List<String> getItems() {
        return this.items;
    }

    // Reads a JSON array of objects into a map of one field to another; any error yields an empty map.
    private static final HashMap<String, Object> parseKeyValues(String content) {
        if (TextUtils.isEmpty(content)) {
            return new HashMap<>();
        }
        HashMap<String, Object> result = new HashMap<>();
        try {
            JSONArray configs = new JSONArray(content);
            for (int i = 0; i < configs.length(); i++) {
                JSONObject config = configs.optJSONObject(i);
                // A later object with the same key overwrites an earlier one. A non-object element
                // gives null here, and the resulting exception discards the whole map.
                result.put(config.optString(StringDecryptor.decrypt("")), config.optString(StringDecryptor.decrypt("")));
            }
        } catch (Exception e) {
            return new HashMap<>();
        }
        return result;
    }
}

/*
 * Static helpers that copy or reshape collected values. a(ConcurrentHashMap) builds a plain
 * HashMap snapshot in which JSONObject, JSONArray and Map values are replaced by one-level copies,
 * so changing a copy's top level does not touch the source. a(JSONObject) instead edits its
 * argument in place, turning List values into joined strings.
 */
package com.ironsource.environment.b;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    static {
        // Creates and discards an instance when the class loads; nothing is kept.
        new b();
    }

    /**
     * Values are tested as JSONObject, then JSONArray, then Map; any other value, Lists included,
     * is shared with the source. The copies are shallow, so nested values inside them are the same
     * references. Empty input gives an empty map, and entries added while the copy runs may or may
     * not appear.
     */
    public static HashMap<String, Object> a(ConcurrentHashMap<String, Object> data) throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value;

            if (entry.getValue() instanceof JSONObject) {
                value = b((JSONObject) entry.getValue());
            } else if (entry.getValue() instanceof JSONArray) {
                value = a((JSONArray) entry.getValue());
            } else if (entry.getValue() instanceof Map<?, ?>) {
                value = a((Map<String, Object>) entry.getValue());
            } else {
                map.put(entry.getKey(), entry.getValue());
                continue;
            }
            map.put(entry.getKey(), value);
        }

        return map;
    }

    private static Map<String, Object> a(Map<String, Object> map) {
        HashMap<String, Object> mapCopy = new HashMap<String, Object>();
        for (String key : map.keySet()) {
            mapCopy.put(key, map.get(key));
        }
        return mapCopy;
    }

    private static JSONArray a(JSONArray array) {
        JSONArray arrayCopy = new JSONArray();
        for (int i = 0; i < array.length(); ++i) {
            arrayCopy.put(array.opt(i));
        }
        return arrayCopy;
    }

    /**
     * Null input returns null. Each List value is replaced by its elements joined with a decrypted
     * separator, so a list of x and y becomes x, the separator and y as one string. The same
     * object is returned.
     */
    public static JSONObject a(JSONObject in) throws JSONException {
        if (in != null) {
            Iterator<?> keys = in.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = in.opt(key);
                if (value instanceof List<?>) {
                    String valueString = TextUtils.join(StringDecryptor.decrypt(""), (List<?>) value);
                    in.put(key, valueString);
                }
            }
        }

        return in;
    }

    private static JSONObject b(JSONObject in) throws JSONException {
        JSONObject jsonCopy = new JSONObject();

        Iterator<?> keys = in.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            jsonCopy.put(key, in.opt(key));
        }

        return jsonCopy;
    }
}

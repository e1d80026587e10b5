// Stand-in for AppLovin's CollectionUtils: comma lists, synchronized lists and maps as JSON.
package com.applovin.impl.sdk.utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    /** The parts of a text split at the delimiter (empty parts dropped). */
    public static List<String> explode(String text, String delimiter) {
        List<String> parts = new ArrayList<>();
        if (text == null || text.isEmpty()) return parts;
        if (delimiter == null || delimiter.isEmpty()) {
            parts.add(text);
            return parts;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    /** The strings trimmed, without the empty ones. */
    public static List<String> removeTrimmedEmptyStrings(List<String> items) {
        List<String> result = new java.util.ArrayList<>();
        if (items == null) return result;
        for (String item : items) {
            if (item == null) continue;
            String trimmed = item.trim();
            if (!trimmed.isEmpty()) result.add(trimmed);
        }
        return result;
    }

    public static List<String> explode(String text) {
        return explode(text, ",");
    }

    /** The first count items joined with commas. */
    public static String implode(List<String> items, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; items != null && i < items.size() && i < count; i++) {
            if (sb.length() > 0) sb.append(',');
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    public static <T> List<T> synchronizedList(int capacity) {
        return Collections.synchronizedList(new ArrayList<T>(capacity));
    }

    public static JSONObject toJson(Map<String, String> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}

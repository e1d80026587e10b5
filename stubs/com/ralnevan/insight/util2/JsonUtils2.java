// Stand-in for the APM crash SDK's JSON helpers: merging, trimming long arrays, presence checks.
package com.ralnevan.insight.util2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils2 {
    /** Copies each key of the source that the target lacks. */
    public static void mergeJson(JSONObject target, JSONObject source) {
        if (target == null || source == null) return;
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /** An array longer than max keeps its first head and last (max - head) items. */
    public static JSONArray trimJsonArray(int max, int head, JSONArray array) {
        if (array == null || array.length() <= max) return array == null ? new JSONArray() : array;
        JSONArray result = new JSONArray();
        for (int i = 0; i < head; i++) result.put(array.opt(i));
        for (int i = array.length() - (max - head); i < array.length(); i++) result.put(array.opt(i));
        return result;
    }

    public static boolean hasValue(JSONObject json, String key) {
        if (json == null) return false;
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) return false;
        if (value instanceof JSONArray) return ((JSONArray) value).length() > 0;
        if (value instanceof JSONObject) return ((JSONObject) value).length() > 0;
        return !String.valueOf(value).isEmpty();
    }
}

// Stand-in for the APM crash SDK's EntityDispatcher: hands a report to each upload target named in a
// stack text (one line each); with none named, to the host app alone.
package com.ralnevan.insight.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EntityDispatcher {
    public interface Callback {
        void onEntityBuilt(JSONObject entity);
    }

    /** The targets named in the text: the "aid:" lines. */
    public static JSONArray parseTargets(String text) {
        JSONArray targets = new JSONArray();
        if (text == null) return targets;
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("aid:")) targets.put(trimmed.substring(4).trim());
        }
        return targets;
    }

    public static void dispatch(JSONObject report, JSONArray targets, Callback callback) {
        if (targets == null || targets.length() == 0) {
            callback.onEntityBuilt(report);
            return;
        }
        for (int i = 0; i < targets.length(); i++) {
            try {
                JSONObject copy = new JSONObject(report.toString());
                CrashEntity.putNested(copy, CrashEntity.HEADER, "aid", targets.optString(i));
                callback.onEntityBuilt(copy);
            } catch (JSONException ignored) {
            }
        }
    }
}

// Stand-in for the APM crash SDK's settings cache: the server's settings array (first item: the settings
// object) as last fetched; before any is fetched, reporting is allowed with the defaults.
package com.ralnevan.insight.runtime;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CacheUtils {
    private static volatile JSONObject settings;
    private static volatile boolean loaded;

    /** Keeps the fetched settings array (also called with null when none could be read). */
    public static void load(JSONArray array, boolean fromServer) {
        settings = array != null ? array.optJSONObject(0) : null;
        loaded = true;
    }

    public static void cacheArray(JSONArray array, boolean fromServer) {
        load(array, fromServer);
    }

    public static boolean isReady() {
        return loaded;
    }

    public static boolean isConfigReady() {
        return settings != null;
    }

    /** Reporting is on unless the settings turn it off. */
    public static boolean isEnabled() {
        return settings == null || settings.optBoolean("enable", true);
    }

    public static boolean isCacheEnabled() {
        return settings != null && settings.optBoolean("cache", false);
    }

    public static boolean hasConfig(Object target) {
        return settings != null;
    }

    /** Whether events of the given kind may be sent (all, until the settings list some). */
    public static boolean isAllowed(Object target, String api) {
        JSONArray allowed = settings == null ? null : settings.optJSONArray("allowed");
        if (allowed == null) return true;
        for (int i = 0; i < allowed.length(); i++) {
            if (String.valueOf(api).equals(allowed.optString(i))) return true;
        }
        return false;
    }

    public static int getConfigState() {
        return settings != null ? 2 : loaded ? 1 : 0;
    }

    public static JSONArray getIgnoreThreadPatterns() {
        return settings == null ? null : settings.optJSONArray("ignore_threads");
    }

    public static int getVersion() {
        return settings == null ? 0 : settings.optInt("version", 0);
    }

    /** The integer at the given path of the settings (0 when absent). */
    public static int queryFlag(String[] path) {
        JSONObject node = settings;
        for (int i = 0; node != null && i < path.length - 1; i++) {
            node = node.optJSONObject(path[i]);
        }
        return node == null || path.length == 0 ? 0 : node.optInt(path[path.length - 1], 0);
    }
}

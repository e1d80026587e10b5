// Stand-in for AppLovin's general helpers: versions of the device and of optional libraries, maps made URL-
// and log-safe, alerts, and the checks (main thread, debuggable app, VPN) the SDK makes.
package com.applovin.impl.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;

import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Utils {
    public static String getAndroidOSInfo() {
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static Field getField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The SafeDK version, when SafeDK is in the app. */
    public static String getSafedkVersion() {
        return versionOf("com.safedk.android.SafeDK", "getVersion");
    }

    /** The user engagement SDK version, when it is in the app. */
    public static String getUserEngagementSdkVersion() {
        return versionOf("com.applovin.impl.privacy.UserEngagementSdk", "getVersion");
    }

    /** The ExoPlayer version code, or -1 when ExoPlayer is not in the app. */
    public static int tryToGetExoPlayerVersionCode() {
        try {
            return Class.forName("com.google.android.exoplayer2.ExoPlayerLibraryInfo").getField("VERSION_INT").getInt(null);
        } catch (Throwable t) {
            return -1;
        }
    }

    private static String versionOf(String className, String method) {
        try {
            Class<?> type = Class.forName(className);
            Object value = type.getMethod(method).invoke(type.getMethod("getInstance").invoke(null));
            return value != null ? value.toString() : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** The percent of the video that counts as completed (95 unless the ad names it). */
    public static int getVideoCompletionPercent(JSONObject adJson) {
        int percent = adJson != null ? adJson.optInt("video_completion_percent", -1) : -1;
        return percent > 0 && percent <= 100 ? percent : 95;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Whether the app is debuggable. */
    public static boolean isPubInDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether a VPN carries the traffic (unknown without a context: false). */
    public static boolean isVPNConnected() {
        return false;
    }

    /** Logs a no-fill answer for the publisher (no answer comes here). */
    public static void maybeHandleNoFillResponseForPublisher(String adUnitId, MaxAdFormat format, JSONObject response,
                                                             com.applovin.impl.sdk.CoreSdk sdk) {
        sdk.z().b("AppLovinSdk", "No fill for " + adUnitId + " (" + format + ")");
    }

    /** Moves a value to a new key. */
    public static void renameKeyInObjectMap(String oldKey, String newKey, Map<String, Object> map) {
        if (map.containsKey(oldKey)) map.put(newKey, map.remove(oldKey));
    }

    /** A short form of a key for logs (its last 5 characters). */
    public static String shortenKey(String key) {
        if (key == null) return "";
        return key.length() > 5 ? key.substring(key.length() - 5) : key;
    }

    public static void showAlert(String title, String message, Context context) {
        if (context == null) return;
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    public static Map<String, String> stringifyObjectMap(Map<String, Object> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    public static Map<String, String> toUrlSafeMap(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                result.put(entry.getKey(), URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (Exception e) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static long secondsToMillisLong(float seconds) {
        return (long) (seconds * TimeUnit.SECONDS.toMillis(1));
    }
}

// Stand-in for AppLovin's request helpers under their readable names: base URLs and endpoints (none is known
// here: the ad servers are absent), default headers and parameters, the app/device/user parts of a request
// body, and the handling of server answers (none arrives).
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SdkUtils {
    public static void addAppInfo(JSONObject body, CoreSdk sdk) {
        JsonUtils.putString(body, "package_name", sdk.getContext().getPackageName());
        JsonUtils.putString(body, "app_version", sdk.o());
    }

    public static void addDeviceInfo(JSONObject body, CoreSdk sdk) {
        JsonUtils.putString(body, "os", Build.VERSION.RELEASE);
        JsonUtils.putString(body, "model", Build.MODEL);
        JsonUtils.putString(body, "brand", Build.MANUFACTURER);
    }

    public static void addVersionInfo(JSONObject body, CoreSdk sdk) {
        JsonUtils.putString(body, "sdk_version", com.applovin.sdk.AppLovinSdk.VERSION);
    }

    public static void addUserData(JSONObject body, CoreSdk sdk) {
        String userId = sdk.m();
        if (StringUtils.isValidString(userId)) JsonUtils.putString(body, "user_id", userId);
    }

    /** The URL with the path appended (empty when the base URL is unknown). */
    public static String appendUrlParam(String baseUrl, String path, CoreSdk sdk) {
        return g_2.a(baseUrl, path, sdk);
    }

    public static JSONObject copyJson(JSONObject json) throws JSONException {
        return new JSONObject(json != null ? json.toString() : "{}");
    }

    public static String getBaseUrl(String path, CoreSdk sdk) {
        return g_2.a(path, sdk);
    }

    public static String getEndpoint(String path, CoreSdk sdk) {
        return g_2.b(path, sdk);
    }

    public static Map<String, String> getDefaultParameters(CoreSdk sdk) {
        return g_2.e(sdk);
    }

    public static Map<String, String> getHeaders(CoreSdk sdk) {
        return new HashMap<>(com.applovin.impl.sdk.y_2.b());
    }

    public static void handleErrorCode(int code, CoreSdk sdk) {
        g_2.a(code, sdk);
    }

    /** Whether the app is debuggable. */
    public static boolean isContextFlagged(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String resolveApiKey(String path, CoreSdk sdk) {
        return g_2.a(path, sdk);
    }

    public static String resolveBaseUrl(String path, CoreSdk sdk) {
        return g_2.b(path, sdk);
    }

    public static void updateSettings(JSONObject response, CoreSdk sdk) {
        g_2.d(response, sdk);
    }

    public static void updateStatsAndNetwork(JSONObject response, CoreSdk sdk) {
        g_2.c(response, sdk);
    }

    public static void updateUserMaps(JSONObject response, CoreSdk sdk) {
        g_2.e(response, sdk);
    }
}

// Stand-in for AppLovin's request helpers: endpoint URLs, default parameters and the handling of server
// answers. The ad servers are absent here, so no endpoint is known (requests are not sent) and no answer
// comes to be handled.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    /** The URL of a path on a base URL (none when the base is unknown). */
    public static String a(String baseUrl, String path, CoreSdk sdk) {
        if (!StringUtils.isValidString(baseUrl)) return "";
        return baseUrl.endsWith("/") || path.startsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    /** The URL of a path on the API endpoint. */
    public static String a(String path, CoreSdk sdk) {
        return a(sdk.a(com.applovin.impl.sdk.c.b.API_ENDPOINT), path, sdk);
    }

    /** The URL of a path on the backup API endpoint. */
    public static String b(String path, CoreSdk sdk) {
        return a(sdk.a(com.applovin.impl.sdk.c.b.API_BACKUP_ENDPOINT), path, sdk);
    }

    /** Handles an error code of the server (nothing to do without a server). */
    public static void a(int errorCode, CoreSdk sdk) {
    }

    /** Default request parameters. */
    public static Map<String, String> e(CoreSdk sdk) {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_key", sdk.x());
        params.put("package_name", sdk.J().getPackageName());
        return params;
    }

    /** The ad request endpoint. */
    public static String g(CoreSdk sdk) {
        return a("ad", sdk);
    }

    /** The backup ad request endpoint. */
    public static String h(CoreSdk sdk) {
        return b("ad", sdk);
    }

    /** The variables endpoint. */
    public static String i(CoreSdk sdk) {
        return a("variable", sdk);
    }

    /** The backup variables endpoint. */
    public static String j(CoreSdk sdk) {
        return b("variable", sdk);
    }

    // The parts of a server answer: settings, variables, zones, ... (no answer arrives here).

    public static void c(JSONObject response, CoreSdk sdk) {
    }

    public static void d(JSONObject response, CoreSdk sdk) {
    }

    public static void e(JSONObject response, CoreSdk sdk) {
    }

    public static void g(JSONObject response, CoreSdk sdk) {
    }

    public static void h(JSONObject response, CoreSdk sdk) {
    }
}

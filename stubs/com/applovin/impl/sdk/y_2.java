// Stand-in for AppLovin's user agent holder: reads the web view user agent once (on the main thread) and gives
// it as a request header.
package com.applovin.impl.sdk;

import android.webkit.WebSettings;

import java.util.HashMap;
import java.util.Map;

public class y_2 {
    private static volatile String userAgent;

    /** Reads the web view user agent (call on the main thread). */
    public static void a(CoreSdk sdk) {
        if (userAgent != null) return;
        try {
            userAgent = WebSettings.getDefaultUserAgent(sdk.J());
        } catch (Throwable t) {
            userAgent = System.getProperty("http.agent", "");
        }
    }

    /** The user agent header (empty when it was not read). */
    public static Map<String, String> b() {
        Map<String, String> headers = new HashMap<>();
        String agent = userAgent != null ? userAgent : System.getProperty("http.agent");
        if (agent != null) headers.put("User-Agent", agent);
        return headers;
    }
}

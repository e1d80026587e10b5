// Stand-in for ironSource's SDKUtils: URL encoding of parameters, the network configuration and product names.
package com.ironsource.sdk.utils;

import com.ironsource.sdk.model.Events;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;

public final class SDKUtils {
    private static JSONObject networkConfiguration = new JSONObject();

    public static String encodeString(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return "";
        }
    }

    public static String decodeString(String value) throws Exception {
        return URLDecoder.decode(value, "UTF-8");
    }

    /** The configuration the mediation layer passed in (none on this host). */
    public static JSONObject getNetworkConfiguration() {
        return networkConfiguration;
    }

    /** The product an ad type names: "interstitial", "rewarded(video)" or "banner"; null otherwise. */
    public static Events.ConsentState getProductType(String adType) {
        if (adType == null) return null;
        String type = adType.toLowerCase();
        if (type.startsWith("interstitial")) return Events.ConsentState.INTERSTITIAL;
        if (type.startsWith("rewarded")) return Events.ConsentState.REWARDED;
        if (type.startsWith("banner")) return Events.ConsentState.BANNER;
        return null;
    }
}

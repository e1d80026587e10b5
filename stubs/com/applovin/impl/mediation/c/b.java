// Stand-in for AppLovin's mediation request helpers: the mediation endpoint URLs (none is known: the ad
// servers are absent) and the handling of a mediation answer's settings (none arrives).
package com.applovin.impl.mediation.c;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

public class b {
    /** The mediation endpoint. */
    public static String a(CoreSdk sdk) {
        return com.applovin.impl.sdk.utils.g_2.a("mediate", sdk);
    }

    /** The backup mediation endpoint. */
    public static String b(CoreSdk sdk) {
        return com.applovin.impl.sdk.utils.g_2.b("mediate", sdk);
    }

    /** Takes the ad unit settings of an answer. */
    public static void a(JSONObject response, CoreSdk sdk) {
    }

    /** Takes the network settings of an answer. */
    public static void b(JSONObject response, CoreSdk sdk) {
    }
}

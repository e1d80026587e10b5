// Stand-in for AppLovin's waterfall entry under its readable name: one network's ad of a MAX waterfall,
// made from the server's ad JSON (network adapter class, display name, bid multiplier).
package com.applovin.impl.mediation.ad;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

public class MediatedAd extends com.applovin.impl.mediation.a.a {
    public MediatedAd(JSONObject adJson, JSONObject responseJson, com.applovin.impl.mediation.g_2 adapterWrapper, CoreSdk sdk) {
        super(responseJson, adJson, adapterWrapper, sdk);
    }

    public static MediatedAd fromJson(JSONObject adJson, JSONObject responseJson, CoreSdk sdk) {
        return new MediatedAd(adJson, responseJson != null ? responseJson : new JSONObject(), null, sdk);
    }

    @Override
    public com.applovin.impl.mediation.a.a a(com.applovin.impl.mediation.g_2 adapterWrapper) {
        return new MediatedAd(H(), I(), adapterWrapper, b_3);
    }

    public String getClassName() {
        return b("class", "");
    }

    public String getDisplayName() {
        return b("name", getClassName());
    }

    /** The bid multiplier, when the ad has one. */
    public Float getBidMultiplier() {
        return a("bid_multiplier", (Float) null);
    }
}

// Stand-in for AppLovin's installed-adapter report: the MAX adapters present in the app (none here), as JSON.
package com.applovin.impl.mediation.c;

import com.applovin.impl.mediation.adapters.AdapterRegistry;
import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONArray;

public class c {
    public static JSONArray a(CoreSdk sdk) {
        return AdapterRegistry.getAdapterInfoList(sdk);
    }
}

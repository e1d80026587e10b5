// Stand-in for AppLovin's record of one waterfall network's load: the network's name and its load error.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

import org.json.JSONObject;

public class MaxMediatedNetworkInfoImpl {
    private final String name;
    private final MaxError loadError;

    public MaxMediatedNetworkInfoImpl(JSONObject adapterInfo, MaxError loadError) {
        this.name = adapterInfo != null ? adapterInfo.optString("name", "") : "";
        this.loadError = loadError;
    }

    public String getName() {
        return name;
    }

    public MaxError getLoadError() {
        return loadError;
    }
}

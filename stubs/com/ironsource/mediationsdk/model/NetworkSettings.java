// Stand-in for ironSource's NetworkSettings: one mediated network's name and settings.
package com.ironsource.mediationsdk.model;

import org.json.JSONObject;

public class NetworkSettings {
    private final String providerName;
    private final JSONObject settings;

    public NetworkSettings(String providerName, JSONObject settings) {
        this.providerName = providerName;
        this.settings = settings;
    }
}

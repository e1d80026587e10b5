// Stand-in for ironSource's NetworkSettings: one mediated network's name and settings.
package com.ironsource.mediationsdk.model;

import org.json.JSONObject;

public class NetworkSettings {

    public NetworkSettings(String providerName, JSONObject settings) {
    }
}

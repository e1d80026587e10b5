/*
 * Parses one source of an ad format: a name, a ready flag that defaults to false, and primary and
 * secondary network lists. Both lists are read by the same method under two keys. Each network
 * entry is linked to an ad unit from the map that DebuggerManager filled, so the units must be
 * parsed before any SourceGroup is built.
 */
package com.applovin.impl.mediation.debugger.model.format;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SourceGroup {
    private final String name;
    private final boolean ready;
    private final List<NetworkInfo2> primaryNetworks;
    private final List<NetworkInfo2> secondaryNetworks;

    public SourceGroup(JSONObject source, Map<String, com.applovin.impl.mediation.debugger.a.b.b> adUnits, CoreSdk sdk) {
        name = JsonUtils.getString(source, StringDecryptor.decrypt(""), "");
        ready = JsonUtils.getBoolean(source, StringDecryptor.decrypt(""), Boolean.FALSE);
        primaryNetworks = parseNetworks(StringDecryptor.decrypt(""), source, adUnits, sdk);
        secondaryNetworks = parseNetworks(StringDecryptor.decrypt(""), source, adUnits, sdk);
    }

    /**
     * Returns a new list, empty when the key is missing, and skips entries that are not objects.
     */
    private List<NetworkInfo2> parseNetworks(String key, JSONObject source,
                                             Map<String, com.applovin.impl.mediation.debugger.a.b.b> adUnits,
                                             CoreSdk sdk) {
        List<NetworkInfo2> networks = new ArrayList<>();
        JSONArray json = JsonUtils.getJSONArray(source, key, new JSONArray());

        for (int i = 0; i < json.length(); i++) {
            JSONObject networkJson = JsonUtils.getJSONObject(json, i, null);
            if (networkJson == null) {
                continue;
            }

            String id = JsonUtils.getString(networkJson, StringDecryptor.decrypt(""), "");
            com.applovin.impl.mediation.debugger.a.b.b adUnit = adUnits.get(id);
            // A network whose id has no matching ad unit is logged and dropped. For example, if
            // the array lists ids x and y and only x is in the map, the result holds one
            // NetworkInfo2.
            if (adUnit == null) {
                sdk.z().e(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + id);
            } else {
                networks.add(new NetworkInfo2(networkJson, adUnit, sdk));
            }
        }

        return networks;
    }

    public List<NetworkInfo2> getPrimaryNetworks() {
        return primaryNetworks;
    }

    public List<NetworkInfo2> getSecondaryNetworks() {
        return secondaryNetworks;
    }

    public boolean isReady() {
        return ready;
    }
}

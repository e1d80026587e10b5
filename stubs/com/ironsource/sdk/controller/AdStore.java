// Stand-in for ironSource's AdStore: the ad requests in flight, by product and ad id.
package com.ironsource.sdk.controller;

import com.ironsource.sdk.listeners.SdkListener;
import com.ironsource.sdk.model.Events;
import com.ironsource.sdk.model.RequestInfo;

import java.util.HashMap;
import java.util.Map;

public class AdStore {
    private final Map<Events.ConsentState, Map<String, RequestInfo>> requests = new HashMap<>();

    public synchronized RequestInfo create(Events.ConsentState product, String adId, Map<String, String> params,
                                           SdkListener listener) {
        RequestInfo info = new RequestInfo(adId, adId, params, listener);
        put(product, adId, info);
        return info;
    }

    public synchronized void put(Events.ConsentState product, String adId, RequestInfo info) {
        Map<String, RequestInfo> byId = requests.get(product);
        if (byId == null) {
            byId = new HashMap<>();
            requests.put(product, byId);
        }
        byId.put(adId, info);
    }

    public synchronized RequestInfo get(Events.ConsentState product, String adId) {
        Map<String, RequestInfo> byId = requests.get(product);
        return byId == null ? null : byId.get(adId);
    }

    /** The product a request belongs to, or null when it is not stored. */
    public synchronized Events.ConsentState productOf(RequestInfo info) {
        for (Map.Entry<Events.ConsentState, Map<String, RequestInfo>> entry : requests.entrySet()) {
            if (entry.getValue().containsValue(info)) return entry.getKey();
        }
        return null;
    }
}

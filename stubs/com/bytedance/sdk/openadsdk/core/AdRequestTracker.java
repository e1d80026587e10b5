// Stand-in for the Pangle SDK's request/show tracker: remembers when each slot's ad was last requested and shown.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdRequestTracker {
    public static final Map<String, Long> lastRequest = new ConcurrentHashMap<>();
    public static final Map<String, Long> lastShow = new ConcurrentHashMap<>();

    private AdRequestTracker() {
    }

    private static String key(AdRequestInfo ad) {
        String slot = ad.getSlotId();
        return slot == null ? "" : slot;
    }

    public static void recordRequest(AdRequestInfo ad) {
        if (ad != null) lastRequest.put(key(ad), System.currentTimeMillis());
    }

    public static void recordShow(AdRequestInfo ad) {
        if (ad != null) lastShow.put(key(ad), System.currentTimeMillis());
    }
}

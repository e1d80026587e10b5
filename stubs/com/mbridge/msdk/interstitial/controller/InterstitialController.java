// Stand-in for the Mintegral SDK's interstitial controller state: the page offset per unit, the session id of the
// last reply, and the load callback the interstitial loader reports to.
package com.mbridge.msdk.interstitial.controller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InterstitialController {
    /** The highest page offset allowed per unit. */
    public static Map<String, Integer> maxOffsets = new ConcurrentHashMap<>();
    /** The session id of the last interstitial reply. */
    public static volatile String sessionId = "";
    private static final Map<String, Integer> offsets = new ConcurrentHashMap<>();

    private InterstitialController() {
    }

    public interface LoadListener {
        void onLoadSuccess(boolean bidding, String requestId);

        void onLoadFailed(boolean bidding, String message);
    }

    public static int getOffset(String unitId) {
        Integer offset = offsets.get(unitId);
        return offset == null ? 0 : offset;
    }

    public static void setOffset(String unitId, int offset) {
        offsets.put(unitId, offset);
    }
}

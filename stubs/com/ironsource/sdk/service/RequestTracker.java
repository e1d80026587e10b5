// Stand-in for ironSource's RequestTracker: when each ad request started, for the load-time events.
package com.ironsource.sdk.service;

import java.util.HashMap;
import java.util.Map;

public final class RequestTracker {
    private static final Map<String, Long> started = new HashMap<>();

    public static synchronized void track(String adId, long time) {
        started.put(adId, time);
    }

    /** Milliseconds since the request started, or -1 when it was not tracked. */
    public static synchronized long getTrackedValue(String adId) {
        Long start = started.get(adId);
        return start == null ? -1L : System.currentTimeMillis() - start;
    }

    public static synchronized void remove(String adId) {
        started.remove(adId);
    }
}

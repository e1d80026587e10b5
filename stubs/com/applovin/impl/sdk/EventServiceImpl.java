// Stand-in for AppLovin's event service: tracks the app-open event (kept locally; no server receives it).
package com.applovin.impl.sdk;

import java.util.ArrayList;
import java.util.List;

public class EventServiceImpl {
    private final List<String> tracked = new ArrayList<>();

    public EventServiceImpl(CoreSdk sdk) {
    }

    public synchronized void maybeTrackAppOpenEvent() {
        if (!tracked.contains("landing")) tracked.add("landing");
    }
}

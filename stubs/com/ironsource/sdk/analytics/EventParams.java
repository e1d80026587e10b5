// Stand-in for ironSource's analytics event parameters: a chainable map.
package com.ironsource.sdk.analytics;

import java.util.HashMap;
import java.util.Map;

public class EventParams {
    public final Map<String, Object> data = new HashMap<>();

    public EventParams put(String key, Object value) {
        data.put(key, value);
        return this;
    }
}

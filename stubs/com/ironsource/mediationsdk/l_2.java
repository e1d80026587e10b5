// Stand-in for ironSource's metadata store: key/values the publisher sets for the networks.
package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
    private static final Map<String, Object> metaData = new HashMap<>();

    public static synchronized void a(String key, Object value) {
        metaData.put(key, value);
    }
}

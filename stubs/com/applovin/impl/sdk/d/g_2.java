// Stand-in for AppLovin's stats manager: counters and timers by stat key, kept for the SDK's reports.
package com.applovin.impl.sdk.d;

import com.applovin.impl.sdk.CoreSdk;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private final Map<String, Long> values = new HashMap<>();

    public g_2(CoreSdk sdk) {
    }

    /** Counts one more. */
    public synchronized void a(f_2 key) {
        b(key, 1L);
    }

    /** Adds to a counter; returns the new value. */
    public synchronized long b(f_2 key, long amount) {
        Long value = values.get(key.a());
        long next = (value == null ? 0L : value) + amount;
        values.put(key.a(), next);
        return next;
    }

    /** A counter's value (0 when unset). */
    public synchronized long b(f_2 key) {
        Long value = values.get(key.a());
        return value == null ? 0L : value;
    }

    /** Stores the current time under the key (a timer start). */
    public synchronized void c(f_2 key) {
        values.put(key.a(), System.currentTimeMillis());
    }

    /** Clears the counters. */
    public synchronized void d() {
        values.clear();
    }
}

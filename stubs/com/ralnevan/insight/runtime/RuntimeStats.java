// Stand-in for the APM crash SDK's RuntimeStats: counts the reports made in this run.
package com.ralnevan.insight.runtime;

import java.util.concurrent.atomic.AtomicInteger;

public final class RuntimeStats {
    public static final Counter counter = new Counter();

    public static final class Counter {
        private final AtomicInteger value = new AtomicInteger();

        /** Counts one more report and returns the count. */
        public int current() {
            return value.incrementAndGet();
        }
    }
}

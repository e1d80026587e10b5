// Stand-in for the APM crash SDK's list of threads whose stacks are left out of thread dumps.
package com.ralnevan.insight.util2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class NetworkErrors {
    private static final Set<String> NAMES = new HashSet<>(Arrays.asList(
            "insight-worker", "insight-anr-watchdog", "FinalizerDaemon", "FinalizerWatchdogDaemon",
            "ReferenceQueueDaemon", "HeapTaskDaemon", "Signal Catcher"));

    public static Set<String> getErrorNames() {
        return NAMES;
    }
}

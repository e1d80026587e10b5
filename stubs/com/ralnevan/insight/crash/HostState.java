// Stand-in for the APM crash SDK's launch-window rule: a crash this soon after start is a launch crash.
package com.ralnevan.insight.crash;

import com.ralnevan.insight.InsightCore;

public final class HostState {
    static final long LAUNCH_WINDOW_MS = 10000L;

    public static boolean isInLaunchWindow(long crashTime) {
        long start = InsightCore.getStartTime();
        return start > 0 && crashTime - start >= 0 && crashTime - start < LAUNCH_WINDOW_MS;
    }
}

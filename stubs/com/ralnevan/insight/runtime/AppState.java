// Stand-in for the APM crash SDK's AppState: 1 while an activity of the host is resumed, else 0.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.runtime.collect.ActivityTracker;

public final class AppState {
    public static int getState() {
        try {
            return ActivityTracker.getInstance().isResumed() ? 1 : 0;
        } catch (Throwable t) {
            return -1;
        }
    }
}

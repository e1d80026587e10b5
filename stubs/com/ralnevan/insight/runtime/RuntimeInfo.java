// Stand-in for the APM crash SDK's RuntimeInfo: the host's run state (foreground or background).
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.runtime.collect.ActivityTracker;

public final class RuntimeInfo {
    public static final class State {
        public static String get() {
            try {
                return ActivityTracker.getInstance().isResumed() ? "foreground" : "background";
            } catch (Throwable t) {
                return "unknown";
            }
        }
    }
}

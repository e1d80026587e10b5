// Stand-in for the APM crash SDK's ProcessHistory: finds when a crash of a process was recorded.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.record.CrashRecorder;

public final class ProcessHistory {
    /** The recorded time of the crash nearest the given time, as text; throws when none is recorded. */
    public static String findTime(long timestamp, String process) {
        long found = CrashRecorder.getInstance().findNearest(timestamp);
        if (found < 0) throw new IllegalStateException("no crash recorded near " + timestamp);
        return String.valueOf(found);
    }

    public static void reset() {
        CrashRecorder.getInstance().clear();
    }
}

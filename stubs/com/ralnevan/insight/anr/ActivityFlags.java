// Stand-in for the APM crash SDK's ActivityFlags: whether an ANR dialog is waiting and whether to stop polling for it.
package com.ralnevan.insight.anr;

public final class ActivityFlags {
    private static volatile boolean stopped;

    /** No system ANR dialog is shown to this host. */
    public static boolean hasWaiting() {
        return false;
    }

    public static boolean shouldStop() {
        return stopped;
    }
}

// Stand-in for the APM crash SDK's BaseWatcher: told when the main looper starts and ends each message.
package com.ralnevan.insight.anr;

public class BaseWatcher {
    /** Uptime (ms) at which the current message dispatch started or ended. */
    public static long startTime;
    /** Main-thread CPU time (ms) at that moment. */
    public static long endTime;

    public volatile boolean active;

    public boolean isReady() {
        return false;
    }

    public void onStart(String scene) {
        active = true;
    }

    public void onStop(String scene) {
        active = false;
    }
}

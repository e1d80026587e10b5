// Stand-in for the APM crash SDK's public Npth facade: whether uploading is stopped and whether this run crashed.
package com.ralnevan.insight;

import com.ralnevan.insight.crash.CrashHandler;

public final class Npth {
    private static volatile boolean stopUpload;

    public static boolean isStopUpload() {
        return stopUpload;
    }

    /** A crash is being handled in this process. */
    public static boolean hasCrash() {
        return CrashHandler.isCrashing();
    }

    /** A Java crash is being handled on another thread while this one crashes too. */
    public static boolean hasCrashWhenJavaCrash() {
        return CrashHandler.isCrashing() && !CrashHandler.isInCrashHandler();
    }
}

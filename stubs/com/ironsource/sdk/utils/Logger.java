// Stand-in for ironSource's SDK Logger: tagged log lines, written only when logging is enabled.
package com.ironsource.sdk.utils;

import android.util.Log;

public final class Logger {
    private static volatile boolean enabled;

    /** Turns logging on for a debug mode above 0. */
    public static void enableLogging(int debugMode) {
        enabled = debugMode > 0;
    }

    public static void i(String tag, String message) {
        if (enabled) Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (enabled) Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

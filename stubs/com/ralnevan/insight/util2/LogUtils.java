// Stand-in for the APM crash SDK's LogUtils: the reporter's own log lines.
package com.ralnevan.insight.util2;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "Insight";

    public static void log(Object message) {
        if (message instanceof Throwable) {
            Log.w(TAG, "", (Throwable) message);
        } else {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void logDebug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logInfo(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(TAG, tag + " " + message);
    }

    public static void logWarn(Throwable error) {
        Log.w(TAG, "", error);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "", error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}

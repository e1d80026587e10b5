// Stand-in for the Mintegral SDK's logger: every spelling the SDK code calls writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? "MBridge" : tag;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag(tag), text(msg), t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.d(tag(tag), text(msg), t);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), text(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag(tag), text(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag(tag), text(msg), t);
    }

    public static void logException(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void eLog(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void eLog(String tag, String msg, Throwable t) {
        Log.e(tag(tag), text(msg), t);
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        Log.e(tag(tag), text(msg), t);
    }
}

// Stand-in for AppLovin's SDK logger: tagged log lines (verbose ones only with verbose logging on); the
// static forms are the always-on user-facing lines.
package com.applovin.impl.sdk;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "AppLovinSdk";

    private final CoreSdk sdk;

    public SdkLogger(CoreSdk sdk) {
        this.sdk = sdk;
    }

    private boolean verbose() {
        return sdk != null && sdk.p().isVerboseLoggingEnabled();
    }

    private static String line(String tag, String message) {
        return "[" + tag + "] " + message;
    }

    /** Debug line. */
    public void a(String tag, String message) {
        if (verbose()) Log.d(TAG, line(tag, message));
    }

    /** Verbose line. */
    public void b(String tag, String message) {
        if (verbose()) Log.v(TAG, line(tag, message));
    }

    /** Error line with its cause. */
    public void b(String tag, String message, Throwable error) {
        Log.e(TAG, line(tag, message), error);
    }

    /** Error line. */
    public void e(String tag, String message) {
        Log.e(TAG, line(tag, message));
    }

    /** Warning line. */
    public void d(String tag, String message) {
        Log.w(TAG, line(tag, message));
    }

    /** Always-on information line. */
    public static void f(String tag, String message) {
        Log.i(TAG, line(tag, message));
    }

    /** Always-on warning line. */
    public static void i(String tag, String message) {
        Log.w(TAG, line(tag, message));
    }

    /** Warning line. */
    public void c(String tag, String message) {
        d(tag, message);
    }

    /** Always-on error line with its cause. */
    public static void c(String tag, String message, Throwable error) {
        Log.e(TAG, line(tag, message), error);
    }

    public void debug(String tag, String message) {
        a(tag, message);
    }

    public void verbose(String tag, String message) {
        b(tag, message);
    }

    public void info(String tag, String message) {
        if (verbose()) Log.i(TAG, line(tag, message));
    }

    public void warn(String tag, String message) {
        d(tag, message);
    }

    public void error(String tag, String message) {
        e(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        b(tag, message, error);
    }

    public void logThrowable(String tag, String message, Throwable error) {
        b(tag, message, error);
    }
}

// Stand-in for the Pangle playable bridge's logger: errors go to the callback the host sets, else to the platform log.
package com.bytedance.sdk.openadsdk.jsbridge2;

import android.util.Log;

public final class JsLogger {
    private static volatile LogCallback callback;

    private JsLogger() {
    }

    public static void setLogCallback(LogCallback logCallback) {
        callback = logCallback;
    }

    public static void error(String tag, String msg, Throwable throwable) {
        LogCallback c = callback;
        if (c != null) c.logError(tag, msg, throwable);
        else Log.e(tag, String.valueOf(msg), throwable);
    }

    public interface LogCallback {
        void logDebug(String tag, String msg);

        void logError(String tag, String msg, Throwable throwable);
    }
}

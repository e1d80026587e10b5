// Stand-in for the Pangle SDK's network-config debug logger.
package com.bytedance.sdk.component.e.d;

import android.util.Log;

public class NetLog {
    /** Lowest level that is logged. */
    public Level level = Level.a;

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Log levels, lowest first. */
    public enum Level {
        a, c
    }

    /** Holder of the shared logger. */
    public static final class Holder {
        public static final NetLog instance = new NetLog();
    }

    /** Tag type of the logger's process callbacks. */
    public interface Tag {
    }
}

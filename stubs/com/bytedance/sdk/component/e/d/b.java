// Stand-in for the Pangle SDK's network-config debug logger.
package com.bytedance.sdk.component.e.d;

import android.util.Log;

public class b {
    /** Lowest level that is logged. */
    public a a_4 = a.a;

    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Log levels, lowest first. */
    public enum a {
        a, c
    }

    /** Holder of the shared logger. */
    public static final class d {
        public static final b a = new b();
    }

    /** Tag type of the logger's process callbacks. */
    public interface c {
    }
}

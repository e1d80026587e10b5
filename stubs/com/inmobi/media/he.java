// Stand-in for the InMobi SDK (not served): its log.
package com.inmobi.media;

import android.util.Log;

public final class he {
    private he() {
    }

    public static void a(byte level, String tag, String message) {
        Log.println(level <= 1 ? Log.ERROR : level == 2 ? Log.DEBUG : Log.VERBOSE, tag, message);
    }
}

// Stand-in for com.google.android.exoplayer2.util.Log (ExoPlayer): hands on to android.util.Log.
package com.google.android.exoplayer2.util;

public final class Log {
    private Log() {
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}

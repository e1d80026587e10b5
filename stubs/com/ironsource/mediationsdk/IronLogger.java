// Stand-in for ironSource's IronLogger: the SDK's key/value debug log lines.
package com.ironsource.mediationsdk;

import android.util.Log;

public class IronLogger {
    private static final String TAG = "IronSource";

    public static void log(String key, Object value) {
        Log.d(TAG, key + ": " + value);
    }
}

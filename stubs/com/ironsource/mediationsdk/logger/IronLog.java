// Stand-in for ironSource's IronLog: log channels.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void verbose(String message) {
        Log.v("IronSource", name() + ": " + message);
    }

    public void warning(String message) {
        Log.w("IronSource", name() + ": " + message);
    }

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}

// Stand-in for ironSource's logger manager: writes tagged lines at or above the set level.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronSourceLoggerManager extends IronSourceLogger {
    private static final IronSourceLoggerManager INSTANCE = new IronSourceLoggerManager();

    public static IronSourceLoggerManager getLogger() {
        return INSTANCE;
    }

    public void log(IronSourceTag tag, String message, int level) {
        if (level >= 3) {
            Log.e("IronSource", tag + ": " + message);
        } else {
            Log.i("IronSource", tag + ": " + message);
        }
    }
}

// Stand-in for the AdColony SDK (not served): its log of events on an ad view.
package com.adcolony.sdk;

import android.util.Log;

public final class y_2 {
    private y_2() {
    }

    public static void b(z0 target, String message, int level) {
        Log.println(level < Log.VERBOSE ? Log.DEBUG : Math.min(level, Log.ASSERT), "AdColony", message + " " + target);
    }
}

// Stand-in for the IAB Open Measurement SDK's Omid entry point (copy shipped in the inmobi SDK): activation state.
package com.iab.omid.library.inmobi;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    public static String getVersion() {
        return "1.3.0-inmobi";
    }

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}

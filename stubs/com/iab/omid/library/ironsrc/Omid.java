// Stand-in for the IAB Open Measurement SDK's Omid entry point (copy shipped in the ironsrc SDK): activation state.
package com.iab.omid.library.ironsrc;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    public static String getVersion() {
        // Fixed string; the SDK returns its own version string.
        return "stand-in";
    }

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}

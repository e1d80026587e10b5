// Stand-in for the IAB Open Measurement SDK's Omid entry point (copy shipped in the vungle SDK): activation state.
package com.iab.omid.library.vungle;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    /**
     * Nothing in this stub ever sets the flag, so this always gives false; in the Open Measurement
     * SDK, Omid.activate turns it on.
     */
    public static boolean isActive() {
        return active;
    }
}

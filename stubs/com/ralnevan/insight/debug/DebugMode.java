// Stand-in for the APM crash SDK's DebugMode: whether a debugger is attached.
package com.ralnevan.insight.debug;

import android.os.Debug;

public final class DebugMode {
    public static boolean isEnabled() {
        return Debug.isDebuggerConnected();
    }
}

// Stand-in for the APM crash SDK's MemoryInfoCompat: the Debug.MemoryInfo totals older APIs hide.
package com.ralnevan.insight.util2;

import android.os.Debug;

public final class MemoryInfoCompat {
    public static int getTotalPrivateClean(Debug.MemoryInfo info) {
        return info.getTotalPrivateClean();
    }

    public static int getTotalSharedClean(Debug.MemoryInfo info) {
        return info.getTotalSharedClean();
    }

    public static int getTotalSwappablePss(Debug.MemoryInfo info) {
        return info.getTotalSwappablePss();
    }
}

// Stand-in for the APM crash SDK's SystemMemoryUtils: the device's total memory.
package com.ralnevan.insight.util2;

import android.app.ActivityManager;

public final class SystemMemoryUtils {
    public static long getTotalMem(ActivityManager.MemoryInfo info) {
        return info.totalMem;
    }
}

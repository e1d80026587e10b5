// Stand-in for the APM crash SDK's collector of BLOCK reports: the common report steps of BaseCrashCollector.
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public class BlockCrashCollector extends BaseCrashCollector {
    public BlockCrashCollector(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.BLOCK, context, tracker, batteryMonitor);
    }
}

// Stand-in for the APM crash SDK's collector of NATIVE reports: the common report steps of BaseCrashCollector.
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public class NativeCrashCollector extends BaseCrashCollector {
    public NativeCrashCollector(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.NATIVE, context, tracker, batteryMonitor);
    }
}

// Stand-in for the APM crash SDK's collector of custom Java reports: the common report steps of BaseCrashCollector.
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public class HostState extends BaseCrashCollector {
    public HostState(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.CUSTOM_JAVA, context, tracker, batteryMonitor);
    }
}

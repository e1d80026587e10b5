// Stand-in for the APM crash SDK's collector of LOG reports: the common report steps of BaseCrashCollector.
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public class LogCrashCollector extends BaseCrashCollector {
    public LogCrashCollector(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.LOG, context, tracker, batteryMonitor);
    }
}

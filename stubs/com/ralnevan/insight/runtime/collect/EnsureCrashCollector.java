// Stand-in for the APM crash SDK's collector of ENSURE reports: the common report steps of BaseCrashCollector.
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public class EnsureCrashCollector extends BaseCrashCollector {
    public EnsureCrashCollector(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.ENSURE, context, tracker, batteryMonitor);
    }
}

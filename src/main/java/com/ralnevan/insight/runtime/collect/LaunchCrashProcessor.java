/*
 * Collector for CrashType.LAUNCH built like the JAVA one. Step 0 attaches a header with basic data
 * and crash info, steps 1 and 2 fill runtime, device and app data, and step 5 adds custom data.
 * Unlike the JAVA collector, it puts no markers on the entity at step 0 and does not call
 * onBeforeCollect.
 */
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.launch.DeviceId;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util2.CrashReportUtils;

import static app.strings.StringDecryptor.decrypt;

public class LaunchCrashProcessor extends BaseCrashCollector {
    public LaunchCrashProcessor(Context context, ActivityTracker activityTracker,
                               BatteryMonitor batteryMonitor) {
        super(CrashType.LAUNCH, context, activityTracker, batteryMonitor);
    }

    @Override
    public CrashEntity runStep(int step, CrashEntity crashEntity) {
        crashEntity = super.runStep(step, crashEntity);
        switch (step) {
            case 0:
                Header header = Header.create(context);
                header.fillBasic();
                crashEntity.setHeader(header);
                CrashReportUtils.putCrashInfo(crashEntity, header, crashType);
                break;
            case 1:
                header = crashEntity.getHeader();
                header.fillRuntime();
                header.fillDevice();
                break;
            case 2:
                header = crashEntity.getHeader();
                Header.fillApp(header);
                // A failure while writing the DeviceId value into the header JSON is swallowed, so
                // step 2 still returns the entity with its app data filled.
                try {
                    crashEntity.getHeader().getJson().put(decrypt(""),
                            DeviceId.getDeviceId(context));
                } catch (Throwable ignored) {}
                break;
            case 5:

                Header.fillCustom(crashEntity.getHeader());
            default:
                break;
        }
        return crashEntity;
    }
}

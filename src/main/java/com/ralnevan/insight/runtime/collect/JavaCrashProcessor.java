/*
 * Collector for CrashType.JAVA whose runStep first lets the base class handle the step and then
 * adds its own part. Step 0 marks the entity, calls onBeforeCollect and attaches a header with
 * basic data. Steps 1 and 2 fill runtime, device and app data into that header, and step 5 adds
 * custom data.
 */
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util2.CrashReportUtils;

import static app.strings.StringDecryptor.decrypt;

public class JavaCrashProcessor extends BaseCrashCollector {

    public JavaCrashProcessor(Context context, ActivityTracker activityTracker,
                              BatteryMonitor batteryMonitor) {
        super(CrashType.JAVA, context, activityTracker, batteryMonitor);
    }


    @Override
    public CrashEntity runStep(int step, CrashEntity crashEntity) {
        crashEntity = super.runStep(step, crashEntity);
        switch (step) {
            case 0:
                crashEntity.put(decrypt(""), 1);
                crashEntity.put(decrypt(""), (Object) decrypt(""));
                onBeforeCollect(crashEntity);
                Header header = Header.create(context);
                header.fillBasic();
                crashEntity.setHeader(header);
                CrashReportUtils.putCrashInfo(crashEntity, header, crashType);
                break;
            case 1:
                // Reuses the header attached at step 0, so this step expects step 0 to have run on
                // the same entity.
                header = crashEntity.getHeader();
                header.fillRuntime();
                header.fillDevice();
                break;
            case 2:
                Header.fillApp(crashEntity.getHeader());
                break;
            case 5:
                Header.fillCustom(crashEntity.getHeader());
            default:

        }
        return crashEntity;
    }
}

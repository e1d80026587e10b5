/*
 * Collects ANR reports with the base step pipeline. finishRecord then adds a header with basic,
 * extra, runtime, device and SDK info, adds the process name, and passes record, header and crash
 * type to CrashReportUtils.
 */
package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import app.strings.StringDecryptor;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util2.CrashReportUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;

public class AnrCollector extends BaseCrashCollector {

    public AnrCollector(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.ANR, context, tracker, batteryMonitor);
    }

    @Override
    public CrashEntity finishRecord(CrashEntity crash) {
        CrashEntity record = super.finishRecord(crash);
        Header header = Header.create(context);

        Header.fillBasicInfo(header);
        Header.fillExtraInfo(header);

        header.addRuntimeInfo();
        header.addDeviceInfo();
        header.addSdkInfo();
        record.setHeader(header);

        record.put(StringDecryptor.decrypt(""),
                (Object) ProcessInfoUtils.getProcessName(context));
        CrashReportUtils.putCrashInfo(record, header, crashType);
        return record;
    }

    /**
     * Returning true makes step 4 of the base pipeline call onAfterCollect.
     */
    @Override
    public boolean isHeaderRequired() {
        return true;
    }
}

// Stand-in for the Mintegral SDK's report saving: event reports go to the report table until the next send.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.ClickReport;

public final class ReportUtils {
    private ReportUtils() {
    }

    public static void saveReport(ClickReport report, Context context, String unitId) {
        if (report == null || context == null) {
            return;
        }
        report.setUnitId(unitId);
        ReportDao.getInstance(CacheDatabase.getInstance(context)).insert(report);
    }

    public static void saveErrorReport(ClickReport report, Context context, String unitId) {
        saveReport(report, context, unitId);
    }
}

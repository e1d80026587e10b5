// Stand-in for the Mintegral SDK's report timer: each run sends the report lines queued so far.
package com.mbridge.msdk.foundation.same.report.scheduler;

import com.mbridge.msdk.foundation.same.report.ReportManager;

public final class ReportScheduler {
    private ReportScheduler() {
    }

    public static void run() {
        ReportManager.getInstance().flush();
    }
}

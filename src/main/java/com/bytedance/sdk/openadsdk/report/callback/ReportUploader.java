/*
 * When tracking is enabled in settings, uploads a thread-pool statistics report through
 * EventReporter on the general thread pool; null statistics are ignored.
 */
package com.bytedance.sdk.openadsdk.report.callback;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.StatsListener;
import app.task.ThreadPools;
import app.task.ThreadStats;

public class ReportUploader implements StatsListener {

    @Override
    public void onStats(final ThreadStats threadStats) {
        if(AppContext.getSettings().isTrackingEnabled()) {
            if (threadStats == null) return;
            // The task calls toJson again when it runs, so the uploaded JSON reflects threadStats
            // at that moment, not at the time of this call.
            threadStats.toJson();
            ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt("")) {
                @Override
                public void run() {
                    EventReporter.getInstance().sendWithObject(StringDecryptor.decrypt(""), threadStats.toJson());
                }
            });
        }
    }
}

// Stand-in for the Mintegral SDK's report sender: sends report texts, stored reports, crash logs and report files
// through the report client, and keeps a failed report for the next round.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.ReportRecord;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.FileIoUtils;

import java.io.File;

public final class ReportSender {
    private final Context context;

    public ReportSender(Context context) {
        this(context, 0);
    }

    public ReportSender(Context context, int mode) {
        this.context = context;
    }

    private void post(String url, String text, String unitId, ReportCallback callback) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        new HttpReportExecutor(context).send(0, TextUtils.isEmpty(url) ? HostManager.getInstance().customUrl : url,
                ReportRequestFactory.create(text, context, unitId), callback == null ? new ReportCallback() {
                } : callback);
    }

    /** Sends the report lines queued so far. */
    public void send() {
        ReportManager.getInstance().flush();
    }

    public void send(String key, String content, String unitId, ReportCallback callback) {
        post(null, content, unitId, callback);
    }

    /** Sends a stored report; one that fails goes back to the table. */
    public void send(final ReportRecord record, boolean last) {
        post(record.getUrl(), record.getContent(), null, new ReportCallback() {
            @Override
            public void onFailure(String message) {
                ReportDao.getInstance(CacheDatabase.getInstance(context)).insert(record);
            }
        });
    }

    /** Reports a settings request that failed on the given host. */
    public void send(String error, String host) {
        post(null, "key=setting_fail&host=" + host + "&reason=" + error, null, null);
    }

    /** Sends a saved report file and deletes it once sent. */
    public void send(String url, final File file) {
        post(url, FileIoUtils.readFile(file), null, new ReportCallback() {
            @Override
            public void onSuccess(String result) {
                file.delete();
            }
        });
    }

    /** Sends a crash log and deletes its file once sent. */
    public void sendCrashReport(String content, final File file) {
        post(null, content, null, new ReportCallback() {
            @Override
            public void onSuccess(String result) {
                if (file != null) {
                    file.delete();
                }
            }
        });
    }
}

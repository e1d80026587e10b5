// Stand-in for the Mintegral SDK's report batcher: queues report lines and sends them together once the
// batch size from the settings is reached.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;

import java.util.ArrayList;
import java.util.List;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final List<String> pending = new ArrayList<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    private static SdkConfig config() {
        return SettingCacheManager.getInstance().getSettingOrDefault(DeviceInfoManager.getInstance().getUserId());
    }

    /** Reports are batched when the settings ask for batches of more than one line. */
    public boolean isBatching() {
        return DeviceInfoManager.getInstance().getContext() != null && config().getBatchSize() > 1;
    }

    public void add(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        boolean full;
        synchronized (pending) {
            pending.add(line);
            full = pending.size() >= config().getBatchSize();
        }
        if (full) {
            flush();
        }
    }

    /** Sends the queued lines, one per row. */
    public void flush() {
        String body;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            body = TextUtils.join("\n", pending);
            pending.clear();
        }
        Context context = DeviceInfoManager.getInstance().getContext();
        if (context != null) {
            new HttpReportExecutor(context).send(0, HostManager.getInstance().customUrl,
                    ReportRequestFactory.create(body, context), new ReportCallback() {
                    });
        }
    }
}

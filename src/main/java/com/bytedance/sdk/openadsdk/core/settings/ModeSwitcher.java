/*
 * Holds a process-wide mode value, starting at 1, that decides whether the application's work
 * queues run. setMode stores a new value and acts only when it differs: mode 1 restarts the queues
 * through AppContext, and mode 2 stops each queue that AppContext currently returns. isPrimaryMode
 * reports whether the value is 1. In the shown code, StatsUploader.handleVerify calls setMode
 * after each parsable upload response.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.util.Log;

import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

public class ModeSwitcher {
    /**
     * An AtomicInteger, so a value written from a response callback thread is seen by other
     * threads; isPrimaryMode is true until a response sets 2.
     */
    private static AtomicInteger mode = new AtomicInteger(1);

    public static boolean isPrimaryMode() {
        return mode.get() == 1;
    }

    // Only modes 1 and 2 are accepted; a change restarts or stops the queues accordingly.
    public static void setMode(int currentMode) {
        if (currentMode == 1 || currentMode == 2) {
            boolean changed = false;
            try {
                // Queue work follows only a real change: a second setMode(2) in a row finds the
                // value already 2 and returns early, so the queues are stopped once.
                if (mode.get() != currentMode) {
                    changed = true;
                    mode.set(currentMode);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (!changed) return;
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isPrimaryMode());
            if (isPrimaryMode()) {
                AppContext.restartQueues();
            } else {
                // The first three queues share one try, so a throw while stopping one skips the
                // rest of that group; the report and track queues each have their own try and are
                // still stopped.
                try {
                    if (AppContext.getAdEventQueue() != null) {
                        AppContext.getAdEventQueue().stop();
                    }
                    if (AppContext.getStatsQueue() != null) {
                        AppContext.getStatsQueue().stop();
                    }
                    if (AppContext.getLogQueue() != null) {
                        AppContext.getLogQueue().stop();
                    }
                } catch (Throwable throwable1) {
                    throwable1.printStackTrace();
                }
                try {
                    if (AppContext.getReportQueue() != null) {
                        AppContext.getReportQueue().stop();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    if (AppContext.getTrackQueue() != null) {
                        AppContext.getTrackQueue().stop();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}

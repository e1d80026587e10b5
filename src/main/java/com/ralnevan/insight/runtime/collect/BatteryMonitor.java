/*
 * Registers a broadcast receiver through a task posted to TaskExecutor.getDefault() and keeps the
 * last percentage it computed, which getProgress returns. Until the first matching broadcast
 * arrives, or if registration fails, getProgress returns 0.
 */
package com.ralnevan.insight.runtime.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.runtime.TaskExecutor;

import static app.strings.StringDecryptor.decrypt;

public class BatteryMonitor {

    private int progress;

    public BatteryMonitor(final Context context) {
        // Registration runs later rather than in the constructor, so construction returns at once
        // and any failure is only logged.
        TaskExecutor.getDefault().post(new Runnable() {
            @Override
            public void run() {
                try {
                    registerReceiver(context);
                } catch (Throwable e) {
                    ErrorLogger.getInstance().logError(decrypt(""), e);
                }
            }
        });
    }

    private void registerReceiver(Context context) {
        BatteryReceiver receiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter(
                decrypt(""));
        context.registerReceiver(receiver, intentFilter);
    }

    public int getProgress() {
        return progress;
    }

    public class BatteryReceiver extends BroadcastReceiver {
        private BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (decrypt("").equals(intent.getAction())) {
                    // The two int extras default to 0 and 100, so a broadcast missing both yields
                    // 0. With 45 and 90 the percent is 4500/90 = 50.0, which is stored as 50 after
                    // truncation.
                    int current = intent.getIntExtra(decrypt(""), 0);
                    int total = intent.getIntExtra(decrypt(""), 100);
                    float percent = current * 100.0f / total;
                    setProgress((int) (percent));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private void setProgress(int progress) {
        this.progress = progress;
    }
}

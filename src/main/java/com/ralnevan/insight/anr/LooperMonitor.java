/*
 * Turns the main looper's message log lines into start and stop callbacks for registered watchers.
 * install() adds a Printer through MessagePrinterHook. Lines beginning with '>' mark the start of
 * a dispatch and '<' its end, and both go to dispatch(), which stamps shared times on BaseWatcher
 * before calling the watchers.
 */
package com.ralnevan.insight.anr;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

public class LooperMonitor {
    private static final CopyOnWriteArrayList<BaseWatcher> records = new CopyOnWriteArrayList<>();
    private static BaseWatcher current;
    private static Printer printer;
    private static volatile boolean installed;
    private static volatile CostListener costListener;
    private static volatile boolean counting = false;
    private static long totalNanos = 0;
    private static int counted = 0;

    public static void install() {
        if (installed) {
            return;
        }
        installed = true;
        printer = new Printer() {
            @Override
            public void println(String log) {
                if (TextUtils.isEmpty(log)) {
                    return;
                }
                if (log.charAt(0) == '>') {
                    dispatch(true, log);
                } else if (log.charAt(0) == '<') {
                    dispatch(false, log);
                }
            }
        };
        MessagePrinterHook.install();
        MessagePrinterHook.addPrinter(printer);
    }

    public static void addRecord(BaseWatcher Record) {
        synchronized (records) {
            records.add(Record);
        }
    }

    /**
     * Runs on the looper thread for each log line. startTime is wall milliseconds from
     * System.nanoTime and endTime is the thread's CPU milliseconds; both are static, so watchers
     * must read them during this call. current is started before the list and stopped after it,
     * bracketing the others.
     */
    public static void dispatch(boolean isStart, String log) {
        long startTime = System.nanoTime();
        BaseWatcher.startTime = startTime / 1000000L;
        BaseWatcher.endTime = SystemClock.currentThreadTimeMillis();
        if (isStart) {
                if (current != null && current.isReady()) {
                    current.onStart(log);
                }
        }
        // dispatching
        CopyOnWriteArrayList<BaseWatcher> watchers = records;
        for (int i = 0; i < watchers.size(); i++) {
            BaseWatcher record = watchers.get(i);
            if (record == null || !record.isReady()) {
                // A watcher that stopped being ready mid-message still gets its stop, so active
                // does not stay set.
                if (!isStart && record.active) {
                    record.onStop("");
                }
                continue;
            }

            if (isStart) {
                //如果已经active，说明没有被stop
                if (!record.active) {
                    record.onStart(log);
                }
            } else {
                if (record.active) {
                    record.onStop(log);
                }
            }
        }
        if (!isStart) {
                if (current != null && current.isReady()) {
                    current.onStop("");
                }
        }

        // While counting, this sums the method's own cost. The report fires on the call where
        // counted was already 1000, that is after 1,001 calls, and then counting turns off.
        if (counting) {
            totalNanos += (System.nanoTime() - startTime);
            if (counted++ >= 1000) {
                if (costListener != null) {
                    costListener.onCost(totalNanos);
                }
                counted = 0;
                totalNanos = 0;
                counting = false;
            }
        }
    }

    public interface CostListener {

        void onCost(long costNanos);
    }

}

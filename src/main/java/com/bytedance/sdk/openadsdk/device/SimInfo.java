/*
 * Keeps the carrier name, MCC and MNC in static fields that a background RefreshTask fills from
 * TelephonyManager. Each getter calls refreshIfStale, which schedules a refresh at most once every
 * ten minutes and not while one is running, then returns the current field at once. The first call
 * can therefore return null before the task has run.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.task.PriorityTask;
import app.task.ThreadPools;
import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class SimInfo {
    private static String operatorName;
    private static String mccCode;
    private static String mncCode;
    /**
     * Starts true and is cleared by updateSimInfo when the SIM state is absent or unknown. getMcc
     * returns null while it is false.
     */
    private static volatile boolean simReady = true;

    public static String getOperatorName() {
        RefreshTask.refreshIfStale();
        return operatorName;
    }

    public static String getMcc() {
        try {
            // 获取SIM卡的mcc, 如果失败,则使用运营商的mcc
            RefreshTask.refreshIfStale();

            Configuration configuration = com.bytedance.sdk.openadsdk.core.AppContext.getContext().getResources().getConfiguration();
            // A non-zero mcc from the resource Configuration is preferred over the value parsed
            // from the operator code. A value of 0 means the configuration has no mcc.
            String mcc = configuration.mcc != 0 ? String.valueOf(configuration.mcc) : mccCode;
            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + configuration.mcc + StringDecryptor.decrypt("") + mccCode);
            if (!simReady) {
                // 未检测到sim卡
                Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (simReady ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("")));
                return null;
            }
            return mcc;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }


    public static String getMnc() {
        RefreshTask.refreshIfStale();
        return mncCode;
    }

    public static void refresh() {
        updateSimInfo();
    }

    private static void updateSimInfo() {
        // simReady is reset before the SIM state is read, so a SIM inserted since the last run is
        // seen. Each TelephonyManager call has its own try block, so one failure does not stop the
        // other reads.
        Context context = com.bytedance.sdk.openadsdk.core.AppContext.getContext();
        try {
            if (context == null) {
                return;
            }
            simReady = true;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            String simOperatorName = null;
            try {
                final int simState = telephonyManager.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        // no sim
                        simReady = false;
                        break;
                }
                Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(simReady ? "" : ""));
            } catch (Throwable tt) {
                tt.printStackTrace();
            }

            String networkOperator = null;
            try {
                simOperatorName = telephonyManager.getSimOperatorName();
            } catch (Throwable exception) {
            }
            try {
                networkOperator = telephonyManager.getNetworkOperator();
            } catch (Throwable throwable) {
            }
            String tmpMcc = null;
            String tmpMnc = null;
            // Falls back to the SIM operator code when the network code is null or shorter than
            // five characters. Example: "31026" has length 5, so substring(0, 3) gives MCC "310"
            // and the rest gives MNC "26".
            if (networkOperator == null || networkOperator.length() < 5) {
                try {
                    networkOperator = telephonyManager.getSimOperator();
                } catch (Throwable throwable) {
                }
            }
            if (!TextUtils.isEmpty(networkOperator)) {
                if (networkOperator.length() > 4) {
                    tmpMcc = networkOperator.substring(0, 3);
                    tmpMnc = networkOperator.substring(3);
                }
            }
            // Only non-empty values overwrite the fields, so a failed read keeps the previous
            // values.
            if (!TextUtils.isEmpty(simOperatorName)) {
                operatorName = simOperatorName;
            }
            if (!TextUtils.isEmpty(tmpMcc)) {
                mccCode = tmpMcc;
            }
            if (!TextUtils.isEmpty(tmpMnc)) {
                mncCode = tmpMnc;
            }
        } catch (Throwable th) {
        }
    }


    public static class RefreshTask extends PriorityTask {
        private static AtomicLong lastRunTime = new AtomicLong(0);
        public static AtomicBoolean running = new AtomicBoolean(false);

        public RefreshTask(String tag, int priority) {
            super(tag, priority);
        }

        /**
         * lastRunTime is set before the task is queued, so calls in the next ten minutes return
         * without scheduling again. The running flag covers the time the task itself is working.
         */
        public static void refreshIfStale() {
            if (running.get()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastRunTime.get() >= TimeUnit.MINUTES.toMillis(10L)) {
                lastRunTime.set(now);
                ThreadPools.executeGeneral(new SimInfo.RefreshTask(StringDecryptor.decrypt(""), 5));
            }
        }

        @Override
        public void run() {
            // updateSimInfo catches its own errors, so running is reset once refresh returns.
            running.set(true);
            refresh();
            running.set(false);
        }
    }
}

/*
 * Builds a CrashEntity in numbered steps that subclasses can change. collectAll runs steps 0 to
 * getStepCount()-1 through runStep, lets an optional Interceptor2 replace the entity before and
 * after each step, then passes the result to finishRecord. The steps add start and plugin info,
 * process and user data, the state provider's progress with callback extras, an optional hook
 * call, and storage figures; index 3 adds nothing here. Each step's elapsed uptime is written into
 * the entity. isHeaderRequired, shouldAttachActivityState and shouldAddStorageInfo let subclasses
 * switch parts on or off.
 */
package com.ralnevan.insight.runtime.collect;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.ralnevan.insight.AttachUserData;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICommonParams;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.StackTraceUtils;
import com.ralnevan.insight.util2.StorageUtils;
import com.ralnevan.insight.util2.ThreadCountUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseCrashCollector {

    /**
     * onStep may replace the entity before a step, and onStepEnd after it, with a flag for the
     * last step. onError receives any throwable from either callback or from the step.
     */
    public interface Interceptor2 {
        CrashEntity onStep(int step, CrashEntity crashEntity);

        CrashEntity onStepEnd(int step, CrashEntity crashEntity, boolean isLastStep);

        void onError(Throwable throwable);
    }

    public CrashType crashType;

    public Context context;
    public ICommonParams commonParams;
    public ActivityTracker activityTracker;
    /**
     * May be null; addStateInfo then writes 0.
     */
    public BatteryMonitor stateProvider;

    public BaseCrashCollector(CrashType crashType, Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        this.crashType = crashType;
        this.context = context;
        this.activityTracker = tracker;
        this.stateProvider = batteryMonitor;
        // Fetched once in the constructor, so InsightCore's config manager must be available when
        // a collector is built.
        this.commonParams = InsightCore.getConfigManager().getCommonParams();
    }

    /**
     * A subclass returning more than 6 reaches runStep indexes that the switch ignores.
     */
    public int getStepCount() {
        return 6;
    }

    public void onBeforeCollect(final CrashEntity eventRecord) {
    }

    public void onAfterCollect(final CrashEntity eventRecord) {
    }

    /**
     * A null entity is replaced by a new one, so callers must use the return value. Index 3 and
     * unlisted indexes return the entity unchanged.
     */
    public CrashEntity runStep(final int step, CrashEntity eventRecord) {
        if (eventRecord == null) {
            eventRecord = new CrashEntity();
        }

        switch (step) {
            case 0:
                addCommonInfo(eventRecord);
                break;
            case 1:
                addProcessInfo(eventRecord);
                attachUserData(eventRecord);
                break;
            case 2:
                addStateInfo(eventRecord);
                break;
            case 4:
                applyHeaderIfNeeded(eventRecord);
                break;
            case 5:
                addStorageInfo(eventRecord);
                break;
        }

        return eventRecord;
    }

    /**
     * Calls onAfterCollect only when isHeaderRequired is true; the base onAfterCollect is empty.
     */
    public CrashEntity applyHeaderIfNeeded(final CrashEntity eventRecord) {
        if (isHeaderRequired()) {
            onAfterCollect(eventRecord);
        }
        return eventRecord;
    }

    public CrashEntity finishRecord(CrashEntity eventRecord) {
        return eventRecord;
    }

    public boolean isHeaderRequired() {
        return false;
    }

    public CrashEntity addCommonInfo(final CrashEntity eventRecord) {
        eventRecord.setStartInfo(InsightCore.getStartTime(), InsightCore.getStartDuration());
        if (InsightCore.isFlagSet()) {
            eventRecord.put(StringDecryptor.decrypt(""), 1);
        }

        try {
            eventRecord.setPluginInfo(commonParams.getPluginInfo());
        } catch (Throwable th) {
            try {
                Map<String, Integer> result = new HashMap<>();
                result.put( StringDecryptor.decrypt("")+ StackTraceUtils.stackTraceToString(th),0);
                eventRecord.setPluginInfo(result);
            } catch (Throwable ignored) {
            }
        }

        eventRecord.appendData(InsightCore.getCustomData());
        eventRecord.put(StringDecryptor.decrypt(""), (Object) ProcessInfoUtils.getProcessName(InsightCore.getContext()));
        return eventRecord;
    }

    public CrashEntity addProcessInfo(final CrashEntity eventRecord) {
        if (!ProcessInfoUtils.isMainProcess(InsightCore.getContext())) {
            eventRecord.put(StringDecryptor.decrypt(""), 1);
        }
        eventRecord.put(StringDecryptor.decrypt(""), android.os.Process.myPid());
        eventRecord.setProcessExtra(InsightCore.getProcessExtra());
        // Activity state is attached only when the subclass allows it and a tracker was supplied.
        if (shouldAttachActivityState() && activityTracker != null) {
            eventRecord.setActivityTracker(activityTracker);
        }
        try {
            eventRecord.setPatchInfo(commonParams.getPatchInfo());
        } catch (Throwable th) {
            try {
                eventRecord.setPatchInfo(Arrays.asList(StringDecryptor.decrypt("")
                        + StackTraceUtils.stackTraceToString(th)));
            } catch (Throwable ignored) {
            }
        }
        String tagMsg = InsightCore.getTagMessage();
        if (tagMsg != null) {
            eventRecord.put(StringDecryptor.decrypt(""), (Object) tagMsg);
        }
        eventRecord.put(StringDecryptor.decrypt(""), !ProcessInfoUtils.isDebugOrForeground(context));
        return eventRecord;
    }

    public boolean shouldAttachActivityState() {
        return true;
    }

    public boolean shouldAddStorageInfo() {
        return true;
    }

    public CrashEntity addStorageInfo(final CrashEntity eventRecord) {
        if (shouldAddStorageInfo()) {
            eventRecord.appendData(StorageUtils.getStorageInfo(context));
        }
        return eventRecord;
    }

    public CrashEntity addStateInfo(final CrashEntity eventRecord) {
        eventRecord.put(StringDecryptor.decrypt(""), stateProvider == null ? 0 : stateProvider.getProgress());
        eventRecord.mergeData(InsightCore.getCallbackManager().getExtraInfo());
        return eventRecord;
    }

    /**
     * Merges each user-data callback's output into one nested object and each header-data
     * callback's output into another, creating either if missing. The map key for each callback's
     * duration includes its class name and the map size at that moment, so two callbacks of the
     * same class still get distinct keys. A throwing callback has its error stored through
     * putError, and the loop continues.
     */
    private void attachUserData(CrashEntity record) {
        List<AttachUserData> list = InsightCore.getCallbackManager().getUserDataCallbacks(crashType);
        Map<String, Long> map = new HashMap<>();
        JSONObject data = record.getData().optJSONObject(StringDecryptor.decrypt(""));
        if (data == null) {
            data = new JSONObject();
            record.put(StringDecryptor.decrypt(""), data);
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    AttachUserData attachUserData = list.get(i);
                    long start = SystemClock.uptimeMillis();
                    CrashEntity.mergeInto(data, attachUserData.getUserData(crashType));
                    map.put(StringDecryptor.decrypt("") + attachUserData.getClass().getName() + StringDecryptor.decrypt("") + map.size(), SystemClock.uptimeMillis() - start);
                } catch (Throwable th) {
                    CrashEntity.putError(data, th);
                }
            }
        }
        try {
            // The thread count is added even when there are no callbacks; a failure is ignored.
            data.put(StringDecryptor.decrypt(""), ThreadCountUtils.countThreads());
        } catch (Throwable ignored) {
        }
        List<AttachUserData> list2 = InsightCore.getCallbackManager().getHeaderDataCallbacks(crashType);
        if (list2 != null) {
            JSONObject headDatas = record.getData().optJSONObject(StringDecryptor.decrypt(""));
            if (headDatas == null) {
                headDatas = new JSONObject();
                record.put(StringDecryptor.decrypt(""), headDatas);
            }
            for (int i2 = 0; i2 < list2.size(); i2++) {
                try {
                    AttachUserData attachUserData2 = list2.get(i2);
                    long start2 = SystemClock.uptimeMillis();
                    CrashEntity.mergeInto(headDatas, attachUserData2.getUserData(crashType));
                    map.put(StringDecryptor.decrypt("") + attachUserData2.getClass().getName() + StringDecryptor.decrypt("") + map.size(), SystemClock.uptimeMillis() - start2);
                } catch (Throwable th2) {
                    CrashEntity.putError(headDatas, th2);
                }
            }
        }
        // Timings from both loops are written last, all into the user-data object; a failed put is
        // skipped.
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            try {
                data.put(entry.getKey(), entry.getValue());
            } catch (Throwable th3) {
            }
        }
    }


    // With splitSteps, each step after the first collects into a fresh entity that is merged back.
    public CrashEntity collectAll(@Nullable CrashEntity crashEntity, @Nullable Interceptor2 interceptor2, boolean splitSteps) {
        if (crashEntity == null) {
            crashEntity = new CrashEntity();
        }
        CrashEntity crashEntity2 = crashEntity;
        // getStepCount is re-read each iteration, including for the last-step flag below.
        for (int i = 0; i < getStepCount(); i++) {
            long start = SystemClock.uptimeMillis();
            if (interceptor2 != null) {
                try {
                    crashEntity2 = interceptor2.onStep(i, crashEntity2);
                } catch (Throwable th) {
                    interceptor2.onError(th);
                }
            }
            // A throwing step leaves the entity as the step left it, and the loop continues with
            // the next step.
            try {
                crashEntity2 = runStep(i, crashEntity2);
            } catch (Throwable th2) {
                if (interceptor2 != null) {
                    interceptor2.onError(th2);
                }
            }
            if (interceptor2 != null) {
                try {
                    crashEntity2 = interceptor2.onStepEnd(i, crashEntity2, i == getStepCount() - 1);
                } catch (Throwable th3) {
                    interceptor2.onError(th3);
                }
                // splitSteps applies only when an interceptor is given; step 0's entity, as
                // returned by the interceptor, replaces the caller's entity.
                if (splitSteps) {
                    if (i != 0) {
                        crashEntity.mergeData(crashEntity2.getData());
                    } else {
                        crashEntity = crashEntity2;
                    }
                    crashEntity2 = new CrashEntity();
                }
            }
            // The elapsed time includes the interceptor calls and is stored as text on the main
            // entity, under a key LogFormatter builds from the step index.
            crashEntity.putString(LogFormatter.buildIntSuffix("", new StringBuilder(), i), String.valueOf(SystemClock.uptimeMillis() - start));
        }
        // The base finishRecord returns the entity unchanged; subclasses complete the record
        // there.
        return finishRecord(crashEntity);
    }
}

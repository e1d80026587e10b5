/*
 * Builds the report for an uncaught Java exception. onCrash creates a directory for this crash
 * under the data directory, marks it with CrashHandler and a native marker file, then passes an
 * anonymous Interceptor2 to CrashManager.process. In that interceptor, onStep adds different data
 * to the CrashEntity for each step number, and onStepEnd writes each step's entity to its own file
 * in the crash directory. The interceptor reads onCrash's parameters and an out-of-memory flag
 * computed once, so every step sees the same values. After processing, the time elapsed since the
 * crash is added to the returned entity.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.SystemClock;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.anr.EventRecorder;
import com.ralnevan.insight.anr.MessageQueueHelper;
import com.ralnevan.insight.debug.DebugMode;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.AppState;
import com.ralnevan.insight.runtime.HistoryCollector;
import com.ralnevan.insight.runtime.collect.ActivityTracker;
import com.ralnevan.insight.runtime.collect.BaseCrashCollector;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.util2.FeatureSwitch;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.PathUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.StackTraceUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports Java crashes through the CrashCallback interface and accepts every throwable it is
 * offered.
 */
public class JavaCrashReporter implements CrashCallback {
    /**
     * Used for the data directory and, through contextOf, for memory info in steps 2 and 4.
     */
    private Context context;

    public JavaCrashReporter(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldHandle(Throwable throwable) {
        return true;
    }

    @Override
    public void onCrash(final long crashTime, final Thread thread, final Throwable throwable, final String dirName, File file, final String extraInfo, final boolean extraFlag) {
        // The crash directory is named after dirName, which step 5 also records in the entity.
        final File crashDir = new File(PathUtils.getDataDir(this.context), dirName);
        // The directory is marked with CrashHandler before any file is created in it.
        CrashHandler.getInstance().addMark(crashDir.getName());
        crashDir.mkdirs();
        FileUtils2.createNativeMarkerFile(crashDir);
        // Computed once so steps 2 and 4 agree: memory info is added in step 2 for an
        // out-of-memory error and in step 4 otherwise, never in both.
        final boolean isOutOfMemory = StackTraceUtils.isOutOfMemory(throwable);
        BaseCrashCollector.Interceptor2 interceptor2 = new BaseCrashCollector.Interceptor2() {
            // Holds the uptime at the start of the most recent onStep call.
            public long startTime = 0;

            // Writes the entity of each finished step to its own file unless that step is switched off.
            @Override
            public CrashEntity onStepEnd(int step, CrashEntity crashEntity, boolean flag) {
                // When the switch for this step is enabled, no file is written; the entity is
                // returned unchanged either way.
                if (FeatureSwitch.isEnabled(FeatureSwitch.stepFlag(step))) {
                    return crashEntity;
                }
                // Only a RuntimeException from the write is caught and printed; the entity is
                // still returned.
                try {
                    // The file name is the directory name, a fixed part and the step number, so
                    // step 3 gives a name ending in "3".
                    File stepFile = new File(crashDir, crashDir.getName() + StringDecryptor.decrypt("") + step);
                    FileUtils2.writeJsonToFile(stepFile, crashEntity.getJson(), false);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return crashEntity;
            }

            // Fills the crash entity in stages; the step selects which data is added.
            @Override
            public CrashEntity onStep(int step, CrashEntity crashEntity) {
                this.startTime = SystemClock.uptimeMillis();
                String key;
                boolean value;
                // Step 0 records the stack trace, the OOM flag, the constant 1, the crash time,
                // the activity count and the last activity event time.
                if (step == 0) {
                    crashEntity.put(StringDecryptor.decrypt(""), (Object) StackTraceUtils.stackTraceToString(throwable));
                    crashEntity.put(StringDecryptor.decrypt(""), Boolean.valueOf(isOutOfMemory));
                    crashEntity.put(StringDecryptor.decrypt(""), Integer.valueOf(1));
                    crashEntity.put(StringDecryptor.decrypt(""), Long.valueOf(crashTime));
                    crashEntity.put(StringDecryptor.decrypt(""), Integer.valueOf(ActivityTracker.getActivityCount(ActivityTracker.getInstance())));
                    crashEntity.put(StringDecryptor.decrypt(""), Long.valueOf(ActivityTracker.getLastEventTime()));
                    // With no extra info, step 0 ends here and the later flag entry is not
                    // written.
                    if (extraInfo == null) {
                        return crashEntity;
                    }
                    crashEntity.put(StringDecryptor.decrypt(""), (Object) extraInfo);
                    crashEntity.putString(StringDecryptor.decrypt(""), extraInfo);
                    // A false extraFlag also ends the step, so the shared putString below runs for
                    // step 0 only when extraFlag is true.
                    if (!extraFlag) {
                        return crashEntity;
                    }
                    key = StringDecryptor.decrypt("");
                    value = extraFlag;
                } else if (step == 1) {
                    // A null thread is recorded with an empty name.
                    crashEntity.put(StringDecryptor.decrypt(""), thread != null ? (Object) thread.getName() : "");
                    // myTid gives the thread that runs this step, which need not be the crashed
                    // thread.
                    crashEntity.put(StringDecryptor.decrypt(""), Integer.valueOf(android.os.Process.myTid()));
                    crashEntity.putString(StringDecryptor.decrypt(""),
                            Npth.hasCrashWhenJavaCrash() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                    crashEntity.putString(StringDecryptor.decrypt(""),
                            NativeImpl.hasNativeCrash() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                    // Registered callbacks get the entity as filled so far, with false as the
                    // third argument.
                    CrashHandler.getInstance().notifyCrashCallbacks(thread, throwable, false, crashEntity);
                    return crashEntity;
                } else if (step == 2) {
                    if (isOutOfMemory) {
                        ProcessInfoUtils.putMemoryInfo(JavaCrashReporter.contextOf(JavaCrashReporter.this), crashEntity.getJson());
                    }
                    JSONArray history = EventRecorder.getInstance().toJsonArray();
                    // One uptime sample is shared by the snapshot and the message collection so
                    // both describe the same moment.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    JSONObject snapshot = EventRecorder.getInstance().snapshot(uptimeMillis).toJson();
                    JSONArray events = MessageQueueHelper.collectMessages(100, uptimeMillis);
                    crashEntity.put(StringDecryptor.decrypt(""), (Object) history);
                    crashEntity.put(StringDecryptor.decrypt(""), snapshot);
                    crashEntity.put(StringDecryptor.decrypt(""), (Object) events);
                    crashEntity.putString(StringDecryptor.decrypt(""), String.valueOf(AppState.getState()));
                    // Like step 0, step 2 sets key and value and falls through to the shared
                    // putString.
                    key = StringDecryptor.decrypt("");
                    value = DebugMode.isEnabled();
                } else if (step == 3) {
                    // The current thread's name is passed in; a null result adds no entry.
                    JSONObject threads = StackTraceUtils.getAllThreadStacks(Thread.currentThread().getName());
                    if (threads != null) {
                        crashEntity.put(StringDecryptor.decrypt(""), threads);
                    }
                    JSONArray records = HistoryCollector.toJsonArray(InsightCore.getHistory());
                    crashEntity.put(StringDecryptor.decrypt(""), (Object) records);
                    return crashEntity;
                } else if (step == 4) {
                    if (!isOutOfMemory) {
                        ProcessInfoUtils.putMemoryInfo(JavaCrashReporter.contextOf(JavaCrashReporter.this), crashEntity.getJson());
                    }
                    return crashEntity;
                } else if (step == 5) {
                    crashEntity.put(StringDecryptor.decrypt(""), (Object) dirName);
                    return crashEntity;
                } else {
                    // Any other step number leaves the entity unchanged.
                    return crashEntity;
                }
                // Reached only from step 0 with extraFlag true, or from step 2; the boolean is
                // stored as the string "true" or "false".
                crashEntity.putString(key, String.valueOf(value));
                return crashEntity;
            }

            // Errors reported to the interceptor are ignored.
            @Override
            public void onError(Throwable error) {
            }
        };
        // Processing takes the Java crash type, a null second argument and this interceptor.
        CrashEntity entity = CrashManager.getInstance().process(CrashType.JAVA, null, interceptor2, true);
        // Milliseconds since the crash; for example 1999 ms gives "1999" as the extra and "1" for
        // seconds, since integer division truncates.
        long currentTimeMillis = System.currentTimeMillis() - crashTime;
        try {
            entity.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            entity.putExtra(StringDecryptor.decrypt(""), String.valueOf(currentTimeMillis));
            entity.putString(StringDecryptor.decrypt(""), String.valueOf(currentTimeMillis / 1000));
        } catch (Throwable error) {
            // A failure while adding these entries is logged and does not stop onCrash.
            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), error);
        }
        // When switch 4 is enabled, onCrash returns at this point.
        if (FeatureSwitch.isEnabled(4)) {
            return;
        }
        FeatureSwitch.isEnabled(2048);
    }

    /**
     * Returns the constant 6.
     */
    public static int getVersion() {
        return 6;
    }

    /**
     * Static accessor that lets the anonymous interceptor read the reporter's context.
     */
    public static Context contextOf(JavaCrashReporter reporter) {
        return reporter.context;
    }
}

/*
 * Records a crash as a launch crash report. onCrash hands off to reportLaunchCrash, which creates
 * a per-process directory under the data dir and marks it through CrashHandler and a native marker
 * file. It then asks CrashManager to build a CrashEntity in numbered steps through an
 * Interceptor2. onStep fills the entity for steps 0 to 5 with stack, thread, process, device,
 * message queue, thread stack and memory data, and onStepEnd may save the partial JSON to a
 * per-step file. After the entity is built, the time elapsed since the crash is added.
 */
package com.ralnevan.insight.launch;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.strings.StringDecryptor;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.anr.EventRecorder;
import com.ralnevan.insight.anr.MessageQueueHelper;
import com.ralnevan.insight.crash.CrashCallback;
import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.files.LaunchMarker;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.DataCache;
import com.ralnevan.insight.runtime.collect.ActivityTracker;
import com.ralnevan.insight.runtime.collect.BaseCrashCollector;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.util2.FeatureSwitch;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.PathUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.StackTraceUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaunchCrashReporter implements CrashCallback {
    private Context context;

    public LaunchCrashReporter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldHandle(Throwable t) {
        // Accepts every throwable with no filtering.
        return true;
    }

    @Override
    public void onCrash(
            final long crashTime,
            final Thread thread,
            final Throwable throwable,
            String processName,
            File logFile,
            String javaStack,
            boolean local) {
        reportLaunchCrash(crashTime, thread, throwable, processName, logFile, javaStack, local);
    }

    /**
     * Synchronized on this reporter, so concurrent crashes on several threads build their reports
     * one at a time.
     */
    private synchronized void reportLaunchCrash(
            final long crashTime,
            final Thread thread,
            final Throwable throwable,
            String processName,
            File logFile,
            String javaStack,
            boolean local) {

        // Directory named after the process under the data dir; mkdirs leaves an existing one in
        // place, so repeated crashes in one process share it.
        File file = new File(PathUtils.getDataDir(context), processName);
        CrashHandler.getInstance().addMark(file.getName());
        file.mkdirs();
        FileUtils2.createNativeMarkerFile(file);
        // Decides where memory info is gathered: in step 2 for an out-of-memory throwable and in
        // step 4 otherwise, so the entity gets it in only one of the two steps.
        final boolean memoryRestart = StackTraceUtils.isOutOfMemory(throwable);
        CrashEntity crashCollector = CrashManager.getInstance().process(
                CrashType.LAUNCH,
                null,
                new BaseCrashCollector.Interceptor2() {
                    public long startTime = 0;

                    @Override
                    public void onError(Throwable e) {
                    }

                    // fills the entity step by step
                    @Override
                    public CrashEntity onStep(int step, CrashEntity entity) {
                        startTime = SystemClock.uptimeMillis();
                        switch (step) {
                            // Step 0 stores the throwable's stack, crash flags, crash time and
                            // launch data from ActivityTracker. The Java stack entries are added
                            // only when javaStack is non-null, and one more entry only when local
                            // is also true.
                            case 0: {
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) StackTraceUtils.stackTraceToString(throwable));
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) ((StringDecryptor)null).decrypt(""));
                                entity.put(((StringDecryptor)null).decrypt(""), memoryRestart);
                                entity.put(((StringDecryptor)null).decrypt(""), crashTime);
                                entity.put(((StringDecryptor)null).decrypt(""), ActivityTracker.computeLaunchType());
                                entity.put(((StringDecryptor)null).decrypt(""), ActivityTracker.getLastEventTime());
                                if (javaStack == null) {
                                    break;
                                }
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) javaStack);
                                entity.put(((StringDecryptor)null).decrypt(""), javaStack);
                                if (!local) {
                                    break;
                                }
                                entity.put(((StringDecryptor)null).decrypt(""), String.valueOf(true));
                                break;
                            }
                            // Step 1 stores process and thread context, plus two fields chosen
                            // between fixed strings by Npth and NativeImpl state. Crash callbacks
                            // are then notified with the entity as filled so far.
                            case 1: {
                                entity.put(((StringDecryptor)null).decrypt(""), crashTime);
                                entity.put(((StringDecryptor)null).decrypt(""), ProcessInfoUtils.isMainProcess(getContext(LaunchCrashReporter.this)));
                                entity.put(((StringDecryptor)null).decrypt(""), CrashType.JAVA);
                                // A null thread is stored as an empty name instead of failing.
                                entity.put(((StringDecryptor)null).decrypt(""), thread != null ? (Object) thread.getName() : "");
                                entity.put(((StringDecryptor)null).decrypt(""), android.os.Process.myTid());
                                entity.put(
                                        ((StringDecryptor)null).decrypt(""),
                                        Npth.hasCrashWhenJavaCrash() ? ((StringDecryptor)null).decrypt("") : ((StringDecryptor)null).decrypt(""));
                                entity.put(
                                        ((StringDecryptor)null).decrypt(""), NativeImpl.isNativeReady() ? ((StringDecryptor)null).decrypt("") : ((StringDecryptor)null).decrypt("")
                                );

                                CrashHandler.getInstance().notifyCrashCallbacks(thread, throwable, true, entity);
                                break;
                            }
                            // Step 2 stores the device id, the recorded event list, an event
                            // recorder snapshot and up to 100 queued messages, plus the cache
                            // version and the marker result. The same uptime value n is passed to
                            // both the snapshot and the message list, so they line up.
                            case 2: {
                                if (memoryRestart) {
                                    ProcessInfoUtils.putMemoryInfo(getContext(LaunchCrashReporter.this), entity.getJson());
                                }
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) DeviceId.getDeviceId(getContext(LaunchCrashReporter.this)));

                                JSONArray emptyMessage = EventRecorder.getInstance().toJsonArray();
                                long n = SystemClock.uptimeMillis();
                                JSONObject emptyMessageInfo = EventRecorder.getInstance().snapshot(n).toJson();
                                JSONArray emptyMessageHistory = MessageQueueHelper.collectMessages(100, n);

                                entity.put(((StringDecryptor)null).decrypt(""), (Object) emptyMessage);
                                entity.put(((StringDecryptor)null).decrypt(""), emptyMessageInfo);
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) emptyMessageHistory);
                                entity.put(((StringDecryptor)null).decrypt(""), String.valueOf(CacheUtils.getVersion()));
                                entity.put(
                                        ((StringDecryptor)null).decrypt(""),
                                        String.valueOf(LaunchMarker.createMarkerOnce()));

                                break;
                            }
                            // Step 3 stores the stacks of all threads, passing the current
                            // thread's name, and the state files loaded from the core directory; a
                            // null stack result is skipped.
                            case 3: {
                                JSONObject thread_stacks = StackTraceUtils.getAllThreadStacks(
                                        Thread.currentThread().getName());
                                if (thread_stacks != null)
                                    entity.put(((StringDecryptor)null).decrypt(""), thread_stacks);

                                JSONArray states = DataCache.loadFiles(InsightCore.getDirName());
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) states);
                                break;
                            }
                            // Step 4 adds memory info only for crashes that are not out of memory,
                            // which is the case step 2 skipped.
                            case 4: {
                                if (!memoryRestart)
                                    ProcessInfoUtils.putMemoryInfo(getContext(LaunchCrashReporter.this), entity.getJson());

                                break;
                            }
                            // Step 5 stores the process name.
                            case 5: {
                                entity.put(((StringDecryptor)null).decrypt(""), (Object) processName);
                                break;
                            }
                        }
                        return entity;
                    }

                    @Override
                    public CrashEntity onStepEnd(int step, CrashEntity entity, boolean end) {
                        // When the feature flag mapped from this step is off, the entity JSON as
                        // it stands is saved to a file named after the directory plus the step
                        // number, so a partial report exists on disk after each such step. Write
                        // errors are printed and ignored.
                        if (!FeatureSwitch.isEnabled(FeatureSwitch.toFlag(step))) {
                            try {
                                FileUtils2.writeJsonToFile(
                                        new File(file, file.getName() + ((StringDecryptor)null).decrypt("") + step),
                                        entity.getJson(),
                                        false);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        return entity;
                    }
                },
                true);
        // Milliseconds from the crash to the end of collection, stored as a string in milliseconds
        // and in whole seconds; for example, 2500 ms is stored as 2500 and 2. Failures here are
        // logged, not thrown.
        long l = System.currentTimeMillis() - crashTime;
        try {
            crashCollector.put(((StringDecryptor)null).decrypt(""), ((StringDecryptor)null).decrypt(""));
            crashCollector.set(((StringDecryptor)null).decrypt(""), String.valueOf(l));
            crashCollector.put(((StringDecryptor)null).decrypt(""), String.valueOf(l / 1000));
        } catch (Throwable t) {
            ErrorLogger.getInstance().log(((StringDecryptor)null).decrypt(""), t);
        }

        boolean shouldLaunch = FeatureSwitch.isEnabled(4);
        if (shouldLaunch) {
            return;
        }
        if (!(Npth.isStopUpload() || FeatureSwitch.isEnabled(2048)))
            return;
    }

    /**
     * Static accessor the anonymous interceptor uses to reach this reporter's context.
     */
    public static Context getContext(LaunchCrashReporter launchCrashReporter) {
        return launchCrashReporter.context;
    }

}

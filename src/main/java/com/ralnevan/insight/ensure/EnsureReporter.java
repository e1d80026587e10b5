/*
 * Reports non-fatal ensure events, built from either a Throwable or a raw stack trace, through the
 * crash pipeline. Posting overloads fill in defaults and hand off to the default TaskExecutor,
 * whose task ends in reportThrowableEntity or reportStackEntity. Those methods build a StackEntity
 * from the origin frame and the formatted stack, and add optional object details and extra
 * key/value data. They process the entity through CrashManager as CrashType.ENSURE and enqueue it
 * with EventUploader. Three entry points run on the caller's thread: the six-argument report,
 * reportFull and the six-argument reportStack.
 */
package com.ralnevan.insight.ensure;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.entity.StackEntity;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.upload.EventUploader;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.StackTraceUtils;

import app.strings.StringDecryptor;

import java.util.Map;

import org.json.JSONObject;

public final class EnsureReporter {

    public static void report(Throwable e, String ensureName,
                              boolean printLog) {
        // Fills in a default version and continues into the posting path.
        report(e, ensureName, printLog, StringDecryptor.decrypt(""));
    }

    public static void report(final Throwable e, final String ensureName,
                              final boolean printLog, @NonNull String version) {
        // No extra info is passed. The five-argument overload does the posting.
        report(e, ensureName, printLog, null, version);
    }

    public static void report(Object obj, Throwable e, String ensureName,
                              boolean printLog, Map extraInfo, String version) {
        // Runs on the caller's thread, unlike the neighbouring overloads, and uses the default tag
        // supplied by reportWithDefaultTag.
        reportWithDefaultTag(obj, e, ensureName, printLog, extraInfo, version);
    }

    public static void report(final Throwable e, final String ensureName,
                              final boolean printLog, final Map<String, String> extraInfo, @NonNull String version) {
        try {
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    // The posted task calls the six-argument overload, which works synchronously,
                    // so there is only one hop to the executor.
                    report(null, e, ensureName, printLog, extraInfo, version);
                }
            });
        } catch (Throwable e2) {
        }
    }

    public static void report(final Object object,
                              final Throwable throwable,
                              final String parentName,
                              final boolean shouldThrow, final Map<String, String> extraMap, final String tag, @NonNull final String subVersion) {
        try {
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the paths above, this keeps the caller's tag instead of the default
                    // one.
                    reportFull(object, throwable, parentName, shouldThrow, extraMap, tag, subVersion);
                }
            });
        } catch (Throwable e) {
        }
    }

    private static void reportWithDefaultTag(Object obj, Throwable e, String ensureName,
                          boolean printLog, Map<String, String> extraInfo, @NonNull String version) {
        reportThrowableEntity(obj, e, ensureName, printLog, extraInfo, StringDecryptor.decrypt(""), version);
    }

    public static void reportStack(final StackTraceElement[] stackTrace, final int skipCount, @Nullable final String parentName, final String tag, Map<String, String> extraMap) {
        try {
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    // This resolves to the six-argument reportStack with a default sub-version.
                    // Note its argument order puts subVersion before extraMap.
                    reportStack(stackTrace, skipCount, parentName, tag, StringDecryptor.decrypt(""), extraMap);
                }
            });
        } catch (Throwable e) {

        }
    }


    private static void reportStackEntity(final StackTraceElement[] stackTrace, final int skipCount, @Nullable String parentName, final String tag, @NonNull String subVersion, Map<String, String> extraMap) {
        try {
            String stackStr;
            // At least skipCount + 2 frames are required. For example, with skipCount 2, a trace
            // of 3 frames is dropped, while 4 frames produce a report starting at index 2.
            if (stackTrace == null || stackTrace.length <= skipCount + 1) {
                return;
            }

            // The frame at skipCount is taken as the origin of the event and passed to
            // StackEntity.create.
            StackTraceElement firstElement = stackTrace[skipCount];
            if (firstElement == null) {
                return;
            }

            stackStr = buildStackTrace(stackTrace, skipCount);
            if (TextUtils.isEmpty(stackStr)) {
                return;
            }

            // The fifth argument is fixed to true here, whereas the Throwable path passes the
            // caller's printLog.
            StackEntity entity = StackEntity.create(firstElement, stackStr, parentName, Thread.currentThread().getName(), true, tag, subVersion);
            putExtraData(extraMap, entity);
            CrashManager.getInstance().process(CrashType.ENSURE, entity);
            // Enqueued without an associated object, unlike the Throwable path.
            EventUploader.enqueue(entity);
            LogUtils.logDebug(StringDecryptor.decrypt("") + parentName);
        } catch (Throwable e) {
            LogUtils.logWarn(e);
        }
    }

    private static void reportThrowableEntity(Object object, final Throwable obj, String parentName,
                                              final boolean printLog, final Map<String, String> extraInfo, final String tag, @NonNull final String subVersion) {
        StackEntity entity;
        if (obj == null) {
            return;
        }

        try {
            StackTraceElement[] stackTrace = obj.getStackTrace();
            // An empty stack trace makes this index throw; the catch below only logs it.
            StackTraceElement first = stackTrace[0];
            if (first == null) {
                return;
            }
            // The text covers the whole Throwable, while first is only the top frame of its own
            // stack.
            String stackStr = StackTraceUtils.stackTraceToString(obj);
            if (TextUtils.isEmpty(stackStr)) {
                return;
            }
            entity = StackEntity.create(first, stackStr, parentName, Thread.currentThread().getName(), printLog, tag, subVersion);
            if (object != null) {
                // Object details are built only when a context object is given, from the object,
                // the throwable and its frames.
                entity.put(StringDecryptor.decrypt(""), (Object) EntityBuilder.build(object, obj, stackTrace));
            }
            putExtraData(extraInfo, entity);
            CrashManager.getInstance().process(CrashType.ENSURE, entity);
            EventUploader.enqueue(object, entity);
            LogUtils.logDebug(StringDecryptor.decrypt("") + parentName);
        } catch (Throwable e) {
            LogUtils.logWarn(e);
        }
    }

    @Nullable
    private static String buildStackTrace(StackTraceElement[] stackTrace, int skipCount) {
        // A null or empty array yields null, which reportStackEntity treats like an empty string
        // and skips. Frames before skipCount are left out.
        if (stackTrace != null && stackTrace.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = skipCount; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                StackTraceUtils.appendFrame(element, builder);
            }
            return builder.toString();
        }
        return null;
    }

    private static void putExtraData(Map<String, String> extraMap, StackEntity entity) {
        JSONObject extraJO;
        try {
            extraJO = new JSONObject();
            // Extras are attached only for a non-null map, with each value copied as is. A failure
            // part way through leaves the entity without extras.
            if (extraMap != null) {
                for (String key : extraMap.keySet()) {
                    extraJO.put(key, extraMap.get(key));
                }
                entity.put(StringDecryptor.decrypt(""), extraJO);
            }
        } catch (Throwable e) {
        }
    }

    public static void reportFull(Object obj, Throwable throwable, String parentName,
                                  boolean printLog, Map extraMap, String tag, String subVersion) {
        // Synchronous; this is what the posted seven-argument report runs on the executor thread.
        reportThrowableEntity(obj, throwable, parentName, printLog, extraMap, tag, subVersion);
    }

    public static void reportStack(StackTraceElement[] stackTrace, int skipCount, String parentName, String tag, String subVersion, Map extraMap) {
        // Synchronous; this is what the posted five-argument reportStack runs on the executor
        // thread.
        reportStackEntity(stackTrace, skipCount, parentName, tag, subVersion, extraMap);
    }

}

/*
 * Reports a Dart crash from a text payload. The public overloads all lead to the five-argument
 * one, which posts the work to the default TaskExecutor so the caller's thread is not held. The
 * background task builds a CrashEntity from the content and runs it through CrashManager as
 * CrashType.DART. It then merges the optional custom, terminate and log-type maps into nested JSON
 * objects of the entity and writes the JSON through ReportWriter. The callback, if given, receives
 * the write result, which stays false if any step fails.
 */
package com.ralnevan.insight.dart;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.ResultCallback;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.upload.ReportWriter;

import app.strings.StringDecryptor;

import java.util.Map;

import org.json.JSONObject;

public class DartReporter {

    /**
     * Shortcut with no extra maps and no callback.
     */
    public static void report(String content) {
        report(content, null, null, null);
    }

    public static void report(String content,
                              @Nullable Map<? extends String, ? extends String> customMap,
                              @Nullable Map<String, String> terminateMap,
                              @Nullable ResultCallback callback) {
        // Passes null for the log types, so only the custom and terminate maps can be merged.
        report(content, customMap, terminateMap, null, callback);
    }

    public static void report(final String content,
                              @Nullable Map<? extends String, ? extends String> customMap,
                              @Nullable Map<String, String> terminateMap,
                              @Nullable Map<String, String> logTypes, @Nullable final ResultCallback callback) {
        // The time is taken on the calling thread before posting, so the report carries the moment
        // it was raised rather than when the executor ran it. The same value goes to both
        // CrashEntity.create and writeNativeReport.
        final long currTime = System.currentTimeMillis();
        try {
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    boolean result = false;
                    try {
                        Context context = InsightCore.getContext();
                        CrashEntity crashEntity = CrashEntity.create(currTime, context, content);
                        // The entity returned by process replaces the one just created, and every
                        // later step uses that returned entity.
                        crashEntity = CrashManager.getInstance().process(CrashType.DART, crashEntity);

                        if (customMap != null) {
                            // An existing nested object under this key is reused, so map entries
                            // are merged with fields already there. The object is then put back so
                            // that a newly created one is attached.
                            JSONObject customObj = crashEntity.getJson().optJSONObject(StringDecryptor.decrypt(""));
                            if (customObj == null) {
                                customObj = new JSONObject();
                            }
                            CrashEntity.putAll(customObj, customMap);
                            crashEntity.put(StringDecryptor.decrypt(""), customObj);
                        }
                        if (terminateMap != null) {
                            JSONObject terminateObj = crashEntity.getJson().optJSONObject(StringDecryptor.decrypt(""));
                            if (terminateObj == null) {
                                terminateObj = new JSONObject();
                            }
                            CrashEntity.putAll(terminateObj, terminateMap);
                            crashEntity.put(StringDecryptor.decrypt(""), terminateObj);
                        }

                        if (logTypes != null) {
                            JSONObject logObj = crashEntity.getJson().optJSONObject(StringDecryptor.decrypt(""));
                            if (logObj == null) {
                                logObj = new JSONObject();
                                // Unlike the two blocks above, a new log object is attached before
                                // it is filled. An existing one is filled in place through the
                                // reference optJSONObject returned.
                                crashEntity.put(StringDecryptor.decrypt(""), logObj);
                            }
                            CrashEntity.putAll(logObj, logTypes);
                        }
                        result = ReportWriter.getInstance().writeNativeReport(currTime, crashEntity.getJson());
                    } catch (Throwable e) {
                    }

                    // The callback runs on the executor thread, not the caller's. It is called
                    // even when building or writing failed, and then receives false.
                    if (callback != null) {
                        try {
                            callback.onResult(result);
                        } catch (Throwable e) {
                        }
                    }
                }
            });
        } catch (Throwable e) {
        }

    }

}

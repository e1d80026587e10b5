/*
 * Writes crash reports to files under the data directory and uploads them through ClassFlags.
 * Java, ANR and native reports are saved locally first and then uploaded. The local file is
 * deleted only after an upload reports success, so a failed upload leaves the file in place.
 * writeWithFiles uploads a report with attached files and keeps no local copy, and writeAsync
 * uploads on the delayed executor without checking the result. A single instance is created lazily
 * with the core context.
 */
package com.ralnevan.insight.upload;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.strings.StringDecryptor;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.util.LibraryCache;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.RuntimeLogger;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util2.FeatureSwitch;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.PathUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportWriter {

    @SuppressLint("StaticFieldLeak")
    private static volatile ReportWriter instance;
    private volatile Context context;

    private ReportWriter(@NonNull Context context) {
        this.context = context;
    }

    public static ReportWriter getInstance() {
        if (instance == null) {
            instance = new ReportWriter(InsightCore.getContext());
        }
        return instance;
    }

    public void writeJavaReport(JSONObject jsonObject) {
        // Null or empty JSON is ignored; write or upload errors are logged as warnings.
        if (jsonObject == null || jsonObject.length() <= 0)
            return;
        try {
            final String TAG = ClassFlags.javaTag();
            // The file is named after the formatted process name, so each process writes its own
            // Java report file.
            File file = new File(PathUtils
                    .getDataDir(context), PathUtils.formatProcessName());
            FileUtils2.writeJsonFileSimple(file, file.getName(), TAG,
                    jsonObject, ClassFlags.shouldCompress());

            if (ClassFlags.uploadJava(TAG, jsonObject.toString()).isSuccess()) {
                FileUtils2.deleteRecursively(file);
            }
        } catch (Throwable t) {
            LogUtils.logWarn(t);
        }
    }

    /**
     * Saves and uploads an ANR report; any exception ends the method without logging.
     */
    public void writeAnrReport(JSONObject jsonObject, long crash_time, boolean upload) {
        if (jsonObject == null || jsonObject.length() <= 0)
            return;
        try {
            final String TAG = ClassFlags.reportTag();

            File file = new File(PathUtils
                    .getDataDir(context), InsightCore.buildFileName(crash_time,
                    CrashType.ANR, false, false));
            FileUtils2.writeJsonFileSimple(file, file.getName(), TAG, jsonObject,
                    ClassFlags.shouldCompress());
            // The report is already saved, so skipping the upload when the caller asks for none or
            // uploads are stopped leaves the saved file in place.
            if (!upload || Npth.isStopUpload())
                return;
            jsonObject.put(((StringDecryptor)null).decrypt(""), ((StringDecryptor)null).decrypt(""));
            jsonObject.put(((StringDecryptor)null).decrypt(""), file.getName());
            FeatureSwitch.applyTo(jsonObject);

            // records of the other processes, plus two slots for this process
            File[] files;
            // The array has one slot per recorded process plus two, and the entry for the current
            // process is skipped. The last two slots always hold the core directory and this
            // crash's record file, and without the cache only those two slots exist.
            if (CacheUtils.isCacheEnabled()) {
                Map<String, RuntimeLogger.RecordInfo> maps = RuntimeLogger.getRecordMap(crash_time, ((StringDecryptor)null).decrypt(""));

                files = new File[maps.size() + 2];
                int i = 0;
                for (Map.Entry<String, RuntimeLogger.RecordInfo> entry : maps.entrySet()) {
                    if (entry.getKey().equals(ProcessInfoUtils.getProcessName(context)))
                        continue;
                    files[i++] = PathUtils.getNamedDir(context, entry.getValue().fileName);
                }
            } else {
                files = new File[2];
            }

            files[files.length - 1] = PathUtils.getNamedDir(context, InsightCore.getDirName());
            files[files.length - 2] = RuntimeLogger.getRecordFile(crash_time);

            if (ClassFlags.uploadAnr(TAG, jsonObject.toString(), files).isSuccess()) {
                FileUtils2.deleteRecursively(file);

                // After a successful upload the process cache directory is also removed, but only
                // when Npth reports no crash.
                if (!Npth.hasCrash())
                    FileUtils2.deleteRecursively(PathUtils.getProcessCacheDir(InsightCore.getContext()));
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Returns true only when the upload succeeded and the saved file was deleted; empty input, an
     * upload failure or any exception returns false.
     */
    public boolean writeNativeReport(long logTime, JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0)
            return false;
        try {
            final String TAG = ClassFlags.reportTag();
            File file = new File(PathUtils.getDataDir(context), PathUtils.formatPath(InsightCore.getNativeName()));
            FileUtils2.writeJsonFileSimple(file, file.getName(), TAG,
                    jsonObject, ClassFlags.isCompressed());

            jsonObject.put(((StringDecryptor)null).decrypt(""), ((StringDecryptor)null).decrypt(""));
            FeatureSwitch.applyTo(jsonObject);

            if (ClassFlags.uploadNative(TAG, jsonObject.toString()).isSuccess()) {
                FileUtils2.deleteRecursively(file);
                return true;
            }
        } catch (Throwable t) {
            LogUtils.logWarn(t);
        }
        return false;
    }

    /**
     * Attaches the log and launch files, the record file for the current time and the library base
     * directory. It returns the upload's success, or false on any exception, and the JSON is not
     * checked for null or empty here.
     */
    public boolean writeWithFiles(JSONObject jsonObject, File logFile, File launchFile) {
        try {
            final String TAG = ClassFlags.filesTag();
            FeatureSwitch.applyTo(jsonObject);
            if (ClassFlags.uploadWithFiles(TAG, jsonObject.toString(), logFile, launchFile,
                    RuntimeLogger.getRecordFile(System.currentTimeMillis()),
                    new File(LibraryCache.getBaseDir())).isSuccess()) {
                return true;
            }
        } catch (Throwable t) {
            LogUtils.logWarn(t);
        }

        return false;
    }

    public void writeAsync(JSONObject jsonObject) {
        // Empty input is dropped before scheduling; the upload runs later on the delayed executor
        // and its result is ignored.
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        TaskExecutor.getDelayedExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                final String TAG = ClassFlags.reportTag();
                try {
                    jsonObject.put(((StringDecryptor)null).decrypt(""), ((StringDecryptor)null).decrypt(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ClassFlags.uploadNative(TAG, jsonObject.toString());
            }
        });
    }

}

/*
 * Records the time each upload type was last sent and decides whether an upload should start.
 * Those times live in a static map that is loaded lazily from a properties file and saved by
 * saveCache. isOverLimit returns true when there are no records, too few types, any type older
 * than its configured interval, or any error. checkAndRelease and asyncCheck start LaunchUploader
 * on true, and loadCache feeds a stored JSON array into CacheUtils once per process.
 */
package com.ralnevan.insight.upload;

import android.util.Log;

import androidx.annotation.NonNull;

import app.strings.StringDecryptor;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.ConfigManager;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class UploadLimiter {

    /**
     * Maps type to a send time in milliseconds stored as a decimal string; it is filled from the
     * file on first use, or created empty by recordTime.
     */
    private static Map<String, String> lastSentTimes = null;
    private static File cacheFile;
    private static String storedText = StringDecryptor.decrypt("");
    private static String extraText = StringDecryptor.decrypt("");
    /**
     * True only after the stored array parsed and loaded; loadAttempted is set even when the file
     * is missing or fails to parse.
     */
    private static boolean loaded;
    private static boolean loadAttempted;

    /**
     * Updates memory only; the time reaches disk when saveCache runs.
     */
    public static void recordTime(String type) {
        if (lastSentTimes == null) {
            lastSentTimes = new HashMap<>();
        }

        lastSentTimes.put(type, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The two writes fail independently, so the times file is still written when writing the array
     * throws.
     */
    public static void saveCache(boolean force, JSONArray record) {
        try {
            FileUtils2.writeJsonArrayToFile(new File(PathUtils.getFilesPath(InsightCore.getContext()), StringDecryptor.decrypt("")), record, false);
        } catch (RuntimeException ignored) {
        }

        try {
            FileUtils2.writePropertiesFile(getCacheFile(), lastSentTimes);
        } catch (Throwable t) {
        }
    }

    public boolean tryAcquire(String type) {
        return isOverLimit(false);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * For example, with a type limit of 3 and two recorded types it returns true. With enough
     * types, one sent 10 minutes ago against a 5-minute interval makes it true. Entries that
     * cannot be decoded are logged and ignored.
     */
    public static boolean isOverLimit(boolean force) {
        File propFile = getCacheFile();
        try {
            if (lastSentTimes == null) {
                lastSentTimes = FileUtils2.readPropertiesFile(propFile);
            }
            // With no readable file, an empty map is installed and true returned, so a first run
            // always qualifies.
            if (lastSentTimes == null) {
                lastSentTimes = new HashMap<>();
                return true;
            }

            if (lastSentTimes.size() < EntityBuilder.getTypeLimit()) {
                return true;
            }

            long currentTime = System.currentTimeMillis();
            boolean overLimit = false;
            for (Map.Entry<String, String> entry : lastSentTimes.entrySet()) {
                try {
                    if (currentTime - Long.decode(entry.getValue())
                            > ConfigManager.getUploadInterval(entry.getKey())) {
                        overLimit = true;
                    }
                } catch (Throwable t) {
                    LogUtils.logError(t);
                }
            }

            LogUtils.logInfo(overLimit ? (Object) StringDecryptor.decrypt("") : (Object) StringDecryptor.decrypt(""));

            return overLimit;
        } catch (Throwable t) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), t);
            return true;
        }
    }

    public static boolean isLoadAttempted() {
        return loadAttempted;
    }

    /**
     * A missing file or parse failure leaves loaded false, so later calls try again. A parse
     * failure also passes null to CacheUtils.load.
     */
    public static void loadCache() {
        if (loaded) {
            return;
        }

        loadAttempted = true;
        File original = new File(PathUtils.getFilesPath(InsightCore.getContext()), StringDecryptor.decrypt(""));
        if (!original.exists()) {
            return;
        }

        try {
            JSONArray array = new JSONArray(FileUtils2.readFileContent(original));
            CacheUtils.load(array, false);
            loaded = true;
        } catch (Throwable e) {
            CacheUtils.load(null, false);
        }

    }

    /**
     * Loads the cache synchronously first, so CacheUtils state is in place before LaunchUploader
     * starts.
     */
    public static void checkAndRelease() {
        loadCache();
        if (isOverLimit(false)) {
            LaunchUploader.start();
        }
    }

    /**
     * Runs only the limit check on the executor thread; it does not load the cache.
     */
    public static void asyncCheck() {
        TaskExecutor.getExecutor().post(new Runnable() {
            @Override
            public void run() {
                if (isOverLimit(false)) {
                    LaunchUploader.start();
                }
            }
        });
    }

    /**
     * Built once from the app files path, so InsightCore must already hold a Context on first
     * call.
     */
    @NonNull
    private static File getCacheFile() {
        if (cacheFile == null) {
            cacheFile = new File(PathUtils.getFilesPath(InsightCore.getContext()), StringDecryptor.decrypt(""));
        }
        return cacheFile;
    }
}

/*
 * Fetches a configuration array from the config URL with a bounded retry loop. start sets a budget
 * of 40 and schedules uploadRunnable. The runnable tries doUpload when the network is up and
 * reschedules itself while the budget stays positive, every 15 s in the main process and every 60
 * s elsewhere. doUpload caches the fetched array in the main process or loads the cache in other
 * processes, and it zeroes the budget on success.
 */
package com.ralnevan.insight.upload;

import androidx.annotation.Nullable;

import app.strings.StringDecryptor;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.NetworkUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaunchUploader {
    private static Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtils.isNetworkAvailable(InsightCore.getContext()))
                uploadNow();

            if (getRetryCount() > 0) {
                if (ProcessInfoUtils.isMainProcess(InsightCore.getContext())) {
                    TaskExecutor.getDelayedExecutor().schedule(
                            getUploadRunnable(),
                            15 * 1000);
                } else {
                    TaskExecutor.getDelayedExecutor().schedule(
                            getUploadRunnable(),
                            60 * 1000);
                }
            }
        }
    };
    /**
     * Retry budget shared by the runnable and doUpload; once it reaches zero or below, the loop
     * ends.
     */
    private static int retryCount = 0;

    public static void start() {
        retryCount = 40;
        TaskExecutor.getDelayedExecutor().schedule(uploadRunnable);
    }

    public static void checkAndUpload() {
        // The cache is loaded only on the first check; the upload runs only with a network and
        // when isOverLimit(false) returns true.
        if (!UploadLimiter.isLoadAttempted()) {
            UploadLimiter.loadCache();
        }
        if (NetworkUtils.isNetworkAvailable(InsightCore.getContext())) {
            if (UploadLimiter.isOverLimit(false))
                doUpload();
        }
    }

    public static boolean shouldUpload() {
        return false;
    }

    public static void stop() {}

    public static void uploadNow() {
        doUpload();
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static Runnable getUploadRunnable() {
        return uploadRunnable;
    }

    @Nullable
    private static byte[] requestConfig() {
        byte[] response = null;
        try {
            response = ClassFlags.httpPost(InsightCore.getConfig().getConfigUrl(),
                    null,
                    EntityBuilder.build().toString().getBytes());

        } catch (Throwable t) {
            LogUtils.logError(t);
        }
        return response;
    }
    private static synchronized void doUpload() {
        // Each attempt costs one, and a failed fetch below costs ten more. From 40 the budget goes
        // to 39 and 29, then 28 and 18, 17 and 7, 6 and -4, which allows four failed attempts.
        if (retryCount > 0)
            retryCount--;
        LogUtils.logInfo(((StringDecryptor)null).decrypt(""));
        if (ProcessInfoUtils.isMainProcess(InsightCore.getContext())) {
            byte[] response = null;
            JSONArray array = null;
            try {
                response = requestConfig();
                if (response != null) {
                    array = new JSONObject(new String(response)).optJSONArray(((StringDecryptor)null).decrypt(""));
                }
            } catch (Throwable t) {
                LogUtils.logError(((StringDecryptor)null).decrypt(""), t);
            }
            LogUtils.logInfo(((StringDecryptor)null).decrypt("") + array);
            if (array == null) {
                retryCount -= 10;
                return;
            }
            CacheUtils.cacheArray(array, true);
        } else {
            UploadLimiter.loadCache();
            // If the cache did not load, the budget keeps its decremented value and the runnable
            // retries.
            if (!UploadLimiter.isLoaded())
                return;
        }
        retryCount = 0;
    }
}

/*
 * Sends cache lifecycle events for an ad request through EventReporter.reportMapWithNamespace: a
 * start event, a timing event carrying two durations, and an error event carrying a code and a
 * message. Each method first checks per-request reporting switches in AdUtils and sends nothing
 * when they are off.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import android.content.Context;

import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;

import java.util.HashMap;

import app.strings.StringDecryptor;

public class CacheEventReporter {
    /**
     * Only the cache switch is consulted here, the request is not null-checked first, and no extra
     * map is attached.
     */
    public static void reportCacheStart(Context context, AdRequestInfo requestInfo) {
        if (AdUtils.isCacheReportEnabled(requestInfo)) {
            EventReporter.reportMapWithNamespace(context, requestInfo, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null);
        }
    }

    public static void reportCacheTiming(Context context, AdRequestInfo requestInfo,
                                         long totalDuration,
                                         long downloadDuration) {
        // Sent when either the result switch or the cache switch is on; a null request sends
        // nothing.
        if (requestInfo != null && (AdUtils.isResultReportEnabled(requestInfo) || AdUtils.isCacheReportEnabled(requestInfo))) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(StringDecryptor.decrypt(""), totalDuration);
            extra.put(StringDecryptor.decrypt(""), downloadDuration);
            EventReporter.reportMapWithNamespace(context, requestInfo, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), extra);
        }
    }

    public static void reportCacheError(Context context, AdRequestInfo requestInfo,
                                        int errorCode,
                                        String errorMsg) {
        // The message may be null; most callers in WebResourceCache pass null, and only extraction
        // failures pass an exception message.
        if (requestInfo != null && (AdUtils.isResultReportEnabled(requestInfo) || AdUtils.isCacheReportEnabled(requestInfo))) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(StringDecryptor.decrypt(""), errorCode);
            extra.put(StringDecryptor.decrypt(""), errorMsg);
            EventReporter.reportMapWithNamespace(context, requestInfo, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), extra);
        }
    }
}

/*
 * Keeps one CacheTask per video key in a shared concurrent map, so repeated preload requests for
 * the same key share one download and its callbacks. startCache creates and registers the task on
 * first use, and cancelCache removes it and flags it cancelled. Tasks call cancelCache themselves
 * when they end, so a later request starts afresh.
 */
package com.bykv.vk.openvk.component.video.cache2;

import android.content.Context;
import android.os.Build;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.loader.callback.PreloadCallback;
import com.bykv.vk.openvk.component.video.api.utils.VideoLog;

import app.strings.StringDecryptor;

import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    /**
     * Keyed by VideoInfo2.getKey(); an entry lives from the first startCache until the task ends
     * or is cancelled.
     */
    public static final ConcurrentHashMap<String, CacheTask> cacheTasks = new ConcurrentHashMap<>();

    public static synchronized void startCache(Context ctx, VideoInfo2 request, PreloadCallback callback) {
        if (request == null){
            VideoLog.logDefault(StringDecryptor.decrypt(""));
            return;
        }
        // Below API level 23 no task is made, so the callback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CacheTask task = cacheTasks.get(request.getKey());
            if (task == null) {
                task = new CacheTask(ctx, request);
                cacheTasks.put(request.getKey(), task);
                VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.valueOf(request.getPreloadSize()), request.getKey());
            }
            task.addListener(callback);
        }
        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.valueOf(request.getPreloadSize()), request.getKey());
    }

    public static synchronized void cancelCache(VideoInfo2 request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final CacheTask task = cacheTasks.remove(request.getKey());
            if (task != null) {
                task.setCanceled(true);
            }
            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.valueOf(request.getPreloadSize()), request.getKey());
        }
    }
}

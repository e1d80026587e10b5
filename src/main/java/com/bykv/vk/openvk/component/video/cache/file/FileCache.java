/*
 * Maps each cache key straight to a file in cacheDir with no size limit or eviction, and clears
 * preload tasks, type 1 records and the directory's files together.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.content.Context;

import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.proxy.CacheConfig;
import com.bykv.vk.openvk.component.video.proxy.PreloadManager;
import com.bykv.vk.openvk.component.video.util.HttpUtils;

import app.strings.StringDecryptor;
import app.task.PriorityTask;

import java.io.File;

public class FileCache extends AbstractFileCache {

    /**
     * Must be set before use; nothing here assigns it.
     */
    public File cacheDir;

    public void clearAsync() {
        HttpUtils.runTaskOnMainThread(new PriorityTask(StringDecryptor.decrypt("")) {
            @Override
            public void run() {
                clearFiles();
            }
        });
    }

    /**
     * Records are cleared before files are deleted; listFiles returns null when the directory is
     * missing or unreadable, and delete fails on non-empty subdirectories.
     */
    public void clearFiles() {
        PreloadManager.getInstance().clearTasks();
        Context c = CacheConfig.getAppContext();
        if (c != null)
            SqlCacheStore.getInstance(c).clearType(1);

        File[] list = cacheDir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            try {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public File getFile(String key) {
        return fileFor(key);
    }
    @Override
    public File getCached(String key) { return fileFor(key); }

    /**
     * Only builds a path that may not exist, so getFile and getCached give the same result.
     */
    public File fileFor(String key) {
        return new File(cacheDir, key);
    }
}

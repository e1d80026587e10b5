/*
 * Base for directory caches whose cleanup runs on a single background thread owned by each
 * instance. deleteFileAsync submits a FileDeleteTask, which calls runDelete and then
 * cleanupDirectory. That method touches the given file, lists every file in its parent directory
 * sorted by LastModifiedComparator, and lets the subclass's trimFiles choose what to delete.
 * Subclasses supply the limit checks through isWithinLimit and shouldKeepFile.
 */
package com.bytedance.sdk.openadsdk.cache;

import static app.strings.StringDecryptor.decrypt;

import app.log2.AppUtils;
import app.log2.LastModifiedComparator;
import app.log2.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FileCache {

    /**
     * Tasks for one instance run one at a time, in the order they were submitted.
     */
    private final ExecutorService executor;

    {
        // 创建单线程用于删除缓存文件
        executor = Executors.newSingleThreadExecutor();
    }

    public static void runDelete(FileCache fileCache, File cacheDirectory) throws IOException {
        fileCache.cleanupDirectory(cacheDirectory);
    }

    private void cleanupDirectory(File cacheDirectory) throws IOException {
        try {
            // Touching the file updates its modification time before the directory is listed and
            // sorted. A failure is only logged, and cleanup continues.
            AppUtils.touchFile(cacheDirectory);
        } catch (Throwable e) {
            Logger2.debugWithThrowable(decrypt(""), decrypt(""), e);
        }
        // The whole parent directory is trimmed, not only the given file.
        File parent = cacheDirectory.getParentFile();

        List<File> files = new LinkedList<>();
        File[] listFiles = parent.listFiles();
        // listFiles returns null when the parent cannot be listed; trimFiles then receives an
        // empty list.
        if (listFiles != null) {
            // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort
            // reorders in place.
            files = Arrays.asList(listFiles);
            Collections.sort(files, new LastModifiedComparator(null));
        }
        trimFiles(files);
    }

    public abstract boolean isWithinLimit(long totalSize, int fileCount);

    public abstract boolean shouldKeepFile(File file, long totalSize, int fileCount);

    public abstract void trimFiles(List<File> files);

    public void deleteFileAsync(File cacheDirectory) throws IOException {
        // The returned Future is discarded, so the caller never sees a failure in the task,
        // including the IOException that cleanupDirectory declares.
        executor.submit(new FileDeleteTask(cacheDirectory));
    }

    /**
     * Sums File.length, which is 0 for files that no longer exist.
     */
    public long getTotalSize(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }

        return size;
    }

    public class FileDeleteTask implements Callable<Void> {
        private final File file;

        private FileDeleteTask(File file) {
            this.file = file;
        }

        public Void doDelete() throws Exception {
            runDelete(FileCache.this, file);
            return null;
        }

        @Override
        public Void call() throws Exception {
            return doDelete();
        }
    }
}

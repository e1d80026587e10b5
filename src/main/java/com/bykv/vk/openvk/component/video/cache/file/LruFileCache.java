/*
 * Indexes cached files by key in an access-ordered map and keeps their total size under a limit by
 * evicting the least recently used. At construction the directory's existing files are loaded
 * oldest first on a background pool; getFile then registers new keys and, like loading and
 * setMaxSize, reschedules a trim 10 seconds later through a main-looper handler. The trim runs on
 * the general pool: under the lock it renames evictable files and drops their keys, then tells
 * listeners and deletes the renamed files in a further task. Files whose names are held through
 * acquire are skipped.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.proxy.CacheConfig;
import com.bykv.vk.openvk.component.video.proxy.PreloadManager;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LruFileCache extends AbstractFileCache {
    
    public interface Listener {
        /**
         * Called when a file is added to the cache
         * @param canonicalUrl the key of the new file
         */
        void onFileAdded(String canonicalUrl);
        
        /**
         * Called when files are evicted, called from a thread from the global thread pool
         * @param canonicalUrls the keys of the evicted files
         */
        void onFilesEvicted(Set<String> canonicalUrls);
    }

    /** Reference counting helper */
    public static final class RefCounter {
        /**
         * A key counts as in use while it has an entry; entries are removed rather than stored as
         * zero.
         */
        private final Map<String, Integer> refs = new HashMap<>();

        private RefCounter() {}

        public synchronized void increment(String key) {
            if (TextUtils.isEmpty(key)) return;
            Integer count = refs.get(key);
            if (count == null) {
                refs.put(key, 1);
            } else {
                refs.put(key, count + 1);
            }
        }

        /**
         * Unknown keys are ignored, so extra releases cannot push a count negative; at one the
         * entry is removed and isInUse turns false.
         */
        public synchronized void decrement(String key) {
            if (TextUtils.isEmpty(key)) return;
            Integer count = refs.get(key);
            if (count != null) {
                if (count == 1) {
                    refs.remove(key);
                } else {
                    refs.put(key, count - 1);
                }
            }
        }

        public synchronized boolean isInUse(String key) {
            if (TextUtils.isEmpty(key)) return false;
            return refs.containsKey(key);
        }
    }

    /**
     * Access order means iteration runs from least to most recently used and every get moves its
     * key to the end, so reads need the write lock too.
     */
    private final LinkedHashMap<String, File> lruMap = new LinkedHashMap<>(0, 0.75f, true);
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.WriteLock wLock = rwLock.writeLock();
    private final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private volatile long maxSize = 100 * 1024 * 1024; // 100MB default
    /**
     * With the default limit a trim stops once the total falls to 104,857,600 x 0.5 = 52,428,800
     * bytes.
     */
    private volatile float trimRatio = 0.5f; // trim to 50% on overflow
    private final RefCounter ref = new RefCounter();
    /**
     * Runs on the main looper only to hand trimToSize to the general pool, reading maxSize when it
     * runs so a later setMaxSize applies.
     */
    private final Runnable trimTask = new Runnable() {
        @Override
        public void run() {
            ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt(""), 1) {
                @Override public void run() {
                    trimNow(LruFileCache.this, maxSize);
                }
            });
        }
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final File cacheDir;
    
    /**
     * Rejects a null, missing, non-directory, unreadable or unwritable dir with an IOException
     * listing each check; the index stays empty until the background load finishes.
     */
    public LruFileCache(File dir) throws IOException {
        if (dir == null || !dir.exists() || !dir.isDirectory() || !dir.canRead() || !dir.canWrite()) {
            String info;
            if (dir == null) {
                info = StringDecryptor.decrypt("");
            } else {
                info = StringDecryptor.decrypt("") + dir.exists() + StringDecryptor.decrypt("") + dir.isDirectory() + StringDecryptor.decrypt("") + dir.canRead() + StringDecryptor.decrypt("") + dir.canWrite();
            }
            throw new IOException(LogFormatter.buildString("", new StringBuilder(), info));
        }
        cacheDir = dir;
        ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt(""), 5) {
            @Override public void run() {
                loadExistingFiles();
            }
        });
    }

    private static void trimNow(LruFileCache cache, long maxSize) {
        cache.trimToSize(maxSize);
    }

    /**
     * The new limit applies at the next scheduled trim, not at once.
     */
    public void setMaxSize(long maxBytes) {
        this.maxSize = maxBytes;
        scheduleTrim();
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Null means either not indexed or lock busy, so callers cannot tell a miss from contention.
     */
    @Override
    public File getCached(String key) {
        if (wLock.tryLock()) { // gives up instead of waiting when the lock is held; a get reorders the access-ordered map
            File file = lruMap.get(key);
            wLock.unlock();
            return file;
        } else {
            return null;
        }
    }

    /**
     * The lock is dropped between lookup and insert, so two threads missing one key can both put
     * it and both notify listeners; the returned File is only a path and nothing is created on
     * disk.
     */
    @Override
    public File getFile(String key) {
        File file;
        wLock.lock();
        file = lruMap.get(key);
        wLock.unlock();
        if (file != null) {
            return file; // cache hit
        }
        file = new File(cacheDir, key);
        wLock.lock();
        lruMap.put(key, file);
        wLock.unlock();
        for (Listener l : listeners) {
            l.onFileAdded(key);
        }
        scheduleTrim();
        return file;
    }

    /**
     * Cancels any pending trim and trims to zero right away, evicting every indexed file not in
     * use; if the summed length is zero, trimToSize returns before removing anything.
     */
    public void clearAll() {
        PreloadManager.getInstance().clearTasks();
        Context c = CacheConfig.getAppContext();
        if (c != null)
            SqlCacheStore.getInstance(c).clearType(0);


        handler.removeCallbacks(trimTask);
        ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt(""), 1) {
            @Override
            public void run() {
                trimNow(LruFileCache.this, 0);
            }
        });
    }

    private void loadExistingFiles() {
        wLock.lock();
        try {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                // Times are read once before sorting so the comparator sees stable values even if
                // files change meanwhile.
                final HashMap<File, Long> modified = new HashMap<>(files.length);
                ArrayList<File> fs = new ArrayList<>(files.length);
                for (File f : files) {
                    if (f.isFile()) {
                        fs.add(f);
                        modified.put(f, f.lastModified());
                    }
                }

                // Ascending order puts the oldest at the least recently used end: times 300, 100,
                // 200 insert as 100, 200, 300, and the file at 100 is evicted first.
                Collections.sort(fs, new Comparator<File>() {
                    @Override public int compare(File fa, File fb) {
                        long da = modified.get(fa);
                        long db = modified.get(fb);
                        long sub = da - db;
                        if (sub < 0) {
                            return -1;
                        } else if (sub > 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                for (File f : fs) {
                    // The key is the bare file name, so only regular files directly in cacheDir
                    // are indexed.
                    lruMap.put(nameOf(f), f);
                }
            }
        } finally {
            wLock.unlock();
        }
        scheduleTrim();
    }

    private String nameOf(File f) {
        return f.getName();
    }

    @Override
    public void acquire(String key) {
        if (!TextUtils.isEmpty(key)) {
            ref.increment(key);
        }
    }

    @Override
    public void release(String key) {
        if (!TextUtils.isEmpty(key)) {
            ref.decrement(key);
        }
    }

    /**
     * An early return when under the limit skips listeners and the delete task; finally still
     * unlocks.
     */
    private void trimToSize(long maxBytes) {
        final HashSet<File> files = new HashSet<>();
        wLock.lock();
        HashSet<String> removedKeys = null;
        try {
            long total = 0;
            for (Map.Entry<String, File> e : lruMap.entrySet()) {
                total += e.getValue().length();
            }
            if (total <= maxBytes) {
                return;
            }
            final long targetSize = (long) (maxBytes * trimRatio);
            removedKeys = new HashSet<>();
            for (Map.Entry<String, File> e : lruMap.entrySet()) {
                File f = e.getValue();
                // Entries whose file is gone are dropped from the index; File.length already
                // counted them as zero, so total is unchanged.
                if (f == null || !f.exists()) {
                    removedKeys.add(e.getKey());
                    if (total <= targetSize) {
                        break;
                    } else {
                        continue;
                    }
                }
                if (ref.isInUse(nameOf(f))) {
                    // 文件在使用中
                    continue;
                }
                long size = f.length();
                // Renaming under the lock moves the file off its key's path before the key is
                // removed, leaving the slower deletes for after unlock; a failed rename keeps the
                // entry.
                File perpareDelete = new File(f.getAbsolutePath() + StringDecryptor.decrypt(""));
                boolean replace = f.renameTo(perpareDelete);
                if (replace) {
                    files.add(perpareDelete);
                    total -= size;
                    removedKeys.add(e.getKey());
                    if (total <= targetSize) break;
                }
            }
            // Keys are removed only after the loop because removing during entry iteration would
            // throw ConcurrentModificationException.
            for (String k : removedKeys) {
                lruMap.remove(k);
            }
        }catch(Throwable t){
            t.printStackTrace();
        }finally {
            wLock.unlock();
        }

        // Listeners run on the trimming thread, outside the lock.
        for (Listener l : listeners) {
            l.onFilesEvicted(removedKeys);
        }
        ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt(""), 1) {
            @Override public void run() {
                for (File f : files) {
                    try{
                        //noinspection ResultOfMethodCallIgnored
                        f.delete();
                    }catch(Throwable ex){
                        // ignore
                    }

                }
            }
        });
    }

    /**
     * Each call cancels the pending trim and reposts it, so a burst of calls gives one trim 10,000
     * ms after the last.
     */
    private void scheduleTrim() {
        handler.removeCallbacks(trimTask);
        handler.postDelayed(trimTask, 10*1000);
    }
}

/*
 * Schedules background downloads that fill the video file caches before playback, and cancels or
 * defers them when playback of a URL starts or ends. preloadWithHeaders checks the file cache, the
 * proxy's open connections and taskMaps, then builds a DownloadTask and runs it on a pool of at
 * most four daemon threads. taskMaps holds one map per kind (key 1 for preload, key 0 otherwise),
 * each from cache key to running task. onNetworkChanged with a URL cancels tasks according to
 * CacheConfig.strategy, and with null it replays requests parked in pendingLock. setFileCache and
 * setCache must run before any request is accepted.
 */
package com.bykv.vk.openvk.component.video.proxy;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bykv.vk.openvk.component.video.api.utils.Md5Utils;
import com.bykv.vk.openvk.component.video.cache.proxy.db.CacheType;
import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.cache.file.AbstractFileCache;
import com.bykv.vk.openvk.component.video.cache.file.LruFileCache;
import com.bykv.vk.openvk.component.video.util.HttpUtils;

import app.task.PriorityTask;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PreloadManager {

    private static volatile PreloadManager instance;
    /**
     * Requests parked while playback is active under strategy 3, replayed when onNetworkChanged
     * receives null. The set also serves as its own lock. PreloadRequest equality ignores headers
     * and urls, so requests that differ only in those fields are kept once.
     */
    private final HashSet<PreloadRequest> pendingLock;
    private final DownloadTask.Listener taskListener;
    /**
     * Guarded by synchronizing on the SparseArray itself. Both maps are created in the constructor
     * and never removed, so lookups by 0 or 1 never return null.
     */
    private final SparseArray<Map<String, DownloadTask>> taskMaps;
    private final TaskQueue<Runnable> taskQueue;
    private final ExecutorService executor;
    /**
     * Download limit in bytes used when a caller passes a size of zero or less. The initial 160 <<
     * 10 is 163840 bytes (160 KiB).
     */
    private volatile int defaultMaxSize;
    private volatile Endpoint defaultConfig;
    private volatile Endpoint config;
    private volatile LruFileCache cache;
    private volatile SqlCacheStore loader;

    /**
     * A null value means no playback is active. Otherwise preloadWithHeaders compares the value
     * with cache keys under strategy 1.
     */
    private volatile String currentUrl;
    private volatile boolean currentIsPreload;

    private PreloadManager() {
        this.defaultMaxSize = 160 << 10;
        this.pendingLock = new HashSet<>();
        this.taskListener = new DownloadTask.Listener() {
            @Override
            public void onFinish(DownloadTask task) {
                // Runs when a task finishes and removes it from the map chosen by its source type,
                // so the same key can be preloaded again later.
                int type = task.getSourceType();
                synchronized (taskMaps) {
                    Map<String, DownloadTask> map = taskMaps.get(type);
                    if (map != null) {
                        map.remove(task.cacheKey);
                    }
                }
                if (CacheConfig.debug) {
                    Log.d(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") +
                                    task.cacheKey);
                }
            }
        };
        this.taskQueue = new TaskQueue<Runnable>();
        this.executor = createExecutor(taskQueue);
        // The queue needs the executor so that offer can decide between queueing a task and
        // letting the pool grow. setExecutor throws if it is called a second time.
        taskQueue.setExecutor((ThreadPoolExecutor) executor);
        this.taskMaps = new SparseArray<Map<String, DownloadTask>>(2);
        taskMaps.put(0, new HashMap<>());
        taskMaps.put(1, new HashMap<>());
    }

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    public void clearTasks() {
        // Takes the task lists and clears the maps while holding the lock, then cancels the tasks
        // after releasing it. The whole job is posted through HttpUtils.runTaskOnMainThread, so it
        // runs later and not on the caller's thread.
        HttpUtils.runTaskOnMainThread(new PriorityTask(StringDecryptor.decrypt("")) {
            @Override
            public void run() {
                List<BaseTask> tasks = new ArrayList<BaseTask>();
                synchronized (taskMaps) {
                    for (int i = 0, len = taskMaps.size(); i < len; i++) {
                        Map<String, DownloadTask> map = taskMaps.get(taskMaps.keyAt(i));
                        if (map != null) {
                            tasks.addAll(map.values());
                            map.clear();
                        }
                    }
                    // Also drops tasks that are queued but not started. Their map entries were
                    // already cleared above.
                    taskQueue.clear();
                }
                for (BaseTask task : tasks) {
                    task.cancel();
                    if (CacheConfig.debug) {
                        Log.w(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") +
                                task + StringDecryptor.decrypt(""));
                    }
                }
            }
        });
    }


    public void setFileCache(LruFileCache cache) {
        this.cache = cache;
    }

    public Endpoint getConfig() {
        return config;
    }

    public void setCache(SqlCacheStore loader) {
        this.loader = loader;
    }

    public void setDefaultMaxSize(int size) {
        // A size of zero or less is ignored and the previous limit is kept.
        if (size > 0) {
            this.defaultMaxSize = size;
        }
        if (CacheConfig.debug) {
            Log.i(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") +
                            size);
        }
    }

    public synchronized void onProgress(long speed, long received, long total) {
    }

    public Endpoint getDefaultConfig() {
        return defaultConfig;
    }

    public void onNetworkChanged(boolean isPreload, String url) {
        // Stored first, so any preloadWithHeaders call from here on sees the new playback state.
        currentUrl = url;
        currentIsPreload = isPreload;
        if (CacheConfig.debug) {
            Log.i(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") +
                            url);
        }

        // A null url ends playback. The parked requests are copied and cleared under the lock,
        // then resubmitted outside it. Each one goes through every check in preloadWithHeaders
        // again, so a request that is now cached or already running is dropped.
        if (url == null) {
            HashSet<PreloadRequest> requests = null;
            synchronized (pendingLock) {
                if (!pendingLock.isEmpty()) {
                    requests = new HashSet<PreloadRequest>(pendingLock);
                    pendingLock.clear();
                }
            }
            if (requests != null) {
                for (PreloadRequest pr : requests) {
                    preloadWithHeaders(pr.isPreload, pr.isEncoded, pr.minSize, pr.url, pr.headers, pr.urls);
                    if (CacheConfig.debug) {
                        Log.i(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") +
                                        pr.url);
                    }
                }
            }
        } else {
            // Strategies 2 and 3 cancel every running task in both maps, and 3 also parks each
            // cancelled request for replay. Strategy 1 cancels only the task for url in its map.
            // Any other value does nothing.
            final int strategy = CacheConfig.strategy;
            switch (strategy) {
                case 3:
                case 2: {
                    // 先添加后移除
                    HashSet<DownloadTask> rms = null;
                    // Collects and clears the tasks under the lock, then cancels them after it is
                    // released.
                    synchronized (taskMaps) {
                        for (int i = 0, j = taskMaps.size(); i < j; i++) {
                            int type = taskMaps.keyAt(i);
                            Map<String, DownloadTask> stringDownloadTaskMap = taskMaps.get(type);
                            if (stringDownloadTaskMap != null) {
                                Collection<DownloadTask> tasks = stringDownloadTaskMap.values();
                                if (tasks != null && !tasks.isEmpty()) {
                                    if (rms == null) {
                                        rms = new HashSet<DownloadTask>();
                                    }
                                    rms.addAll(tasks);
                                }
                                // The map is cleared even when it was already empty.
                                stringDownloadTaskMap.clear();
                            }
                        }
                    }
                    if (rms != null && !rms.isEmpty()) {
                        for (DownloadTask task : rms) {
                            task.cancel();
                            if (CacheConfig.debug) {
                                Log.i(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt("") +
                                                task.url);
                            }
                        }
                        if (strategy == 3) {
                            synchronized (pendingLock) {
                                for (DownloadTask roms : rms) {
                                    // A non-null writeLock is cast to PreloadRequest and parked. A
                                    // task with a null writeLock is cancelled and not replayed.
                                    Object state = roms.writeLock;
                                    if (state != null) {
                                        PreloadRequest request = (PreloadRequest) state;
                                        pendingLock.add(request);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
                case 1: {
                    DownloadTask task;
                    synchronized (taskMaps) {
                        Map<String, DownloadTask> stringDownloadTaskMap = taskMaps.get(CacheType.typeOf(isPreload));
                        if (stringDownloadTaskMap != null) {
                            // url is used unchanged as the map key. No MD5 is applied here, unlike
                            // in preloadWithHeaders and cancelPreload.
                            task = stringDownloadTaskMap.remove(url);
                        } else {
                            task = null;
                        }
                    }
                    if (task != null) {
                        task.cancel();
                    }
                }
                break;
            }
        }
    }

    public void preload(boolean isPreload, boolean isEncoded, int size, String url, String... urls) {
        preloadWithHeaders(isPreload, isEncoded, size, url, null, urls);
    }

    public void preloadWithHeaders(boolean isPreload, boolean isEncoded, int size, String url, Map<String, String> headers, String... urls) {
        final boolean debug = CacheConfig.debug;
        if (debug) {
            Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        // isPreload selects CacheConfig.cacheDirConfig, otherwise the LRU cache from setFileCache.
        // If that cache or the store from setCache is missing, nothing is scheduled.
        AbstractFileCache aCache = isPreload ? CacheConfig.cacheDirConfig : cache;
        SqlCacheStore aLoader = loader;
        if (aCache == null || aLoader == null) {
            if (debug) {
                Log.e(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // At least one URL is needed to build the UrlRotator below.
        if (urls == null || urls.length <= 0) {
            return;
        }
        if (size <= 0) {
            size = defaultMaxSize;
        }
        // The cache key is url itself when isEncoded is true, otherwise its MD5.
        String key = isEncoded ? url : Md5Utils.md5(url);
        File index = aCache.getCached(key);
        long fileLen = 0L;
        // Skips the download when the cached file already holds at least size bytes. For example,
        // with the default 163840, a 200000-byte file returns here, while a 100000-byte file goes
        // on to be downloaded.
        if (index != null && (fileLen = index.length()) >= size) {
            if (debug) {
                Log.i(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") +
                                fileLen + StringDecryptor.decrypt("") + size);
            }
            return;
        }
        VideoProxyServer proxy = VideoProxyServer.getInstance();
        // An open proxy connection for this key means playback is already fetching it, so no
        // second download is started.
        if (proxy.hasConnection(CacheType.typeOf(isPreload), key)) {
            if (debug) {
                String suffix = StringDecryptor.decrypt("");
                LogFormatter.warnRaw("", new StringBuilder(), url, suffix);
            }
            return;
        }
        DownloadTask task;
        // The duplicate check and the insertion share one lock, so two concurrent calls for the
        // same key create only one task.
        synchronized (taskMaps) {
            Map<String, DownloadTask> map = taskMaps.get(isPreload ? 1 : 0);
            if (map.containsKey(key)) {
                return;
            }

            final PreloadRequest req = new PreloadRequest(isPreload, isEncoded, size, url, headers, urls);

            // While playback is active, strategy 3 parks the request, strategy 2 drops it, and
            // strategy 1 drops it only when both the kind and the key match the current playback.
            // Any other case breaks out of the switch and schedules the download.
            final String current = currentUrl;
            if (current != null) {
                switch (CacheConfig.strategy) {
                    case 3: {
                        synchronized (pendingLock) {
                            pendingLock.add(req);
                        }
                        if (debug) {
                            Log.w(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") +
                                            url + StringDecryptor.decrypt(""));
                        }
                    }
                    // Reached only from case 3, after the request has been parked.
                    return;
                    case 2:
                        if (debug) {
                            Log.w(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") +
                                            url);
                        }
                        return;
                    case 1:
                        if (isPreload != currentIsPreload || !current.equals(key)) {
                            break;
                        }
                        if (debug) {
                            Log.w(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") +
                                            url + StringDecryptor.decrypt(""));
                        }
                        return;
                }
            }

            // Converts the header map, removes the headers HttpUtils ignores, then builds new
            // HttpHeader objects for each non-null entry so the task gets its own list. newHeaders
            // stays null when there are no headers.
            List<HttpRequest.HttpHeader> headerList = HttpUtils.removeIgnoredHeaders(HttpUtils.toHeaderList(headers));
            List<HttpRequest.HttpHeader> newHeaders = null;
            if (headerList != null) {
                newHeaders = new ArrayList<HttpRequest.HttpHeader>(headerList.size());
                for (int i = 0, len = headerList.size(); i < len; i++) {
                    HttpRequest.HttpHeader header = headerList.get(i);
                    if (header != null) {
                        newHeaders.add(new HttpRequest.HttpHeader(header.name, header.value));
                    }
                }
            }

            // url is set as the primary URL. The rotator gets only the entries of urls that
            // HttpUtils.filterHttpUrls keeps, and req is attached as the tag.
            task = new DownloadTask.Builder()
                    .setDataSource(aCache)
                    .setStorage(aLoader)
                    .setUrl(url)
                    .setKey(key)
                    .setRangeProvider(new UrlRotator(HttpUtils.filterHttpUrls(urls)))
                    .setHeaders(newHeaders)
                    .setMaxSize(size)
                    .setListener(taskListener)
                    .setTag(req)
                    .build();

            // Registered before execution starts, so a later call for the same key returns early
            // while this task is in flight.
            map.put(key, task);
        }

        // Submitted outside the taskMaps lock. See TaskQueue.offer for how it is queued or given a
        // new thread.
        executor.execute(task);
    }

    public void cancelByUrl(String url) {
        // Targets the non-preload kind and hashes url with MD5.
        cancelPreload(false, false, url);
    }


    /**
     * Computes the key the same way preloadWithHeaders does. The lookup, removal and cancel are
     * posted through HttpUtils.runTaskOnMainThread, so they run after this method returns. An
     * empty url is ignored.
     */
    public void cancelPreload(final boolean isPreload, final boolean isEncoded, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpUtils.runTaskOnMainThread(new PriorityTask(StringDecryptor.decrypt("")) {
            @Override
            public void run() {
                BaseTask task;
                synchronized (taskMaps) {
                    Map<String, DownloadTask> map = taskMaps.get(CacheType.typeOf(isPreload));
                    task = map != null ? map.remove(isEncoded ? url : Md5Utils.md5(url)) : null;
                }
                if (task != null) {
                    task.cancel();
                }
            }
        });
    }

    private static ExecutorService createExecutor(final TaskQueue<Runnable> queue) {
        // Bounds the thread count to between 1 and 4. For example, 8 CPUs give 4 threads and 2
        // CPUs give 2.
        int limit = HttpUtils.getCpuCount();
        if (limit < 1) {
            limit = 1;
        } else if (limit > 4) {
            limit = 4;
        }

        // A core size of 0 with a 60-second keep-alive lets every idle thread exit. When offer
        // refuses a task, the pool adds a thread up to the limit. If the pool is full, the
        // rejection handler below runs instead.
        ExecutorService executor = new ThreadPoolExecutor(0, limit, 60L, TimeUnit.SECONDS, queue,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r) {
                            @Override
                            public void run() {
                                try {
                                    // Background priority keeps preload threads behind the
                                    // foreground threads. A failure to set it is printed and the
                                    // task still runs.
                                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                } catch (Throwable ex) {
                                    ex.printStackTrace();
                                }
                                super.run();
                            }
                        };
                        thread.setName(StringDecryptor.decrypt("") + thread.getId());
                        // Daemon threads do not keep the JVM alive.
                        thread.setDaemon(true);
                        if (CacheConfig.debug) {
                            Log.i(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("") +
                                            thread.getName());
                        }

                        return thread;
                    }
                },
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        try {
                            // A rejected task is put at the head of the queue instead of being
                            // dropped.
                            queue.offerFirst(r);
                            if (CacheConfig.debug) {
                                Log.i(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""));
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
        return executor;
    }

    /**
     * Keeps a request's arguments so it can be replayed later. equals and hashCode use only
     * isPreload, isEncoded, minSize and url, so url must be non-null. preloadWithHeaders rejects
     * an empty url before it builds one.
     */
    public static final class PreloadRequest {
        public final boolean isPreload;
        public final boolean isEncoded;
        public final int minSize;
        public final String url;
        public final Map<String, String> headers;
        public final String[] urls;

        public PreloadRequest(boolean isPreload, boolean isEncoded, int minSize, String url, Map<String, String> headers, String[] urls) {
            this.isPreload = isPreload;
            this.isEncoded = isEncoded;
            this.minSize = minSize;
            this.url = url;
            this.headers = headers;
            this.urls = urls;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || PreloadRequest.class != obj.getClass())
                return false;
            PreloadRequest that = (PreloadRequest) obj;
            return this.isPreload == that.isPreload
                    && this.isEncoded == that.isEncoded
                    && this.minSize == that.minSize
                    && this.url.equals(that.url);
        }

        @Override
        public int hashCode() {
            int result = isPreload ? 1 : 0;
            result = 31 * result + (isEncoded ? 1 : 0);
            result = 31 * result + minSize;
            result = 31 * result + url.hashCode();
            return result;
        }
    }

    /**
     * An unbounded deque whose offer tells the executor when to grow the pool instead of queueing.
     * Accepted tasks go to the head, so the newest request runs first.
     */
    public static final class TaskQueue<T> extends LinkedBlockingDeque<T> {
        private ThreadPoolExecutor executor;

        private TaskQueue() {
        }

        public void setExecutor(ThreadPoolExecutor executor) {
            synchronized (this) {
                if (this.executor != null) {
                    throw new IllegalStateException(StringDecryptor.decrypt(""));
                }
                if (executor == null) {
                    throw new NullPointerException(StringDecryptor.decrypt(""));
                }
                this.executor = executor;
            }
        }

        @Override
        public boolean offer(T t) {
            boolean flag = false;
            synchronized (this) {
                /**
                 * 达到最大后加队头
                 */
                int poolSize = executor.getPoolSize();
                int activeCount = executor.getActiveCount();
                int maximumPoolSize = executor.getMaximumPoolSize();
                // The task is queued when a thread is idle or the pool is at its maximum. For
                // example, with pool 2, active 2 and max 4, offer returns false and the executor
                // starts a third thread. With pool 2 and active 1, or pool 4 of 4, the task is
                // queued at the head.
                if (activeCount < poolSize || poolSize >= maximumPoolSize) {
                    flag = true;
                } else if (CacheConfig.debug) {
                    Log.i(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                }
            }
            return flag ? offerFirst(t) : false;
        }

    }

}

/*
 * Sets up a disk cache, a local proxy server and a background worker thread, and turns preload
 * requests into tasks that the worker hands to PreloadManager. preload calls initialize first, so
 * tasks are queued only after a cache was created. Callers enqueue on their own threads, while the
 * worker thread drains the queues under the worker's monitor. getCacheUrl needs no worker and only
 * asks VideoProxyServer for a proxy address.
 */
package com.bykv.vk.openvk.component.video.cache.proxy.manager;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.AppContext;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.utils.StorageUtils;
import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import com.bykv.vk.openvk.component.video.cache.file.LruFileCache;
import com.bykv.vk.openvk.component.video.proxy.CacheConfig;
import com.bykv.vk.openvk.component.video.proxy.PreloadManager;
import com.bykv.vk.openvk.component.video.proxy.VideoProxyServer;
import com.bykv.vk.openvk.component.video.util.HttpUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoCacheManager {

    public static final boolean DEBUG = VideoLog.isEnabled();

    private HashMap<String, Boolean> cacheableUrls = new HashMap<>();

    public static VideoCacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null when external storage is not mounted or LruFileCache throws, so initialize
     * fails; the cap is 1024 * 100 * 1024 = 104,857,600 bytes (100 MiB).
     */
    private static LruFileCache createCache() {
        LruFileCache cache = null;
        if (StorageUtils.isExternalStorageMounted()) {
            File fileDir = new File(StorageUtils.getOrCreateSubDir(StorageUtils.getAppDir(), StringDecryptor.decrypt("")).getPath());
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            try {
                cache = new LruFileCache(fileDir);
                cache.setMaxSize(1024 * 100 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cache;

    }

    /**
     * A non-null worker makes later calls return true at once; anything thrown in the try block
     * returns false.
     */
    public boolean initialize() {
        if (worker != null) {
            return true;
        }
        LruFileCache cache = createCache();
        if (cache == null) {
            return false;
        }
        CacheConfig.setPreloadEnabled(true);
        CacheConfig.setForceOffline(true);
        CacheConfig.setMode(1);
        VideoProxyServer.getInstance().start();

        try {
            worker = new CacheWorker();
            worker.setName(StringDecryptor.decrypt(""));
            worker.start();
            CacheConfig.init(cache, AppContext.getContext());
            PreloadManager.getInstance().onProgress(30000L, 30000L, 30000L);
        } catch (Exception e) {
            return false;
        }
        // 1024 * 1024 * 10 - 1 = 10,485,759 bytes, one byte under 10 MiB.
        PreloadManager.getInstance().setDefaultMaxSize(1024 * 1024 * 10 - 1);

        return true;
    }

    /**
     * Runs when InstanceHolder is first loaded; if setup fails here, each preload call tries
     * again.
     */
    private VideoCacheManager() {
        initialize();
    }

    private CacheWorker worker;

    /**
     * Single consumer: enqueue adds to incomingTasks under the worker's monitor, and run moves
     * them to taskQueue, executes them and waits for the next notify.
     */
    public class CacheWorker extends Thread {

        /**
         * Holds up to 10 recycled tasks; offer drops extras when full, and an empty pool makes
         * obtainTask allocate.
         */
        private final Queue<CacheTask> taskPool = new ArrayBlockingQueue<>(10);

        private Queue<CacheTask> taskQueue = new LinkedBlockingQueue<>();
        private boolean running = true;

        /**
         * Tasks that still hold their VideoInfo2, added from caller threads.
         */
        private Queue<CacheTask> incomingTasks = new LinkedBlockingQueue<>();

        private void verifyThread() {
        }

        private void verifyState() {
        }

        private CacheTask obtainTask(int action, VideoInfo2 request) {
            verifyThread();
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + taskPool.size());
            CacheTask task = taskPool.poll();
            if (task == null) {
                task = new CacheTask();
            }
            task.action = action;
            task.request = request;
            return task;
        }

        /**
         * Blocks while run holds the monitor and gets in only when run waits. No submission is
         * missed, since run checks incomingTasks before each wait.
         */
        private synchronized void enqueue(CacheTask task) {
            verifyThread();
            incomingTasks.add(task);
            notify();
        }

        /**
         * notify needs the worker's monitor, which is held because this is reached only from run's
         * synchronized block; a null task is ignored.
         */
        private void dispatch(CacheTask task) {
            verifyState();
            if (task == null) {
                return;
            }
            taskQueue.offer(task);
            notify();
        }

        @Override
        public void run() {
            while (running) {
                synchronized (this) {
                    if (!incomingTasks.isEmpty()) {
                        moveIncomingToQueue();
                    }
                    while (!taskQueue.isEmpty()) {
                        CacheTask task = taskQueue.poll();
                        if (task == null) {
                            continue;
                        }
                        switch (task.action) {
                            case 0://预加载
                                if (task.urls != null && task.urls.length > 0) {
                                    ArrayList<String> validUrls = new ArrayList<>();
                                    for (String url : task.urls) {
                                        if (HttpUtils.isHttpScheme(url)) {
                                            validUrls.add(url);
                                        }
                                    }
                                    String[] urls = validUrls.toArray(new String[validUrls.size()]);
                                    // local is true only for a non-empty alternate URL, and
                                    // task.url is then that URL while urls keeps the request URL,
                                    // as set in moveIncomingToQueue.
                                    boolean local = !TextUtils.isEmpty(task.alternateUrl);
                                    PreloadManager.getInstance().preload(false, local, task.mode, task.url, urls);
                                }
                                break;
                            case 1:
                                PreloadManager.getInstance().cancelByUrl(task.url);
                                break;
                            case 2://清除所有预加载任务
                                PreloadManager.getInstance().clearTasks();
                                break;
                            case 3://删除缓存
                                // Pending preloads stop before cached files are deleted; each
                                // cache object is skipped when CacheConfig has none.
                                PreloadManager.getInstance().clearTasks();
                                if (CacheConfig.getCacheDirConfig() != null) {
                                    CacheConfig.getCacheDirConfig().clearFiles();
                                }
                                if (CacheConfig.getCacheConfig() != null) {
                                    CacheConfig.getCacheConfig().clearAll();
                                }
                                break;
                            case 4:
                                PreloadManager.getInstance().clearTasks();

                                // The loop ends at its next check, after this pass and the
                                // following wait return.
                                running = false;

                                break;
                            default:
                                break;
                        }
                        recycleTask(task);
                    }

                    try {
                        // Releases the monitor so enqueue can add work; an interrupt is only
                        // printed.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }


        /**
         * Each task must still hold its request. Example: URL "u" with alternate "a" gives url
         * "a", urls ["u"], alternateUrl "a"; with an empty alternate, url is "u". The request is
         * then dropped before dispatch.
         */
        private void moveIncomingToQueue() {
            verifyState();
            CacheTask task;
            while (true) {
                task = incomingTasks.poll();
                if (task == null) {
                    break;
                }
                task.url = task.request.getUrl();
                task.urls = new String[]{task.request.getUrl()};
                task.mode = task.request.getMode();
                task.alternateUrl = task.request.getAlternateUrl();
                if (!TextUtils.isEmpty(task.request.getAlternateUrl())) {
                    task.url = task.request.getAlternateUrl();
                }
                task.request = null;
                dispatch(task);
            }

        }

        /**
         * mode and alternateUrl are left as they are, since moveIncomingToQueue overwrites both
         * before reuse.
         */
        private void recycleTask(CacheTask task) {
            verifyState();
            task.urls = null;
            task.url = null;
            task.action = -1;
            task.request = null;
            taskPool.offer(task);
        }

        public void submit(VideoInfo2 request) {
            enqueue(obtainTask(0, request));
        }

        public class CacheTask {
            public String[] urls;
            public String url;
            public String alternateUrl;
            public int action;
            public int mode;
            public VideoInfo2 request;
        }
    }


    /**
     * Returns false without queuing when no cache could be set up.
     */
    public boolean preload(VideoInfo2 videoInfo) {
        if (initialize()) {
            worker.submit(videoInfo);
            return true;
        }
        return false;
    }

    /**
     * A null request gives null. Otherwise the target is the alternate URL, with local true, when
     * it is non-empty, else the request URL, and the request URL is passed as well.
     */
    public String getCacheUrl(VideoInfo2 request) {
        if (request == null) {
            return null;
        }
        boolean local = !TextUtils.isEmpty(request.getAlternateUrl());
        String url = local ? request.getAlternateUrl() : request.getUrl();
        return VideoProxyServer.getInstance().buildProxyUrl(false, local, url, request.getUrl());
    }

    /**
     * The instance is created when getInstance first loads this holder, and JVM class
     * initialization runs that only once.
     */
    public static class InstanceHolder {
        private final static VideoCacheManager INSTANCE = new VideoCacheManager();

        public static VideoCacheManager getInstance() {
            return INSTANCE;
        }
    }


}

/*
 * Collects stack entities into per-target queues and periodically turns them into report JSON
 * written through ReportWriter. Every enqueue runs on the TaskExecutor handler thread. Until
 * CallbackRegistry is ready, entities are held in cachedQueues, keyed by target and by an api
 * string read from the entity data. Once it is ready they move to pendingQueues, but only if
 * CacheUtils allows that api for the target. uploadPending drains pendingQueues in batches of 30,
 * either when one queue reaches 30 entries or from flushTask, which reposts itself every 30
 * seconds.
 */
package com.ralnevan.insight.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.DefaultTarget;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.entity.StackEntity;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.DelayedExecutor;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.util2.LogUtils;

import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;

public final class EventUploader {

    /**
     * Entities accepted for upload, keyed by target object; the queues are concurrent because
     * uploadPending polls them while enqueue adds to them.
     */
    private static final ConcurrentHashMap<Object, ConcurrentLinkedQueue<StackEntity>> pendingQueues = new ConcurrentHashMap<>();
    /**
     * Nested target to api to queue map holding entities that arrived before the registry was
     * ready; it is a plain HashMap, so every structural access synchronizes on it.
     */
    private static final HashMap<Object, HashMap<String, ConcurrentLinkedQueue<StackEntity>>> cachedQueues = new HashMap<>();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile EventUploader instance;
    /**
     * Set and tested under the scheduler lock in uploadPending so that only one drain runs at a
     * time.
     */
    private volatile boolean uploading = false;
    private final DelayedExecutor scheduler;
    /**
     * Self-rescheduling flush loop; returning early when uploading is stopped ends the chain until
     * schedule() posts it again.
     */
    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (Npth.isStopUpload()) {
                return;
            }

            // Cached entities are released only after the registry is ready, so they still pass
            // through the per-api allow check.
            if (!getCachedQueues().isEmpty() && CallbackRegistry.isReady()) {
                flushCached();
            }

            uploadPending();

            // Reposts itself 30000 ms after this run finishes, giving a fixed gap between runs
            // rather than a fixed rate.
            getScheduler(EventUploader.this).postDelayed(getFlushTask(EventUploader.this), 30000L);
        }
    };

    private EventUploader() {
        scheduler = TaskExecutor.getExecutor();
    }

    public static EventUploader getInstance() {
        if (instance == null) {
            synchronized (EventUploader.class) {
                if (instance == null) {
                    instance = new EventUploader();
                }
            }
        }

        return instance;
    }

    public static Runnable getFlushTask(EventUploader uploader) {
        return uploader.flushTask;
    }

    public static void enqueue(@NonNull final StackEntity entity) {
        enqueue(DefaultTarget.get(), entity);
    }

    /**
     * The body runs only on the executor's handler thread; from any other thread, or when the
     * handler is null, the call reposts itself to the executor and returns.
     */
    public static void enqueue(@Nullable final Object target, @NonNull final StackEntity entity) {
        Handler handler = TaskExecutor.getExecutor().getHandler();
        if (handler != null
                && handler.getLooper() == Looper.myLooper()) {
            Object objTarget = target != null ? target : DefaultTarget.get();

            // Before the registry is ready, entities bypass the allow check and are cached by api
            // type for a later flush.
            if (!CallbackRegistry.isReady()) {
                LogUtils.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                cacheByType(objTarget, entity);
                return;
            }

            if (!CacheUtils.hasConfig(objTarget)) {
                LaunchUploader.checkAndUpload();
            }

            // Cached entities are moved into pending before this one, which keeps older entities
            // ahead of newer ones in each target's queue.
            flushCachedQueues();

            String apiInfo = null;
            try {
                // If the key is missing, getString throws, apiInfo stays null, and the entity is
                // logged and dropped by the check below.
                apiInfo = entity.getData().getString(StringDecryptor.decrypt(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(apiInfo) && CacheUtils.isAllowed(objTarget, apiInfo)) {
                LogUtils.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + apiInfo + StringDecryptor.decrypt(""));
                enqueuePending(objTarget, entity);
            } else {
                LogUtils.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + apiInfo + StringDecryptor.decrypt(""));
            }

        } else {
            TaskExecutor.getExecutor().post(new Runnable() {
                @Override
                public void run() {
                    enqueue(target, entity);
                }
            });
        }
    }

    public static DelayedExecutor getScheduler(EventUploader uploader) {
        return uploader.scheduler;
    }

    /**
     * Queue creation is synchronized on the target, so two callers cannot install separate queues
     * for the same target; the add itself needs no lock. For example, the 30th entity queued for a
     * target triggers an upload, while the 29th does not.
     */
    private static void enqueuePending(Object objTarget, StackEntity entity) {
        ConcurrentLinkedQueue<StackEntity> queue;
        synchronized (objTarget) {
            queue = pendingQueues.get(objTarget);
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<>();
                pendingQueues.put(objTarget, queue);
            }
        }
        queue.add(entity);

        int size = queue.size();
        boolean takeAction = size >= 30;
        LogUtils.logDebug(StringDecryptor.decrypt("") + size);

        if (takeAction) {
            triggerUpload();
        }
    }

    /**
     * Any JSONException means the entity is never cached. After each add, a queue holding more
     * than 100 entries drops its head, so the 101st entity for one target and api evicts the
     * oldest.
     */
    private static void cacheByType(Object objTarget, StackEntity entity) {
        try {
            String api = entity.getData().getString(StringDecryptor.decrypt(""));
            ConcurrentLinkedQueue<StackEntity> reports;
            synchronized (cachedQueues) {
                HashMap<String, ConcurrentLinkedQueue<StackEntity>> map = cachedQueues.get(objTarget);
                if (map == null) {
                    map = new HashMap<>();
                    cachedQueues.put(objTarget, map);
                }

                reports = map.get(api);
                if (reports == null) {
                    reports = new ConcurrentLinkedQueue<>();
                    map.put(api, reports);
                }
            }

            reports.add(entity);

            if (reports.size() > 100) {
                reports.poll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static HashMap getCachedQueues() {
        return cachedQueues;
    }

    public static void flushCached() {
        flushCachedQueues();
    }

    /**
     * The snapshot is taken and the map cleared under one lock, so entities cached during the loop
     * wait for the next flush. When CacheUtils is disabled, the copied entities are discarded.
     */
    private static void flushCachedQueues() {
        HashMap<Object, HashMap<String, ConcurrentLinkedQueue<StackEntity>>> copy;
        synchronized (cachedQueues) {
            copy = new HashMap<>(cachedQueues);
            cachedQueues.clear();
        }

        if (!CacheUtils.isEnabled()) {
            LogUtils.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        for (Map.Entry<Object, HashMap<String, ConcurrentLinkedQueue<StackEntity>>> objEntries : copy.entrySet()) {
            for (Map.Entry<String, ConcurrentLinkedQueue<StackEntity>> entries : objEntries.getValue().entrySet()) {
                String api = entries.getKey();
                ConcurrentLinkedQueue<StackEntity> reports = entries.getValue();
                // Entities for an api that is not allowed are skipped here, and because the source
                // map was already cleared they are gone.
                if (reports == null || (CacheUtils.isEnabled() && !CacheUtils.isAllowed(objEntries.getKey(), api))) {
                    LogUtils.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + api + StringDecryptor.decrypt(""));
                    continue;
                }
                // Each moved entity goes through enqueuePending, so a large cached backlog can
                // trigger uploads as queues reach 30.
                while (!reports.isEmpty()) {
                    try {
                        StackEntity item = reports.poll();
                        if (item != null) {
                            enqueuePending(objEntries.getKey(), item);
                        } else {
                            break;
                        }
                    } catch (Throwable ignored) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Does nothing before the registry is ready or while uploading is stopped; otherwise it posts
     * the drain to the executor instead of running it on the caller's thread.
     */
    private static void triggerUpload() {
        if (!CallbackRegistry.isReady()
                || Npth.isStopUpload()) {
            return;
        }

        try {
            TaskExecutor.getExecutor().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().uploadPending();
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Starts the flush loop at once if entities are already pending, otherwise after 30 seconds.
     */
    public void schedule() {
        if (pendingQueues.isEmpty()) {
            scheduler.postDelayed(flushTask, 30000L);
        } else {
            scheduler.post(flushTask);
        }
    }

    public void uploadPending() {
        // Check-and-set under the scheduler lock; a caller that finds a drain in progress returns
        // at once rather than waiting.
        synchronized (scheduler) {
            if (uploading) {
                return;
            }
            uploading = true;
        }

        List<StackEntity> reports = new LinkedList<>();
        for (Map.Entry<Object, ConcurrentLinkedQueue<StackEntity>> objEntries : pendingQueues.entrySet()) {
            ConcurrentLinkedQueue<StackEntity> queue = objEntries.getValue();
            Object target = objEntries.getKey();

            // Each queue is emptied in batches of up to 30, so 65 entries produce reports of 30,
            // 30 and 5.
            while (!queue.isEmpty()) {
                try {
                    int i = 0;
                    while (i < 30 && !queue.isEmpty()) {
                        reports.add(queue.poll());
                        ++i;
                    }
                    if (reports.isEmpty()) {
                        break;
                    }

                    // One report is built per batch with a builder for that batch's target; a null
                    // result writes nothing.
                    CrashEntity entity = CrashManager.getInstance().buildReport(reports, EntityBuilder.create(target));
                    if (entity != null) {
                        LogUtils.logInfo((Object) StringDecryptor.decrypt(""));
                        ReportWriter.getInstance().writeJavaReport(entity.getJson());
                    }
                    reports.clear();
                } catch (Throwable t) {
                    LogUtils.logWarn(t);
                }
            }

        }

        // Cleared only after every target's queue has been drained, so concurrent calls stay
        // rejected for the whole pass.
        uploading = false;
    }
}

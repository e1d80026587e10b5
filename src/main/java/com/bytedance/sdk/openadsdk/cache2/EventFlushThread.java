/*
 * Batches events on a dedicated looper thread where every action is a Handler message: 1 adds an
 * event, 2 is the periodic flush, 3 a retry, 4 the suspended check, 5 a restore and 6 a broadcast
 * reload. Each event is saved in the AdCache store and mirrored in cachedEvents, and flushAll
 * hands that cache to EventFactory.send and branches on the AdResult. A 509 code switches to
 * suspended mode, persisted via store.setStopped, and checkPending then re-sends from the store
 * with growing delays until a send succeeds. handler exists only after onLooperPrepared, so the
 * thread must be started before work is scheduled.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

import app.log2.AppUtils;

import app.log2.Logger2;

import com.bytedance.sdk.openadsdk.core.AppContext;

import com.bytedance.sdk.openadsdk.core.EventFactory;

import com.bytedance.sdk.openadsdk.device.ActivityLifecycleMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 事件批量上报线程。
 * 负责缓存事件、达到阈值时触发上报，并在失败时延迟重试，
 * 同时在收到广播时重新加载存储中的事件。
 */
public class EventFlushThread<T extends CacheItem> extends HandlerThread implements Handler.Callback {
    /**
     * Static, so each constructed instance overwrites the tag that every instance's logMessage and
     * receiver use.
     */
    public static String logTag = StringDecryptor.decrypt("");
    // 线程名称
    public static String threadName = StringDecryptor.decrypt("");
    //  存储批量上报事件
    public final List<T> cachedEvents;
    /**
     * Holds every added event; cachedEvents is an in-memory subset, and restores and suspended
     * checks re-read from here.
     */
    public final AdCache<T> store;
    public final FlushConfig config;
    private final ConnectivityReceiver receiver = new ConnectivityReceiver();
    // 是否暂停上报
    public boolean suspended;
    /**
     * Null until onLooperPrepared; the scheduling helpers use it without a null check, while
     * ConnectivityReceiver tests for null.
     */
    public Handler handler;
    public long lastFlushTime;
    /**
     * Mirrors the value saved by store.setRetryCount and picks the step in computeBackoff.
     */
    public int retryCount;
    public final FlushGate gate;
    public EventFactory<T> filter;

    public EventFlushThread(AdCache<T> store, EventFactory<T> filter, FlushConfig config, FlushGate gate) {
        this(threadName, logTag, store, filter, config, gate);
    }

    public EventFlushThread(String name, String logTag, AdCache<T> store, EventFactory<T> filter, FlushConfig config, FlushGate gate) {
        super(name);
        EventFlushThread.logTag = logTag;
        this.config = config;
        // 是否允许上报的开关
        this.gate = gate;
        // 事件存储
        this.store = store;
        // 上报
        this.filter = filter;
        // 存储批量上报事件
        this.cachedEvents = Collections.synchronizedList(new LinkedList<T>());
        if (AppContext.getContext() != null)
            // 注册广播接收器
            AppContext.getContext().registerReceiver(receiver, new IntentFilter(ActivityLifecycleMonitor.heartbeatAction));
    }

    /**
     * Runs on message 5: purges the store with the configured count and age, reloads the saved
     * stop flag and retry count, then either resumes the backoff check or merges up to 30 stored
     * events and flushes.
     */
    private void restoreState() {
        final AdCache<T> store = this.store;
        store.purge(config.reportBatchSize, config.reportMaxAgeMillis);
        // 设置暂停上报状态
        suspended = store.isStopped();
        retryCount = store.getRetryCount();
        // 如果需要暂停
        if (suspended) {
            logMessage(StringDecryptor.decrypt("") + retryCount);
            // 稍后进行一次检查
            scheduleCheck();
        } else {
            // 从 store 中读取事件并合并到缓存，然后上报
            mergeEvents(store.query(30, StringDecryptor.decrypt("")));
            logMessage(StringDecryptor.decrypt("") + cachedEvents.size());
            flushAll();
        }
    }

    // 与 restoreState 相同，但合并后会裁剪缓存
    private void restoreStateTrimmed() {
        // Differs from restoreState only by trimming after the merge, so the cache holds at most
        // 45 events when flushAll runs.
        final AdCache<T> store = this.store;
        store.purge(config.reportBatchSize, config.reportMaxAgeMillis);
        // 设置暂停上报状态
        suspended = store.isStopped();
        retryCount = store.getRetryCount();
        // 如果需要暂停
        if (suspended) {
            logMessage(StringDecryptor.decrypt("") + retryCount);
            // 稍后进行一次检查
            scheduleCheck();
        } else {
            // 从 store 中读取事件并合并到缓存，然后上报
            List<T> eventList = store.query(30, StringDecryptor.decrypt(""));
            mergeEvents(eventList);
            trimCache(cachedEvents);
            logMessage(StringDecryptor.decrypt("") + cachedEvents.size());
            flushAll();
        }
    }

    /**
     * Message 4 handler while suspended; it works from the store because suspendReports emptied
     * cachedEvents.
     */
    private void checkPending() {
        // 不允许上报时稍后再检查
        if (!gate.isAllowed()) {
            // A closed gate re-checks after retryIntervalMillis rather than the backoff, and
            // retryCount is left as it is.
            scheduleMessage(4, this.config.retryIntervalMillis);
            logMessage(StringDecryptor.decrypt(""));
            return;
        }
        // 从 store 中读取事件并上报
        List<T> eventList = store.query(30, StringDecryptor.decrypt(""));
        // With nothing stored there is nothing left to send, so suspension ends and the normal
        // flush timer restarts.
        if (AppUtils.isListEmpty(eventList)) {
            logMessage(StringDecryptor.decrypt(""));
            resetState();
            scheduleFlush();
            return;
        }
        // Sends the stored batch itself; success and discard both delete it and end suspension
        // through onFlushCompleted.
        AdResult errorEnum = evaluateEvents(eventList);
        if (errorEnum != null) {
            if (errorEnum.success) {
                logMessage(StringDecryptor.decrypt(""));
                // 清除已处理事件
                store.delete(eventList);
                clearEvents();
                onFlushCompleted();
            } else if (isRateLimited(errorEnum)) {
                // 返回码 509：增加重试次数，删除这批事件并稍后再检查
                ++retryCount;
                // 存储重试次数
                store.setRetryCount(retryCount);
                // Another 509 drops this batch from the store and raises retryCount, so the next
                // wait steps up, e.g. from 300000 to 600000 ms with the preset base.
                store.deleteAndPurge(eventList, config.reportBatchSize, config.reportMaxAgeMillis);
                // 稍后再检查
                scheduleCheck();
                logMessage(StringDecryptor.decrypt("") + retryCount);
            } else if (shouldRetry(errorEnum)) {
                // 清除事件并重置状态
                store.delete(eventList);
                clearEvents();
                onFlushCompleted();
            } else {
                // 稍后重试
                scheduleRetry();
            }
        }
    }

    // 超时处理
    private void onPollTimeout() {
        if (suspended) {
            return;
        }
        logMessage(StringDecryptor.decrypt(""));
        flushAll();
    }

    // 上报处理
    private void onFlushMessage() {
        if (suspended) {
            return;
        }
        logMessage(StringDecryptor.decrypt(""));
        flushAll();
    }

    /**
     * Pending messages 2, 3 and 6 are cancelled first, so each branch below adds at most one new
     * follow-up instead of stacking timers.
     */
    private void flushAll() {
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // 取消待处理的上报消息
        handler.removeMessages(3);
        handler.removeMessages(2);
        handler.removeMessages(6);
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + AppUtils.isListEmpty(cachedEvents));
        // 0.已经没有待上报的事件需要上报
        if (AppUtils.isListEmpty(cachedEvents)) {
            lastFlushTime = System.currentTimeMillis();
            // 重新开启定时自动检查上报
            scheduleFlush();
            return;
        }
        // 不允许上报时稍后重试
        if (!gate.isAllowed()) {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            scheduleRetry();
            return;
        }


        // Passes the live synchronized cache; clearEvents afterwards deletes those same events
        // from the store.
        AdResult errorEnum = evaluateEvents(cachedEvents);
        if (errorEnum != null) {
            if (errorEnum.success) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // 上报成功处理
                clearEvents();
                onFlushCompleted();
            } else if (isRateLimited(errorEnum)) {
                // 返回码 509：暂停上报
                suspendReports();
            } else if (shouldRetry(errorEnum)) {
                // 清除事件并重置状态
                clearEvents();
                onFlushCompleted();
            } else if (!suspended) {
                // 稍后重试
                scheduleRetry();
            }
        }
    }

    /**
     * Shared end of a successful or discarded send: restarts the interval clock, clears the saved
     * suspension and retry count, and arms the periodic flush.
     */
    private void onFlushCompleted() {
        lastFlushTime = System.currentTimeMillis();
        resetState();
        scheduleFlush();
    }

    /**
     * Store deletion comes first because store.delete reads the ids from this same list.
     */
    private void clearEvents() {
        store.delete(cachedEvents);
        cachedEvents.clear();
    }

    //  延迟检查
    private void scheduleCheck() {
        scheduleMessage(4, computeBackoff());
    }

    //  稍后重试
    private void scheduleRetry() {
        scheduleMessage(3, config.retryIntervalMillis);
    }

    //  稍后上报
    private void scheduleFlush() {
        scheduleMessage(2, config.flushIntervalMillis);
    }

    /**
     * On a 509 from flushAll, the saved flag keeps a later restoreState suspended. Cached events
     * leave memory but stay stored, and with flush and retry cancelled only the backoff check
     * remains.
     */
    private void suspendReports() {
        suspended = true;
        // 存储是否停止上报
        store.setStopped(true);
        cachedEvents.clear();
        handler.removeMessages(3);
        handler.removeMessages(2);
        //  延迟检查
        scheduleCheck();
    }

    private long computeBackoff() {
        // Cycles in three steps: retryCount 0, 1, 2, 3 gives 1, 2, 3, 1 times the base, e.g.
        // 300000, 600000, 900000, 300000 ms with either preset.
        return ((retryCount % 3) + 1) * config.backoffBaseMillis;
    }

    /**
     * 满足上传条件的情况
     *
     * @return true：可以上传
     */
    private boolean shouldFlush() {
        // With createDefault (maxBatchSize 1) any non-empty cache flushes at once; with
        // createAlternate three events are needed unless 120000 ms have passed since
        // lastFlushTime.
        return !suspended && (cachedEvents.size() >= config.maxBatchSize
                || System.currentTimeMillis() - lastFlushTime >= config.flushIntervalMillis);
    }

    /**
     * Cancelling message 4 stops a check queued during suspension from running after recovery.
     */
    private void resetState() {
        suspended = false;
        store.setStopped(false);
        retryCount = 0;
        // 重置重试次数
        store.setRetryCount(0);
        // 取消延迟检查
        handler.removeMessages(4);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                restoreState();
                break;
            //  收到广播后重新加载
            case 6:
                restoreStateTrimmed();
                break;
            //  事件插入
            case 1:
                addEvent((T) msg.obj);
                break;
            //  延迟检查
            case 4:
                checkPending();
                break;
            case 3:
                onPollTimeout();
                break;
            case 2:
                onFlushMessage();
                break;
        }

        // Returns true for every what, unlisted ones included, so the message is always treated as
        // handled.
        return true;
    }

    @Override
    public void onLooperPrepared() {
        lastFlushTime = System.currentTimeMillis();
        handler = new Handler(getLooper(), this);
    }

    /**
     * With a null filter it calls AppContext.ensureInitialized and checks again; if still null it
     * returns null, and both callers then take none of their result branches.
     */
    public AdResult evaluateEvents(List<T> events) {
        if (filter == null) {
            AppContext.ensureInitialized();
        }
        if (filter == null) {
            return null;
        }

        return filter.send(events);
    }

    /**
     * 将列表中尚未缓存的事件合并到缓存中
     *
     * @param eventList 待合并的事件列表
     */
    private void mergeEvents(List<T> eventList) {
        // Deduplicates by getId: with cached ids a and b and input a and c, only c is appended.
        // Exceptions are swallowed, keeping whatever was appended so far.
        try {
            if (eventList == null || eventList.size() == 0) {
                logMessage(StringDecryptor.decrypt(""));
                return;
            }
            // 收集已缓存事件的 ID
            final HashSet<String> tempSet = new HashSet<>();
            for (T tEvent : cachedEvents) {
                tempSet.add(tEvent.getId());
            }
            // 只加入 ID 尚未出现的事件
            for (T event : eventList) {
                if (!tempSet.contains(event.getId())) {
                    cachedEvents.add(event);
                }
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * The event is persisted even while suspended, so checkPending can send it later from the
     * store; only when not suspended is it cached, trimmed and possibly flushed.
     */
    private void addEvent(T event) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        store.insert(event);
        // 如果需要暂停上报，不要将事件加入到缓存中
        if (suspended) {
            return;
        }
        logMessage(StringDecryptor.decrypt(""));
        cachedEvents.add(event);
        // 溢出逻辑
        trimCache(cachedEvents);
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + suspended);
        if (shouldFlush()) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            flushAll();
        }
    }

    /**
     * Returns the result's discard flag; when set, callers delete the batch and reset state as on
     * success.
     */
    private static boolean shouldRetry(AdResult errorEnum) {
        return errorEnum.discard;
    }

    /**
     * Only lists above 45 are cut, down to 30 by dropping from the front: 46 events lose the
     * oldest 16, while 45 stay as they are.
     */
    private void trimCache(List<T> cachedEvents) {
        if (cachedEvents == null) {
            return;
        }

        if (cachedEvents.size() <= 45) {
            logMessage(StringDecryptor.decrypt("") + cachedEvents.size() + StringDecryptor.decrypt("") + "");
            return;
        }

        // 超过 45 条时删除最早的事件，只保留 30 条
        final int size = cachedEvents.size() - 30;
        logMessage(StringDecryptor.decrypt("") + cachedEvents.size() + StringDecryptor.decrypt("") + size);
        ArrayList<T> temp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            temp.add(cachedEvents.get(i));
        }
        cachedEvents.removeAll(temp);
        logMessage(StringDecryptor.decrypt("") + cachedEvents.size());
    }

    private void scheduleMessage(int messageType, long delay) {
        Message msg = handler.obtainMessage();
        msg.what = messageType;
        handler.sendMessageDelayed(msg, delay);
    }

    private static boolean isRateLimited(AdResult errorEnum) {
        return errorEnum.code == 509;
    }

    private void logMessage(String message) {
        Logger2.info(logTag, message);
    }

    public interface FlushGate {
        /**
         * 是否允许上报
         *
         * @return true：允许上报
         */
        boolean isAllowed();
    }

    /**
     * reportBatchSize and reportMaxAgeMillis go only to the store's purge and deleteAndPurge
     * calls, and backoffBaseMillis only to computeBackoff.
     */
    public static class FlushConfig {
        public final int maxBatchSize;
        public final long flushIntervalMillis;
        public final long retryIntervalMillis;
        public final int reportBatchSize;
        public final long reportMaxAgeMillis;
        public final long backoffBaseMillis;

        public FlushConfig(int maxBatchSize, long flushIntervalMillis,
                    long retryIntervalMillis, int reportBatchSize,
                    long reportMaxAgeMillis, long backoffBaseMillis
        ) {
            // 批量达到上传阈值
            this.maxBatchSize = maxBatchSize;
            // 定时阈值
            this.flushIntervalMillis = flushIntervalMillis;
            // 稍后重试阈值
            this.retryIntervalMillis = retryIntervalMillis;
            // 清理存储时使用的条数参数
            this.reportBatchSize = reportBatchSize;
            // 清理存储时使用的时长参数
            this.reportMaxAgeMillis = reportMaxAgeMillis;
            // 延迟检查的基础等待时间
            this.backoffBaseMillis = backoffBaseMillis;
        }

        public static FlushConfig createDefault() {
            return new FlushConfig(
                    // 1
                    1,
                    // 2 * 60 * 1000L
                    120000L,
                    // 15000L
                    15000L,
                    // 5
                    5,
                    // 2 * 24 * 60 * 60 * 1000L
                    172800000L,
                    // 5 * 60 * 1000L
                    300000L);
        }

        /**
         * Same as createDefault except maxBatchSize 3, so events go out in threes between timed
         * flushes.
         */
        public static FlushConfig createAlternate() {
            return new FlushConfig(
                    // 3
                    3,
                    // 2 * 60 * 1000L
                    120000L,
                    // 15000L
                    15000L,
                    // 5
                    5,
                    // 2 * 24 * 60 * 60 * 1000L
                    172800000L,
                    // 5 * 60 * 1000L
                    300000L);
        }
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        public void onReceiveInternal(Context context, Intent intent) {
            Logger2.info(logTag, StringDecryptor.decrypt(""));
            if (handler == null) {
                return;
            }
            final int messageType = 6;
            // Removing a pending 6 first merges a burst of broadcasts into one reload.
            handler.removeMessages(messageType);

            Message message = handler.obtainMessage();
            message.what = messageType;
            handler.sendMessage(message);
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("");
            onReceiveInternal(context, intent);
        }
    }
}

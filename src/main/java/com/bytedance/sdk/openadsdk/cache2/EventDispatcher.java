/*
 * Routes cached items to one of two looper-backed worker threads. Items whose isKnownEvent is true
 * go to a backup thread built over a DefaultEventStore; all others go to the primary thread, which
 * is built from the given AdCache or passed in. The first dispatch, or an explicit start, starts
 * both threads. Each gets a Handler whose callback is the thread itself and a what-5 message
 * delayed by ten seconds. Items then travel as what-1 messages carrying the item in obj. Two
 * singleton subclasses override start, dispatch and stop with empty bodies.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.EventFactory;
import com.bytedance.sdk.openadsdk.report.cache.EventManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventDispatcher<T extends CacheItem> {
    private EventFlushThread<T> primaryThread;
    private EventFlushThread<T> secondaryThread;
    private Handler primaryHandler;
    private Handler secondaryHandler;
    /**
     * Left null by the no-argument constructor. start checks for null; stop and dispatch read it
     * directly.
     */
    private AtomicBoolean started;

    public EventDispatcher(AdCache<T> cache, EventFactory<T> factory, EventFlushThread.FlushConfig config, EventFlushThread.FlushGate evaluator) {
        this.primaryThread = new EventFlushThread<T>(cache, factory, config, evaluator);
        this.secondaryThread = new BackupEventThread(new DefaultEventStore(AppContext.getContext()), factory, config, evaluator);
        this.started = new AtomicBoolean(false);
    }

    /**
     * The supplied thread becomes the primary worker; the backup worker is built as in the other
     * constructor.
     */
    public EventDispatcher(AdCache<T> cache, EventFactory<T> factory, EventFlushThread.FlushConfig config, EventFlushThread.FlushGate evaluator, EventFlushThread<T> thread) {
        this.primaryThread = thread;
        this.secondaryThread = new BackupEventThread(new DefaultEventStore(AppContext.getContext()), factory, config, evaluator);
        this.started = new AtomicBoolean(false);
    }

    public EventDispatcher() {

    }

    public static EventRecordDispatcher getEventRecordDispatcher() {
        return EventRecordDispatcher.getInstance();
    }

    public static ReportDispatcher getReportDispatcher() {
        return ReportDispatcher.getInstance();
    }

    /**
     * Synchronized, so concurrent first dispatches start each thread once and set the flag once.
     */
    public synchronized void start() {
        if (started != null && !started.get()) {
            // A null looper is taken to mean this worker has not been started yet.
            if (primaryThread.getLooper() == null) {
                primaryThread.start();
                primaryHandler = new Handler(primaryThread.getLooper(), primaryThread);
                Message flushMessage = primaryHandler.obtainMessage();
                flushMessage.what = 5;
                // The first what-5 message reaches the thread's callback 10000 ms, ten seconds,
                // after start.
                primaryHandler.sendMessageDelayed(flushMessage, 10000);
            }
            if (secondaryThread.getLooper() == null) {
                secondaryThread.start();
                secondaryHandler = new Handler(secondaryThread.getLooper(), secondaryThread);
                Message flushMessage = secondaryHandler.obtainMessage();
                flushMessage.what = 5;
                secondaryHandler.sendMessageDelayed(flushMessage, 10000);
            }
            started.set(true);
        }
    }

    public void stop() {
        // Clearing the flag makes the next dispatch call start again.
        started.set(false);
        primaryThread.quit();
        secondaryThread.quit();
        // Drops every pending delayed and queued message on both handlers.
        primaryHandler.removeCallbacksAndMessages(null);
        secondaryHandler.removeCallbacksAndMessages(null);
    }

    public void dispatch(@NonNull T t) {
        // Lazy start, so callers may dispatch without calling start first.
        if (!started.get()) {
            start();
        }

        // The route is chosen per item. For an EventRecord, this reads one key of its json against
        // EventNames.knownEvents.
        if (t.isKnownEvent()) {
            Message message = secondaryHandler.obtainMessage();
            message.what = 1;
            message.obj = t;
            secondaryHandler.sendMessage(message);
            return;
        }
        Message message = primaryHandler.obtainMessage();
        message.what = 1;
        message.obj = t;
        primaryHandler.sendMessage(message);
    }

    // Dispatching is a no-op for this event type
    public static class EventRecordDispatcher extends EventDispatcher<EventRecord> {
        private static volatile EventRecordDispatcher instance;

        /**
         * Double-checked locking on a volatile field creates at most one instance.
         */
        public static EventRecordDispatcher getInstance() {
            if (instance == null) {
                synchronized (EventRecordDispatcher.class) {
                    if (instance == null) {
                        instance = new EventRecordDispatcher();
                    }
                }
            }
            return instance;
        }

        /**
         * Empty override. The no-argument constructor leaves every field null, and these overrides
         * keep calls from reaching them.
         */
        @Override
        public synchronized void start() {}

        @Override
        public void dispatch(@NonNull EventRecord record) {}

        @Override
        public void stop() {}
    }

    // Dispatching is a no-op for this event type
    public static class ReportDispatcher extends EventDispatcher<EventManager.CachedEvent> {
        private static volatile ReportDispatcher instance;

        /**
         * Same lazy singleton pattern as EventRecordDispatcher, with the same empty overrides.
         */
        public static ReportDispatcher getInstance() {
            if (instance == null) {
                synchronized (ReportDispatcher.class) {
                    if (instance == null) {
                        instance = new ReportDispatcher();
                    }
                }
            }
            return instance;
        }

        @Override
        public synchronized void start() {}

        @Override
        public void dispatch(@NonNull EventManager.CachedEvent event) {}

        @Override
        public void stop() {}
    }
}

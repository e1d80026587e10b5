/*
 * Dispatches report events in the primary process. reportOrPersist runs the supplier on an
 * EventRelay task, wraps its JSON in a CachedEvent with a fresh random UUID, and hands it to the
 * persistent or the transient store according to the flag. loadCachedEvents works on a private
 * single-thread executor: it reads rows from the shared EventCache, redispatches each one to the
 * transient store and then deletes the stored rows. CachedEvent is the id-plus-JSON unit that all
 * these paths pass around, and it can convert itself to and from a wrapper JSON string.
 */
package com.bytedance.sdk.openadsdk.report.cache;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.CacheItem;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.ModeSwitcher;
import com.bytedance.sdk.openadsdk.device.EventRelay;
import com.bytedance.sdk.openadsdk.report.EventSupplier;
import com.bytedance.sdk.openadsdk.report.data.NetResponse;

import app.strings.StringDecryptor;
import app.task.PriorityTask;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EventManager implements EventDispatcher {

    /**
     * A single thread runs load tasks one after another, so two calls to loadCachedEvents cannot
     * interleave their load and delete steps.
     */
    private final ExecutorService executor;
    private final EventCache cache;
    private final List<CachedEvent> entries;


    public EventManager() {
        this.entries = Collections.synchronizedList(new LinkedList<CachedEvent>());
        this.executor = Executors.newSingleThreadExecutor();
        // Shares the process-wide EventCache singleton rather than owning a store of its own.
        this.cache = EventCache.getInstance();
    }

    /**
     * Returns the dispatcher that AppContext holds, which is not necessarily this instance.
     */
    public static EventDispatcher getDefault() {
        return AppContext.getEventQueue();
    }

    // Hands stored events to the report queue, then deletes them from the store.
    @Override
    public void loadCachedEvents() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<CachedEvent> loaded = cache.loadEvents();
                if (loaded != null) {
                    for (CachedEvent event : loaded) {
                        AppContext.getTransientStore().dispatch(event);
                    }
                }
                // Runs after the dispatch loop in the same task, so each stored row is deleted
                // only after it has been handed to the transient store.
                cache.removeEvents();
            }
        });
    }

    @Override
    public void shutdown() {
        if (executor != null) {
            // Interrupts a running load task and drops queued ones; the executor accepts no
            // further work after this.
            executor.shutdownNow();
        }
    }

    @Override
    public void report(EventSupplier supplier) {
        this.reportOrPersist(supplier, false);
    }

    @Override
    public void reportOrPersist(final EventSupplier supplier, final boolean persist) {
        // A null supplier, or a call made outside primary mode, is dropped without any report
        // being built.
        if (supplier != null && ModeSwitcher.isPrimaryMode()) {
            PriorityTask task = new PriorityTask(StringDecryptor.decrypt("")) {
                @Override
                public void run() {
                    try {
                        // supply() runs on the relay task's thread rather than the caller's; an
                        // exception here, including one caused by a null response, drops the event
                        // silently.
                        NetResponse params = supplier.supply();
                        // A new random id on every call gives repeated reports from the same
                        // supplier distinct ids.
                        CachedEvent event = new CachedEvent(
                                UUID.randomUUID().toString(),
                                params.toJson()
                        );

                        if (persist) {
                            AppContext.getPersistentStore().dispatch(event);
                        } else {
                            AppContext.getTransientStore().dispatch(event);
                        }
                    } catch (Throwable t) {
                    }
                }
            };
            EventRelay.register(task);
        }
    }

    /**
     * Pairs an id with a JSON payload; the references are final, but the JSONObject behind them
     * can still be changed.
     */
    public static class CachedEvent implements CacheItem {

        public final String id;
        public final JSONObject data;

        public CachedEvent(String id, JSONObject data) {
            this.id = id;
            this.data = data;
        }

        /**
         * Returns null for empty input, invalid JSON, a missing or empty id, or a payload that is
         * absent or not a JSON object.
         */
        public static CachedEvent parse(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONObject root = new JSONObject(json);
                // The null fallback makes a missing id key fail the isEmpty check below.
                String id = root.optString(StringDecryptor.decrypt(""), null);
                JSONObject payload = root.optJSONObject(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(id) && payload != null) {
                    return new CachedEvent(id, payload);
                }
            } catch (Throwable t) {
            }
            return null;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isKnownEvent() {
            // Every CachedEvent reports itself as not a known event.
            return false;
        }

        public String toJsonString() {
            // Without both an id and a payload there is nothing to wrap, so this returns null
            // instead of a partial wrapper.
            if (TextUtils.isEmpty(id) || data == null) {
                return null;
            }

            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put(StringDecryptor.decrypt(""), id);
                wrapper.put(StringDecryptor.decrypt(""), data);
            } catch (Throwable t) {
            }
            // If a put fails, the exception is swallowed and the wrapper is returned with whatever
            // entries were added before the failure.
            return wrapper.toString();
        }
    }
}

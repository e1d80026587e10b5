/*
 * Dispatches events from a non-primary process by forwarding them to MultiProcessProvider instead
 * of writing to local stores. report sends the supplier's JSON as it is, while reportOrPersist
 * sends the CachedEvent wrapper string along with the persist flag. Both build their payload
 * inside an EventRelay task and swallow every exception, both when registering and when running.
 * loadCachedEvents only signals the provider, and shutdown has nothing to stop.
 */
package com.bytedance.sdk.openadsdk.report.cache;

import com.bytedance.sdk.openadsdk.device.EventRelay;
import com.bytedance.sdk.openadsdk.multipro.config.MultiProcessProvider;
import com.bytedance.sdk.openadsdk.report.EventSupplier;
import com.bytedance.sdk.openadsdk.report.data.NetResponse;

import app.strings.StringDecryptor;
import app.task.PriorityTask;

import java.util.UUID;

public class MultiProcessReporter implements EventDispatcher {

    @Override
    public void loadCachedEvents() {
        // Reads nothing from a store in this process; it only notifies the provider.
        MultiProcessProvider.notifyAppBackground();
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void report(final EventSupplier supplier) {
        try {
            EventRelay.register(new PriorityTask(StringDecryptor.decrypt("")) {
                @Override
                public void run() {
                    try {
                        // Sends the raw event JSON without an id wrapper, unlike reportOrPersist.
                        String payload = supplier.supply().toJson().toString();
                        MultiProcessProvider.reportEvent(payload);
                    } catch (Throwable t) {
                    }
                }
            });
        } catch (Throwable t) {
        }
    }

    @Override
    public void reportOrPersist(final EventSupplier supplier, final boolean flag) {
        try {
            EventRelay.register(new PriorityTask(StringDecryptor.decrypt("")) {
                @Override
                public void run() {
                    try {
                        // May be null when the response's JSON is null, and that null is still
                        // passed to the provider.
                        String payload = buildEntryJson(supplier);
                        MultiProcessProvider.reportEventWithFlag(payload, flag);
                    } catch (Throwable t) {
                    }
                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Each call assigns a fresh random UUID, as EventManager does for events it builds itself.
     */
    private String buildEntryJson(EventSupplier data) throws Exception {
        NetResponse params = data.supply();
        EventManager.CachedEvent entry = new EventManager.CachedEvent(
                UUID.randomUUID().toString(),
                params.toJson()
        );
        return entry.toJsonString();
    }
}

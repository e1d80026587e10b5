// Stand-in for the Pangle SDK's statistics-event queue interface.
package com.bytedance.sdk.openadsdk.report.cache;

import com.bytedance.sdk.openadsdk.report.EventSupplier;

public interface EventDispatcher {
    void loadCachedEvents();

    void shutdown();

    void report(EventSupplier supplier);

    void reportOrPersist(EventSupplier supplier, boolean persist);
}

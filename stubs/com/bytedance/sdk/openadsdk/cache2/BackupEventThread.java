// Stand-in for the Pangle SDK's second event upload thread, for known events.
package com.bytedance.sdk.openadsdk.cache2;

import com.bytedance.sdk.openadsdk.core.EventFactory;

public class BackupEventThread<T extends CacheItem> extends EventFlushThread<T> {
    public BackupEventThread(AdCache<T> store, EventFactory<T> factory, FlushConfig config, FlushGate gate) {
        super("backup_" + EventFlushThread.threadName, EventFlushThread.logTag, store, factory, config, gate);
    }
}

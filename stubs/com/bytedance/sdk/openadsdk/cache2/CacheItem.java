// Stand-in for the Pangle SDK's queued event type.
package com.bytedance.sdk.openadsdk.cache2;

public interface CacheItem {
    String getId();

    /** Known events go to the backup queue. */
    boolean isKnownEvent();
}

// Stand-in for the Pangle SDK's event store interface used by the event upload thread.
package com.bytedance.sdk.openadsdk.cache2;

import java.util.List;

public interface AdCache<T extends CacheItem> {
    List<T> query(int limit, String order);

    void insert(T item);

    void delete(List<T> items);

    /** Drops stored items beyond the count or older than the time. */
    void purge(int count, long time);

    void deleteAndPurge(List<T> items, int count, long time);

    void setStopped(boolean stopped);

    boolean isStopped();

    void setRetryCount(int count);

    int getRetryCount();
}

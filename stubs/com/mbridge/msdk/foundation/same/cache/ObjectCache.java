// Stand-in for the Mintegral SDK's in-memory cache contract.
package com.mbridge.msdk.foundation.same.cache;

import java.util.Collection;

public interface ObjectCache<K, V> {
    V get(K key);

    boolean put(K key, V value);

    void remove(K key);

    void trimToSize();

    Collection<K> keySet();
}

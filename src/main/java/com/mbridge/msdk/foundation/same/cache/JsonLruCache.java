/*
 * Caches JSON objects under string keys and limits them by count: each entry counts as 1, so
 * `maxSize` is the most entries kept. The structure matches the bitmap cache. An access-ordered
 * `LinkedHashMap` and a `currentSize` counter are updated under the instance lock, and after each
 * put `evict` removes entries from the head, least recently used first. Evicted objects are only
 * dropped from the map, with no further clean-up.
 */
package com.mbridge.msdk.foundation.same.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public final class JsonLruCache implements ObjectCache {
    private int currentSize = 0;
    private final int maxSize;
    private final LinkedHashMap<String, JSONObject> cacheMap;

    public JsonLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        } else {
            this.maxSize = maxSize;
            // Access order keeps the least recently used key at the head, where `evict` removes
            // from.
            this.cacheMap = new LinkedHashMap(0, 0.75F, true);
        }
    }

    @Override
    public final void remove(Object key) {
        String strKey = (String)key;
        if (strKey == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        } else {
            synchronized(this) {
                JSONObject previous = this.cacheMap.remove(strKey);
                if (previous != null) {
                    --currentSize;
                }

            }
        }
    }

    @Override
    public final Object get(Object key) {
        return this.getJson((String)key);
    }

    @Override
    public final synchronized String toString() {
        return String.format(StringDecryptor.decrypt(""), this.maxSize);
    }

    @Override
    public final void trimToSize() {
        // A limit of -1 can never be met while the count is zero or more, so every entry is
        // removed.
        this.evict(-1);
    }

    @Override
    public final boolean put(Object var1, Object var2) {
        String key = (String)var1;
        JSONObject json = (JSONObject)var2;
        return this.putJson(key, json);
    }

    public final JSONObject getJson(String key) {
        if (key == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        } else {
            synchronized(this) {
                // A lookup also moves the key to the most recently used end.
                return this.cacheMap.get(key);
            }
        }
    }

    public final boolean putJson(String key, JSONObject value) {
        if (key != null && value != null) {
            synchronized(this) {
                // Replacing an existing key adds 1 and then subtracts 1, so the count changes only
                // for new keys.
                ++currentSize;
                JSONObject previous = this.cacheMap.put(key, value);
                if (previous != null) {
                    --currentSize;
                }
            }

            // For example, with `maxSize` 2, put a, put b, get a, then put c. The count reaches 3,
            // so b, the least recently used, is evicted, leaving a and c.
            this.evict(maxSize);
            return true;
        } else {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
    }

    private void evict(int maxSize) {
        while(true) {
            synchronized(this) {
                // A negative count, or a nonzero count with an empty map, means the counting has
                // gone wrong.
                if (currentSize < 0 || cacheMap.isEmpty() && currentSize != 0) {
                    throw new IllegalStateException(this.getClass().getName() + StringDecryptor.decrypt(""));
                }

                if (currentSize <= maxSize || cacheMap.isEmpty()) {
                    break;
                }

                Map.Entry<String, JSONObject> entry = (Map.Entry)cacheMap.entrySet().iterator().next();
                if (entry != null) {
                    String key = entry.getKey();
                    JSONObject json = entry.getValue();

                    try {
                        JSONObject removed = cacheMap.remove(key);
                        --currentSize;
                    } catch (Throwable ignore) {
                    }
                } else {
                    break;
                }
            }
        }

    }

    @Override
    public final Collection<String> keySet() {
        synchronized (this) {
            return new HashSet<String>(cacheMap.keySet());
        }
    }

}

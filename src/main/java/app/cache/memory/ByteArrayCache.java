/*
 * Holds raw byte arrays in memory with least-recently-used eviction, sized by array length.
 */
package app.cache.memory;

import androidx.annotation.Nullable;

import android.util.LruCache;
import app.image.ByteCache;

public class ByteArrayCache implements ByteCache {

    public LruCache<String, byte[]> lruCache;

    public ByteArrayCache(int maxSize, int mMemoryClassBytes) {
        lruCache = new LruCache<String, byte[]>(maxSize) {
            @Override
            public int sizeOf(String key, byte[] value) {
                // With maxSize 1000, storing a 600-byte array and then a 500-byte one reaches
                // 1100, so the older, least recently used array is evicted.
                return value == null ? 0 : value.length;
            }

        };
    }

    @Nullable
    @Override
    public byte[] get(String key) {
        return lruCache.get(key);
    }

    @Override
    public boolean put(String k, byte[] v) {
        // Nulls are refused here because LruCache.put throws on a null key or value.
        if (k == null || v == null) {
            return false;
        }

        lruCache.put(k, v);
        return true;
    }
}

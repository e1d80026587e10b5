/*
 * Keeps bitmaps in memory under string keys with least-recently-used eviction, sizing each entry
 * by its allocated bytes.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import android.util.LruCache;
import app.image.MemoryCache;

public class BitmapCache implements MemoryCache {

    public LruCache<String, Bitmap> lruCache;

    public BitmapCache(int maxSize, int mMemoryClassBytes) {
        lruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Because entries are sized in bytes, maxSize is a byte budget: a 1000x1000
                // ARGB_8888 bitmap counts 4,000,000, so a limit of 8,000,000 holds two.
                return value == null ? 0 : value.getAllocationByteCount();
            }
        };
    }

    @Nullable
    @Override
    public Bitmap get(String key) {
        return lruCache.get(key);
    }

    @Override
    public boolean put(String k, Bitmap v) {
        // Nulls are refused here because LruCache.put throws on a null key or value.
        if (k == null || v == null) {
            return false;
        }

        lruCache.put(k, v);
        return true;
    }
}

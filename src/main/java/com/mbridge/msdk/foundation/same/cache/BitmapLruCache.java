/*
 * Keeps decoded bitmaps in memory under string keys and limits their total size in bytes, not
 * their count. Each bitmap's size is its row bytes times its height. `currentSize` holds the
 * running byte total and changes only under the instance lock, in `putBitmap`, `remove` and
 * `evict`. When a put takes the total past `maxSize`, bitmaps are removed and recycled, least
 * recently used first, until the total fits again.
 */
package com.mbridge.msdk.foundation.same.cache;

import android.graphics.Bitmap;

import app.strings.StringDecryptor;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapLruCache implements ObjectCache{
    private final int                maxSize;
    private int currentSize    = 0;
    private final LinkedHashMap<String, Bitmap> cacheMap;

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.maxSize = maxSize;
        // The `true` flag orders entries by access rather than by insertion. `get` and `put` move
        // a key to the tail, so the head `evict` reads is always the least recently used entry.
        this.cacheMap = new LinkedHashMap(0, 0.75f, true);
    }

    @Override
    public final void remove(Object key) {
        String strKey = (String) key;
        if (strKey == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        } else {
            synchronized (this) {
                Bitmap previous = this.cacheMap.remove(strKey);
                if (previous != null) {
                    currentSize -= sizeOf(strKey, previous);
                }
            }
        }
    }

    @Override
    public final Object get(Object key) {
        return getBitmap((String) key);
    }

    @Override
    public final synchronized String toString() {
        return String.format(StringDecryptor.decrypt(""), maxSize);
    }

    @Override
    public final void trimToSize() {
        // A limit of -1 can never be met while `currentSize` is zero or more, so the loop removes
        // and recycles every entry until the map is empty.
        evict(-1);
    }

    private int sizeOf(String key, Bitmap value) {
        int rowBytes = value.getRowBytes();
        int height   = value.getHeight();
        // For example, 400 row bytes times a height of 100 gives 40000. Put and remove must get
        // the same figure for a bitmap, or `currentSize` drifts.
        return rowBytes * height;
    }

    @Override
    public final boolean put(Object var1, Object var2) {
        String key = (String) var1;
        Bitmap bitmap = (Bitmap) var2;
        return this.putBitmap(key, bitmap);
    }

    private Bitmap getBitmap(String key) {
        if (key == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        } else {
            synchronized (this) {
                Bitmap bitmap = this.cacheMap.get(key);
                // A recycled bitmap is reported as a miss but keeps its entry until it is evicted
                // or removed.
                return (bitmap != null && !bitmap.isRecycled()) ? bitmap : null;
            }
        }
    }

    private boolean putBitmap(String key, Bitmap value) {
        if (key != null && value != null) {
            synchronized (this) {
                // The new size is added before `put` and the replaced bitmap's size is subtracted
                // after it. Replacing a 40000-byte bitmap with a 10000-byte one changes the total
                // by -30000.
                currentSize += sizeOf(key, value);
                Bitmap previous = this.cacheMap.put(key, value);
                if (previous != null) {
                    currentSize -= this.sizeOf(key, previous);
                }
            }

            evict(maxSize);
            return true;
        } else {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
    }

    private void evict(int maxSize) {
        while (true) {
            synchronized (this) {
                // A negative total, or a nonzero total with an empty map, means the size
                // bookkeeping has gone wrong.
                if (currentSize < 0 || cacheMap.isEmpty() && currentSize != 0) {
                    throw new IllegalStateException(getClass().getName() + StringDecryptor.decrypt(""));
                } else if (currentSize <= maxSize || cacheMap.isEmpty()) {
                    break;
                } else {
                    Map.Entry<String, Bitmap> entry = cacheMap.entrySet().iterator().next();
                    if (entry != null) {
                        String key = entry.getKey();
                        Bitmap bitmap = entry.getValue();
                        try {
                            int size = this.sizeOf(key, bitmap);
                            // An evicted bitmap is recycled, so a caller still holding it gets a
                            // recycled bitmap. If this step throws, the error is swallowed and the
                            // total is left as it was.
                            cacheMap.remove(key).recycle();
                            currentSize -= size;
                        } catch (Throwable ignore) {
                        }
                    } else {
                        break;
                    }
                }
            }
        }

    }

    @Override
    public final Collection<String> keySet() {
        synchronized (this) {
            // The copy is made under the lock, so callers can iterate the keys without holding it.
            return new HashSet<String>(cacheMap.keySet());
        }
    }

}

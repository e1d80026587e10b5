/*
 * Wraps another MemoryCache and passes every get and put straight through, returning its results
 * unchanged.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.image.MemoryCache;

/**
 * Forwards all calls to another {@link MemoryCache}.
 */
public class CacheDelegate implements MemoryCache {

    /**
     * It is not null-checked, so a null delegate fails on the first get or put.
     */
    public final MemoryCache delegate;

    public CacheDelegate(MemoryCache delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public boolean put(String k, Bitmap v) {
        return delegate.put(k, v);
    }
}

// Stand-in for the Pangle SDK's video cache directories: one disk cache per ad kind under the app's cache directory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.component.video.api.cache.CacheStorage;
import com.bykv.vk.openvk.component.video.cache.disk.DiskCacheManager;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.File;

public final class CacheDirFactory {
    /** The kind of cache the videos go to: 1 is the disk cache. */
    public static final int CACHE_TYPE_DISK = 1;
    private static final SparseArray<CacheStorage> caches = new SparseArray<>();

    private CacheDirFactory() {
    }

    public static synchronized CacheStorage getICacheDir(int kind) {
        CacheStorage cache = caches.get(kind);
        if (cache == null) {
            cache = new DiskCacheManager();
            Context context = AppContext.getContext();
            File root = new File(context == null ? System.getProperty("java.io.tmpdir") : context.getCacheDir().getPath(),
                    "pangle_video" + File.separator + kind);
            root.mkdirs();
            cache.setRootDir(root.getPath());
            caches.put(kind, cache);
        }
        return cache;
    }

    public static int getCacheType() {
        return CACHE_TYPE_DISK;
    }
}

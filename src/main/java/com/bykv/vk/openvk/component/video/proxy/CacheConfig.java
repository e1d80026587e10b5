/*
 * Holds process-wide cache settings in static volatile fields and connects the shared video cache
 * to the proxy server and the preload manager. init needs a non-null LruFileCache and Context. It
 * refreshes the application context on every call, but only the first cache passed is installed,
 * and a cache whose directory matches the current cacheDirConfig directory is refused. After
 * installation, files the LRU cache evicts are removed from the SQL store, and the same cache and
 * store are handed to VideoProxyServer and PreloadManager.
 */
package com.bykv.vk.openvk.component.video.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.cache.file.FileCache;
import com.bykv.vk.openvk.component.video.cache.file.LruFileCache;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.util.Set;

public class CacheConfig {
    public static final boolean debug = Logger2.enabled;

    @SuppressLint("StaticFieldLeak")
    private static volatile Context appContext;
    public static volatile boolean enabled;
    public static volatile boolean preloadEnabled = true;
    public static volatile FileCache cacheDirConfig;
    public static volatile LruFileCache cacheConfig;
    private static volatile SqlCacheStore cacheManager;
    public static volatile int mode = 0;
    public static volatile Integer networkType;
    /**
     * PreloadManager reads this value. 1, 2 and 3 choose how starting playback cancels or defers
     * preloads, and other values skip those branches.
     */
    public static volatile int strategy = 3;
    public static volatile boolean forceOffline = false;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setForceOffline(boolean forceOffline) {
        CacheConfig.forceOffline = forceOffline;
    }

    public static FileCache getCacheDirConfig() {
        return cacheDirConfig;
    }

    public static SqlCacheStore getCacheManager() {
        return cacheManager;
    }

    public static void setPreloadEnabled(boolean enabled) {
        preloadEnabled = enabled;
    }

    public static LruFileCache getCacheConfig() {
        return cacheConfig;
    }

    public static void setMode(int mode) {
        CacheConfig.mode = mode;
    }

    public static void init(LruFileCache cache, Context cxt) {
        if (cache == null || cxt == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        // This runs before the early return, so a repeat call still replaces the stored context.
        appContext = cxt.getApplicationContext();
        // Later calls keep the first cache, and none of the wiring below runs again.
        if (cacheConfig != null) {
            return;
        }
        FileCache dirConfig = cacheDirConfig;
        // Compares absolute paths, so two File objects that name the same directory are rejected.
        if (dirConfig != null && dirConfig.cacheDir.getAbsolutePath().equals(
                cache.cacheDir.getAbsolutePath())) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        cacheConfig = cache;
        cacheManager = SqlCacheStore.getInstance(cxt);

        cacheConfig.addListener(new LruFileCache.Listener() {
            @Override
            public void onFileAdded(String name) {
                if (debug) {
                    Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + name);
                }
            }

            @Override
            public void onFilesEvicted(final Set<String> files) {
                // Keeps the SQL store in step with the LRU cache by removing the names of evicted
                // files, with 0 as the second argument.
                CacheConfig.getCacheManager().remove(files, 0);
                if (debug) {
                    Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + files);
                }
            }
        });

        // The proxy server and the preload manager get the same cache and store instances as this
        // class.
        VideoProxyServer server = VideoProxyServer.getInstance();
        server.setLocalCache(cache);
        server.setHandler(cacheManager);

        PreloadManager preloadManager = PreloadManager.getInstance();
        preloadManager.setFileCache(cache);
        preloadManager.setCache(cacheManager);
    }

}

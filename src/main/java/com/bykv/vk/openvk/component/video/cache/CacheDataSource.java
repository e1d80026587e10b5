/*
 * Adapts the video cache to Android's MediaDataSource, so a player can pull bytes by position.
 * Each source lazily builds a ProgressiveCache for its VideoInfo2 on the first getSize or readAt
 * call, then forwards reads to it. Instances made through create are registered in the static
 * sources map by file name until close removes them. DiskCacheManager reads that map so that temp
 * files still in use survive trimming.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.cache.disk.CacheLayer;
import com.bykv.vk.openvk.component.video.cache.disk.ProgressiveCache;

import app.strings.StringDecryptor;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class CacheDataSource extends MediaDataSource {
    /**
     * Shared across threads and filled only by create. Sources built with the constructor directly
     * are therefore invisible to cache trimming.
     */
    public static final ConcurrentHashMap<String, CacheDataSource> sources = new ConcurrentHashMap<>();
    private final VideoInfo2 videoModel;
    private CacheLayer cacheLayer = null;
    /**
     * Sentinel meaning the size is not yet known. A -1 returned by the cache layer is a real
     * answer and is kept, so it is not asked for again.
     */
    private long cachedSize = -2147483648L;
    private Context context;


    public CacheDataSource(Context context, VideoInfo2 videoModel) {
        this.context = context;
        this.videoModel = videoModel;
    }

    private void initCacheLayer() {
        if (cacheLayer == null) {
            cacheLayer = new ProgressiveCache(context, videoModel);
        }
    }

    public VideoInfo2 getVideoModel() {
        return videoModel;
    }

    @Override
    public void close() throws IOException {
        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), videoModel.getUrl());
        if (cacheLayer != null) {
            cacheLayer.close();
        }
        sources.remove(videoModel.getFileName());
    }

    @Override
    public long getSize() throws IOException {
        // Built before the input check below, so a source with no URL still creates its cache
        // layer here.
        initCacheLayer();
        if (cachedSize == -2147483648L) {
            // This -1 is not stored in cachedSize, so each call repeats the check.
            if (context == null || TextUtils.isEmpty(videoModel.getUrl())) {
                return -1L;
            }
            cachedSize = cacheLayer.waitForSize();
            VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + cachedSize);
        }
        return cachedSize;

    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        initCacheLayer();
        // The cache layer may block until the requested position has been downloaded.
        int readSize = cacheLayer.readAt(position, buffer, offset, size);
        VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + buffer.length + StringDecryptor.decrypt("") + offset + StringDecryptor.decrypt("") + readSize + StringDecryptor.decrypt("") + Thread.currentThread());
        return readSize;
    }

    public static CacheDataSource create(Context context, VideoInfo2 videoModel) {
        CacheDataSource cc = new CacheDataSource(context, videoModel);
        sources.put(videoModel.getFileName(), cc);
        return cc;
    }
}

// Stand-in for the Pangle video component's preloader: a cached file is a hit, else the file cache downloads it.
package com.bykv.vk.openvk.component.video.impl.player.cache;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.loader.VideoLoader;
import com.bykv.vk.openvk.component.video.api.loader.callback.PreloadCallback;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.cache2.CacheManager;
import com.bykv.vk.openvk.component.video.core.utils.CacheFileUtils;

import java.io.File;

public class CacheVideoLoader implements VideoLoader {
    @Override
    public void load(Context context, VideoInfo2 video, final PreloadCallback callback) {
        if (video.getCacheDir() != null && video.getKey() != null) {
            File cached = CacheFileUtils.getFile(video.getCacheDir(), video.getKey());
            if (cached.exists() && cached.length() > 0) {
                if (callback != null) callback.onCacheHit(video, (int) cached.length());
                return;
            }
        }
        CacheManager.startCache(context, video, new com.bykv.vk.openvk.component.video.api.loader.callback.PreloadCallback() {
            @Override
            public void onSuccess(VideoInfo2 v, int statusCode) {
                if (callback != null) callback.onSuccess(v, statusCode);
            }

            @Override
            public void onFailure(VideoInfo2 v, int statusCode, String message) {
                if (callback != null) callback.onError(v, statusCode, message);
            }

            @Override
            public void onCanceled(VideoInfo2 v, int statusCode) {
                if (callback != null) callback.onError(v, statusCode, "canceled");
            }
        });
    }
}

// Stand-in for the Pangle video component's preloader interface.
package com.bykv.vk.openvk.component.video.api.loader;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;

public interface VideoLoader {
    void load(Context context, VideoInfo2 video, PreloadCallback callback);

    interface PreloadCallback {
        void onSuccess(VideoInfo2 video, int cachedSize);

        void onCacheHit(VideoInfo2 video, int cachedSize);

        void onError(VideoInfo2 video, int code, String message);
    }
}

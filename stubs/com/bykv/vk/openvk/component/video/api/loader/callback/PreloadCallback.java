// Stand-in for the Pangle video component's callback of one cache download.
package com.bykv.vk.openvk.component.video.api.loader.callback;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;

public interface PreloadCallback {
    void onSuccess(VideoInfo2 video, int statusCode);

    void onFailure(VideoInfo2 video, int statusCode, String message);

    void onCanceled(VideoInfo2 video, int statusCode);
}

// Stand-in for the Pangle SDK's playback progress callback.
package com.bykv.vk.openvk.component.video.api.view.callback;

public interface VideoPlayCallback {
    void onProgress(long position, long duration);
    void onComplete(long playedTime, int percent);
    void onError(long playedTime, int percent);
    void onTimeout();
}

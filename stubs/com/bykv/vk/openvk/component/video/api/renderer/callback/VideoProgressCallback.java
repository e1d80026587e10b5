// Stand-in for the Pangle SDK's countdown progress callback.
package com.bykv.vk.openvk.component.video.api.renderer.callback;

public interface VideoProgressCallback {
    void onProgressUpdate(long elapsed, long total);
}

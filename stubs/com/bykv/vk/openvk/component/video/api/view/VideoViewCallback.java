// Stand-in for the Pangle SDK's video view surface callbacks.
package com.bykv.vk.openvk.component.video.api.view;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

public interface VideoViewCallback {
    void surfaceCreated(VideoView view, SurfaceHolder holder);
    void surfaceChanged(VideoView view, SurfaceHolder holder, int format, int width, int height);
    void surfaceDestroyed(VideoView view, SurfaceHolder holder);
    void surfaceTextureAvailable(VideoView view, SurfaceTexture texture);
    void surfaceTextureDestroyed(VideoView view, SurfaceTexture texture);
    void onViewCreated(VideoView view, View root);
}

// Stand-in for the Pangle SDK's reward/full-screen video controller: plays the ad video and records its progress marks.
package com.bytedance.sdk.openadsdk.component.reward;

import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;
import com.bytedance.sdk.openadsdk.cache2.VideoProgressTracker;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;

public class NormalVideoController extends BaseVideoController {
    private final VideoProgressTracker tracker;

    public NormalVideoController(Context context, ViewGroup container, AdRequestInfo adModel, VideoProgressTracker tracker) {
        super(context, container, adModel);
        this.tracker = tracker;
    }

    @Override
    public void initializePlayer() {
        if (mediaController == null) {
            mediaController = new DefaultVideoPlayer();
        }
    }

    @Override
    public void onPlaybackReady() {
        if (tracker != null) tracker.setStart(System.currentTimeMillis());
    }

    @Override
    public void startVideo() {
        if (tracker != null) tracker.setComplete(System.currentTimeMillis());
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public int getVideoType() {
        return 0;
    }
}

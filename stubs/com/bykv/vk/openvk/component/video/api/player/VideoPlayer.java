// Stand-in for the Pangle SDK's video controller contract (what the ad views ask of a playing video).
package com.bykv.vk.openvk.component.video.api.player;

import com.bykv.vk.openvk.component.video.api.PlayerState;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.view.VideoView;
import com.bykv.vk.openvk.component.video.api.view.callback.FullscreenListener;
import com.bykv.vk.openvk.component.video.api.view.callback.VideoPlayCallback;
import com.bykv.vk.openvk.component.video.api.view.callback.VideoStatusListener;

import java.util.Map;

public interface VideoPlayer {
    boolean play(VideoInfo2 video);
    void pause();
    void resumePlay();
    void restart();
    void release();
    void destroy();
    void close(boolean force, int action);
    void updatePosition(long position);
    void setProgress(long progress);
    void setLastPosition(long position);
    long getCurrentPosition();
    long getDuration();
    long getPlayerPosition();
    long getTotalPlayTime();
    int getBufferPercentage();
    int getProgressPercent();
    boolean isCompleted();
    boolean isBuffering();
    boolean isMuted();
    boolean isPlaying();
    void setPlaying(boolean playing);
    void setMuted(boolean mute);
    void setAudioEnabled(boolean enable);
    void setAutoPlay(boolean enabled);
    boolean useCompatMode();
    PlayerState getMediaController();
    VideoView getVideoView();
    VideoInfo2 getVideoModel();
    void setVideoModel(VideoInfo2 video);
    void setExtraParams(Map<String, Object> params);
    void setFullscreenListener(FullscreenListener listener);
    void setPlayCallback(VideoPlayCallback callback);
    void setStatusListener(VideoStatusListener listener);
}

// Stand-in for the Pangle SDK's media player contract (what its player wrapper offers the video controllers).
package com.bykv.vk.openvk.component.video.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;

public interface PlayerState {
    interface Listener {
        void onCompletion(PlayerState player);
        void onPrepared(PlayerState player);
        void onReleased(PlayerState player);
        void onFirstFrame(PlayerState player, long renderTime);
        void onBufferingUpdate(PlayerState player, int percent);
        void onError(PlayerState player, VideoError error);
        void onSeekComplete(PlayerState player, boolean success);
        void onSizeChanged(PlayerState player, int width, int height);
        void onBufferStart(PlayerState player, int what, int extra, int reason);
        void onBufferEnd(PlayerState player, int what);
        void onProgress(PlayerState player, long position, long duration);
        void onPause(PlayerState player);
        void onResume(PlayerState player);
    }

    void setListener(Listener listener);
    void setDataSource(VideoInfo2 video);
    void start(boolean firstStart, long position, boolean mute);
    void start();
    void pause();
    void resume();
    void seekTo(long position);
    void release();
    void setMute(boolean mute);
    void toggleMute();
    SurfaceTexture getSurfaceTexture();
    void setSurfaceTexture(SurfaceTexture texture);
    SurfaceHolder getSurfaceHolder();
    void setSurfaceHolder(SurfaceHolder holder);
    void setSurfaceValid(boolean valid);
    long getDuration();
    long getCurrentPosition();
    int getBufferPercentage();
    int getVideoWidth();
    int getVideoHeight();
    long getPlayedTime();
    long getBufferTime();
    boolean isPlaying();
    boolean isPaused();
    boolean isStopped();
    boolean isPrepared();
    boolean isCompleted();
    boolean isError();
    boolean isCached();
}

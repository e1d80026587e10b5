// Stand-in for the Mintegral SDK's BT video view: plays an ad's video (its downloaded copy when there is one)
// with a MediaPlayer-backed VideoView, with mute, volume and speed.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.mbridge.msdk.videocommon.download.ResourceDownloader;

public class MBridgeBTVideoView extends BTBaseView {
    private final VideoView videoView;
    private MediaPlayer player;
    private boolean muted;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public MBridgeBTVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            applyVolume();
        });
    }

    public void setShowMute(int showMute) {
    }

    public void setShowTime(int showTime) {
    }

    public void setShowClose(int showClose) {
    }

    public void setOrientation(int orientation) {
    }

    public void setProgressBarState(int progressBarState) {
    }

    /** Hands the ad's video to the player: the downloaded file when there is one, else its URL. */
    public void preLoadData() {
        if (campaign == null || TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
            return;
        }
        String url = campaign.getVideoUrlEncode();
        String local = ResourceDownloader.getInstance().getCachedPath(url);
        videoView.setVideoURI(Uri.parse(local != null ? "file://" + local : url));
    }

    public void play() {
        videoView.start();
    }

    public void resume() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
        player = null;
    }

    /** 1 when muted, 2 when sound is on. */
    public int getMute() {
        return muted ? 1 : 2;
    }

    public boolean playMute() {
        muted = true;
        return applyVolume();
    }

    public boolean playUnMute() {
        muted = false;
        return applyVolume();
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        applyVolume();
    }

    /** True once the player took the volume; before it is prepared the volume waits for it. */
    private boolean applyVolume() {
        if (player == null) {
            return false;
        }
        player.setVolume(muted ? 0f : leftVolume, muted ? 0f : rightVolume);
        return true;
    }

    public void setPlaybackParams(float speed) {
        if (player != null) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void onDestory() {
        stop();
        removeAllViews();
    }
}

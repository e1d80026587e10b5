// Stand-in for the Mintegral SDK's reward video view: a MediaPlayer-backed VideoView with the sound, progress,
// close and alert operations the playback controller and the template pages ask for.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class MBridgeVideoView extends FrameLayout {
    /** Where playback is, in seconds. */
    public static final class ProgressInfo {
        public int position;
        public int duration;
        /** The user may close the video now. */
        public boolean canClose;

        public ProgressInfo(int position, int duration, boolean canClose) {
            this.position = position;
            this.duration = duration;
            this.canClose = canClose;
        }
    }

    private final VideoView videoView;
    private MediaPlayer player;

    public MBridgeVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> player = mp);
    }

    /** Seconds before the skip button shows: at once here. */
    public int getVideoSkipTime() {
        return 0;
    }

    /** 1 play, 2 pause, 3 stop. */
    public void videoOperate(int operation) {
        if (operation == 1) {
            videoView.start();
        } else if (operation == 2) {
            videoView.pause();
        } else if (operation == 3) {
            videoView.stopPlayback();
            player = null;
        }
    }

    /** mute 1 mutes, 2 turns sound on. */
    public void soundOperate(int mute, int type) {
        if (player != null) {
            float volume = mute == 1 ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /** operate 1 seeks to the given second, 2 resumes from where it is. */
    public void progressOperate(int operate, int seekTime) {
        if (operate == 1) {
            videoView.seekTo(seekTime * 1000);
        }
        videoView.start();
    }

    /** The close alert the user sees before giving up the reward. */
    public void showAlertView() {
        videoView.pause();
    }

    public void alertWebViewShowed() {
    }

    public void dismissAllAlert() {
    }

    /** Shows (visibility 0) or hides the close button area. */
    public void closeVideoOperate(int visibility, int type) {
        setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
    }
}

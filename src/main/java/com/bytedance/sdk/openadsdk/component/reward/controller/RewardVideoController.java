/*
 * Wraps one video player for a reward or full-screen ad page. setupPlayer builds either a playable
 * or a normal controller, and startPlay finds the cached media file and starts playback with a
 * start position and the container's size. Most other methods pass pause, resume, mute and
 * progress queries on to that player, returning 0, false or null when there is none. The completed
 * flag, the saved playPosition and pausedByUser are shared between calls; the page-visibility
 * callbacks read them to decide whether to restart the player and replay from the saved position
 * through a VideoContext. setupPlayer must run before startPlay, and after release most methods do
 * nothing.
 */
package com.bytedance.sdk.openadsdk.component.reward.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.PlayerState;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.view.callback.VideoPlayCallback;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.cache2.VideoProgressTracker;
import com.bytedance.sdk.openadsdk.cache2.event.model.PlayerRecord;
import com.bytedance.sdk.openadsdk.c.videoevent.VideoEventReporter;
import com.bytedance.sdk.openadsdk.component.reward.FullScreenCacheManager;
import com.bytedance.sdk.openadsdk.component.reward.NormalVideoController;
import com.bytedance.sdk.openadsdk.component.reward.PlayableVideoController;
import com.bytedance.sdk.openadsdk.component.reward.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdLandingView;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.io.File;
import java.util.Map;

public class RewardVideoController {
    private FrameLayout container;
    /**
     * Guards setupPlayer so only its first call builds a player; later calls are ignored, even
     * after release.
     */
    private boolean initialized = false;
    public boolean playableMode;
    /**
     * Set when pauseAndRecordPosition tears down a failed or unprepared player; isPaused returns
     * it, and handlePlayerClick clears it before restarting.
     */
    public boolean completed = false;
    /**
     * Set true by startPlay when the cached media file exists with nonzero length; nothing in this
     * class sets it back to false.
     */
    public boolean cacheReady = false;

    private Activity activity;
    private VideoProgressTracker adSlot;
    public VideoPlayer player;
    private AdRequestInfo adInfo;
    private String sourceTag;
    public long duration;
    /**
     * Last saved position: getVideoPosition returns it when there is no player, and
     * resumeWithCallback hands it to VideoContext.playFrom.
     */
    public long playPosition;
    /**
     * Set by pauseByUser and cleared by onPageStateChanged; while it is set, onPageVisible does
     * nothing.
     */
    public boolean pausedByUser = false;

    // Saves the position; a player that failed or never got prepared is torn down so it can be rebuilt.
    private void pauseAndRecordPosition() {
        // The position is read before the checks below, so it is kept even when the player is
        // released.
        if (this.player != null && this.player.getMediaController() != null) {
            this.playPosition = this.player.getCurrentPosition();
            // On error, or when the state is not prepared, the player is paused and released and
            // completed is set, so isPaused reports true to the page callbacks.
            if (this.player.getMediaController().isError() || !this.player.getMediaController().isPrepared()) {
                this.player.pause();
                this.player.release();
                completed = true;
            }
        }
    }

    /**
     * Acts only while isVideoPlayable is true: it marks pausedByUser, then calls play(), which
     * calls player.pause(). Any throwable is logged and not rethrown.
     */
    public void pauseByUser() {
        try {
            if (this.isVideoPlayable()) {
                this.pausedByUser = true;
                this.play();
            }
        } catch (Throwable t) {
            Logger2.error(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + t.getMessage());
        }
    }

    /**
     * Reads PlayerState.isCompleted; false when there is no player or no state.
     */
    public boolean isComplete() {
        if (this.player != null && this.player.getMediaController() != null) {
            return this.player.getMediaController().isCompleted();
        } else {
            return false;
        }
    }

    public double getVideoDuration() {
        // Landing-type ads take the duration from the end card info; other ads use the video info,
        // and 0 is returned when there is none.
        if (AdLandingView.isLandingAd(adInfo)) {
            return this.adInfo.getEndCardInfo().getVideoDuration();
        }

        if (adInfo != null && adInfo.getVideoInfo() != null) {
            return adInfo.getVideoInfo().getDuration();
        }
        return 0;
    }

    public void prepareVideo() {
        // Only a BaseVideoController can be initialized here; any other player type is left
        // untouched.
        if (this.player instanceof BaseVideoController) {
            ((BaseVideoController) this.player).initializePlayer();
        }
    }

    public View getVideoView() {
        // Returns null for players that are not a BaseVideoController, as well as for a missing
        // player.
        if (this.player instanceof BaseVideoController) {
            return (View) ((BaseVideoController) this.player).getVideoView();
        }
        return null;
    }

    public VideoProgressTracker getAdSlot() {
        return this.adSlot;
    }

    /**
     * True only while the state reports playing; pauseByUser and playIfReady use it as their
     * guard.
     */
    public boolean isVideoPlayable() {
        return this.player != null &&
                this.player.getMediaController() != null &&
                this.player.getMediaController().isPlaying();
    }

    public VideoInfo2 getVideoModel() {
        if (this.player != null) {
            return this.player.getVideoModel();
        }
        return null;
    }

    /**
     * Returns the PlayerState paused flag; onPageStateChanged and onPageVisible use it to choose
     * stop(), which calls resumePlay.
     */
    public boolean isVideoFinished() {
        return this.player != null &&
                this.player.getMediaController() != null &&
                this.player.getMediaController().isPaused();
    }

    public boolean isPlayerReady() {
        return this.player != null && this.player.getMediaController() != null;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the completed flag, not the player's state.
     */
    public boolean isPaused() {
        return completed;
    }

    public long getPosition() {
        return playPosition;
    }

    /**
     * Pauses only when the player is currently playing; exceptions are logged.
     */
    public void playIfReady() {
        try {
            if (isVideoPlayable()) {
                this.player.pause();
            }
        } catch (Throwable t) {
            Logger2.errorMessage(StringDecryptor.decrypt("") + t.getMessage());
        }
    }

    /**
     * Returns the player's total play time; reportPlayProgress records it as the buffered time.
     */
    public long getTotalDuration() {
        if (this.player != null) {
            return this.player.getTotalPlayTime();
        } else {
            return 0;
        }
    }

    public void release() {
        // The field is nulled so that later calls fall back to their defaults; for example,
        // getVideoPosition then returns playPosition.
        if (this.player == null) return;
        this.player.release();
        this.player = null;
    }

    public void reset() {
        if (this.player == null) return;
        // Unlike release, this keeps the player field, so isInited stays true.
        this.player.close(true, 3);
    }

    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    public void stop() {
        if (this.player != null) {
            this.player.resumePlay();
        }
    }

    public void play() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    public long getCurrentPosition() {
        if (this.player != null) {
            return this.player.getPlayerPosition();
        } else {
            return 0;
        }
    }

    public int getPlayState() {
        if (this.player != null) {
            return this.player.getProgressPercent();
        } else {
            return 0;
        }
    }

    public int getCacheProgress() {
        if (this.player != null) {
            return this.player.getBufferPercentage();
        } else {
            return 0;
        }
    }

    public long getVideoPosition() {
        if (this.player != null) {
            return this.player.getCurrentPosition();
        } else {
            return playPosition;
        }
    }

    public void toggleMute() {
        if (this.player != null && this.player.getMediaController() != null) {
            this.player.getMediaController().toggleMute();
        }
    }

    /**
     * Sums the player position and total play time; for example, a position of 5000 and a total of
     * 12000 give 17000.
     */
    public long getTotalPlayTime() {
        if (this.player != null) {
            long position = this.player.getPlayerPosition();
            return position + this.player.getTotalPlayTime();
        } else {
            return 0;
        }
    }
    public long getCurrentProgress() {
        if (this.player != null) {
            return this.player.getPlayerPosition();
        } else {
            return 0;
        }
    }

    // Restarts a paused or stopped player, or one that was torn down earlier.
    public boolean handlePlayerClick() {
        // Two cases: with a PlayerState, a paused or stopped player is restarted; without one, a
        // restart happens only if completed was set.
        if (player != null) {
            if (player.getMediaController() != null) {
                PlayerState state = player.getMediaController();
                if (state.isPaused() || state.isStopped()) {
                    ((BaseVideoController) this.player).restart();
                    return true;
                }
            } else if (isPaused()) {
                setCompleted(false);
                ((BaseVideoController) this.player).restart();
                return true;
            }
        }
        return false;
    }

    public boolean isInited() {
        return player != null;
    }

    /**
     * Separates a player that exists but has no state (true) from no player at all (false, and
     * isInited is false too).
     */
    public boolean isNoPlayer() {
        return player != null && player.getMediaController() == null;
    }

    /**
     * When this is null or empty, handleVideoExit refreshes a cache manager.
     */
    public String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }


    /**
     * The activity given to the constructor is passed to the new controller; playable selects
     * PlayableVideoController, otherwise NormalVideoController is used.
     */
    public void setupPlayer(FrameLayout container, AdRequestInfo adInfo,
                            String sourceTag, boolean playable, VideoProgressTracker adSlot) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.adInfo = adInfo;
        this.container = container;
        this.sourceTag = sourceTag;
        this.playableMode = playable;
        this.adSlot = adSlot;
        if (playable) {
            this.player = new PlayableVideoController(activity, container, adInfo, adSlot);
        } else {
            this.player = new NormalVideoController(activity, container, adInfo, adSlot);
        }
    }

    public void setPlayPosition(long position) {
        this.playPosition = position;
    }

    public void setPlayerMute(boolean mute) {
        if (this.player != null) {
            this.player.setMuted(mute);
        }
    }

    public void handleVideoExit(boolean normal) {
        // Releases first, then refreshes RewardCacheManager when normal is true and
        // FullScreenCacheManager otherwise, but only when videoUrl is empty.
        this.release();
        if (TextUtils.isEmpty(this.videoUrl)) {
            if (normal) {
                RewardCacheManager.getInstance(AppContext.getContext()).refresh();
            } else {
                FullScreenCacheManager.getInstance(AppContext.getContext()).refresh();
            }
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Builds a summary where buffered time is getTotalDuration, total time is position plus total
     * play time, and played time is the current position; count and times become the buffer and
     * stall counts. It needs the activity to be non-null.
     */
    public void reportPlayProgress(int count, int times) {
        if (this.player != null) {
            PlayerRecord.PlaybackSummary record = new PlayerRecord.PlaybackSummary();
            record.setBufferedTime(this.getTotalDuration());
            record.setTotalTime(this.getTotalPlayTime());
            record.setPlayedTime(this.getVideoPosition());
            record.setBufferCount(count);
            record.setStallCount(times);
            VideoEventReporter.reportVideoFinish(this.activity.getApplicationContext(),
                    this.player, record);
        }
    }

    public void setMediaParams(Map<String, Object> paramsMap) {
        if (this.player != null) {
            this.player.setExtraParams(paramsMap);
        }
    }

    public void setPlayListener(VideoPlayCallback listener) {
        if (this.player != null) {
            this.player.setPlayCallback(listener);
        }
    }

    public void reportVideoEvent(String event, Map<String, Object> map) {
        if (this.player != null) {
            long duration = this.player.getTotalPlayTime();
            Map<String, Object> param = DeviceInfoUtils.buildEventMap(adInfo, duration, this.player.getMediaController());
            // The caller's entries are put after the built map, so they overwrite any duplicate
            // keys.
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            // Reports the summed play time from getTotalPlayTime and the progress percent from
            // getPlayState along with the merged parameters.
            EventReporter.reportEventWithCallback(
                    this.activity, this.adInfo, this.sourceTag,
                    event, getTotalPlayTime(), getPlayState(), param, adSlot);
            Logger2.debugWithTag(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") +
                            sourceTag + StringDecryptor.decrypt("") +
                            getTotalPlayTime() + StringDecryptor.decrypt("") + getPlayState());
        }
    }

    public boolean startPlay(long position, boolean playWhenReady) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        // Needs both a player and video info; adInfo itself is dereferenced here, so it must be
        // set by setupPlayer first.
        if (this.player != null && this.adInfo.getVideoInfo() != null) {
            // The cache directory is chosen by adInfo.getDuration(); the file check only sets
            // cacheReady and does not stop playback when the file is missing.
            File file = new File(CacheDirFactory.getICacheDir(this.adInfo.getDuration()).getMediaDir(),
                    this.adInfo.getVideoInfo().getFileName());
            if (file.exists() && file.length() > 0) {
                this.cacheReady = true;
            }
            VideoInfo2 info = AdRequestInfo.extractVideoInfoParams(
                    CacheDirFactory.getICacheDir(this.adInfo.getDuration()).getMediaDir(), this.adInfo);
            info.setSlotId(this.adInfo.getSlotId());
            // The width and height are the container's size at call time, which Android reports as
            // 0 before layout.
            info.setWidth(container.getWidth());
            info.setHeight(container.getHeight());
            info.setCodeId(this.adInfo.getCodeId());
            info.setStartPosition(position);
            info.setPlayWhenReady(playWhenReady);
            // Returns whatever the player's play call reports.
            return this.player.play(info);
        } else {
            Logger2.debugWithTag(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            return false;
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public RewardVideoController(Activity activity) {
        this.activity = activity;
    }

    public void onPageStateChanged(boolean visible, VideoContext videoContext) {
        try {
            // Clearing pausedByUser lets later onPageVisible calls act again.
            this.pausedByUser = false;
            // When completed is set, the player is torn down if needed and restarted from the
            // saved position; otherwise a player in the paused state is resumed through stop().
            if (this.isPaused()) {
                this.pauseAndRecordPosition();
                this.resumeWithCallback(videoContext);
            } else if (this.isVideoFinished()) {
                this.stop();
            }
        } catch (Throwable t) {
            Logger2.error(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + t.getMessage());
        }
    }

    public void onPageVisible(boolean supportPlay, VideoContext videoContext, boolean showing) {
        // Acts only when showing is true, supportPlay is false and the user has not paused.
        if (showing && !supportPlay && !pausedByUser) {
            if (this.isVideoFinished()) {
                this.stop();
                Log.i(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                return;
            }
            // Uses the same save, tear-down and restart path as onPageStateChanged.
            this.pauseAndRecordPosition();
            this.resumeWithCallback(videoContext);
            Log.i(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
        }
    }

    public void resumeWithCallback(VideoContext videoContext) {
        // playFrom is called only when handlePlayerClick actually restarted the player, passing
        // the saved playPosition and true.
        if (this.handlePlayerClick()) {
            if (videoContext != null) {
                videoContext.playFrom(this.getPosition(), true);
            }
        }
    }

}

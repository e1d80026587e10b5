/*
 * Plays one ad video inside a container view and keeps its on-screen controls, layout, timeout and
 * callbacks in step with the media player. The constructor inflates a NativeVideoController.
 * play() then creates or reuses the player, attaches playerListener and lets prepareVideo post the
 * actual start. Each player callback on playerListener is re-posted through mainHandler, where it
 * updates the loading indicator, the buffering flag, progress and the single pending
 * progressRunnable timeout. Buffer start arms that timeout; first frame, prepare, seek, buffer
 * end, error and completion cancel it. Subclasses supply the hooks startVideo, pauseVideo,
 * resumeVideo, onPlaybackReady, onVideoSizeChanged, initializePlayer and getVideoType.
 */
package com.bytedance.sdk.openadsdk.core.video.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bykv.vk.openvk.component.video.api.PlayerState;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.api.view.VideoControllerView;
import com.bykv.vk.openvk.component.video.api.view.callback.FullscreenListener;
import com.bykv.vk.openvk.component.video.api.view.callback.VideoPlayCallback;
import com.bykv.vk.openvk.component.video.api.view.callback.VideoStatusListener;
import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;
import com.bykv.vk.openvk.component.video.core.utils.VideoUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdLandingView;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.core.video.render.AbstractVideoRenderer;
import com.bytedance.sdk.openadsdk.core.widget.HostState;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.report2.UrlMacros;
import com.safedk.android.utils.Logger;

import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.log2.ResourceUtils;
import app.log2.WeakHandler;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 描述：视频播放器抽象基类
 */
public abstract class BaseVideoController extends AbstractVideoRenderer {
    /**
     * 播放回调
     */
    private VideoPlayCallback progressCallback;

    /**
     * 视频状态监听
     */
    private WeakReference<FullscreenListener> statusListenerRef;

    /**
     * 视频数据请求信息
     */
    public VideoInfo2 videoModel;
    /**
     * 额外数据
     */
    public Map<String, Object> extraParams;
    /**
     * Receives every player event once play() calls setListener with it; notifyPlaybackReset also
     * calls its onSizeChanged directly with a null player.
     */
    public PlayerState.Listener playerListener;
    /**
     * Built in the constructor: one broadcast action pauses playback, another re-checks the
     * network class through onNetworkChanged.
     */
    private final BroadcastReceiver connectivityReceiver;
    /**
     * Timeout task that calls onTimeout on the play callback; scheduleProgressUpdate arms it and
     * most player events remove it, so it fires only when buffering does not end in time.
     */
    private final Runnable progressRunnable;
    /**
     * Set in play() from a prefix test on the video URL.
     */
    public boolean isRemoteUrl;
    /**
     * Becomes true in the first-frame handler, together with isPrepared.
     */
    public boolean hasStarted;
    public long playStartPosition;
    /**
     * Holds the render time passed to the first handled onFirstFrame callback.
     */
    public long lastProgressPosition;
    /**
     * Numeric slot id parsed from the ad's code id; type-3 videos use it as the key for their wait
     * time in scheduleProgressUpdate.
     */
    private int adId;
    private final ViewGroup containerView;
    /**
     * True from onBufferStart until onBufferEnd or the first frame clears it; isBuffering()
     * returns this flag.
     */
    private boolean isCompleted;
    /**
     * Set on the first completion and cleared by play() through setPlayComplete(false); while it
     * is false and isPrepared is true, pause, resumePlay and resumeIfNotStarted also call the
     * subclass hooks.
     */
    private boolean hasPlayedOnce;
    /**
     * Set when the user chooses CONTINUE on the traffic tip and cleared when handleNetworkState
     * pauses; while it is true, network changes do not call handleNetworkState.
     */
    private boolean userPaused;
    /**
     * Wall-clock time of the latest onFirstFrame callback, written on the callback's own thread
     * rather than in the posted runnable.
     */
    private long lastPlayTimestamp;
    /**
     * Start of the played-duration measurement; prepareVideo sets it and the posted start sets it
     * again, so the completion handler measures from the later value.
     */
    private long startTimeMillis;
    private boolean isInitialized;
    /**
     * Last network class seen; handleNetworkChange compares against it to ignore broadcasts that
     * do not change the class.
     */
    private int networkType;
    private boolean autoPlayEnabled;
    /**
     * Guards the first-frame work so onPlaybackReady and the play-track report run only once per
     * prepared state.
     */
    private boolean isPrepared;
    /**
     * Milliseconds between startTimeMillis and completion; play() resets it to 0, and it is passed
     * to onComplete and onError.
     */
    private long playedDuration;
    /**
     * Target position computed by onSeekChanged and used by onSeekEnd when the drag finishes.
     */
    private long seekPosition;
    private boolean isStartPending;

    /**
     * Builds all listeners before touching the ad, then records the network class, container and
     * context and inflates the controls. adModel is assigned before initVideoView because that
     * method passes it to the NativeVideoController, and the adId parse dereferences adModel, so a
     * null ad fails here.
     */
    public BaseVideoController(Context context, ViewGroup rootView, AdRequestInfo adModel) {
        this.startTimeMillis = 0L;
        this.extraParams = null;
        this.playedDuration = 0L;
        this.playStartPosition = 0L;
        this.isRemoteUrl = false;
        this.lastProgressPosition = 0L;
        this.hasStarted = false;
        this.isPrepared = false;
        this.isCompleted = false;
        this.hasPlayedOnce = false;
        this.userPaused = false;
        // No callback changes views directly; each one posts to mainHandler, so UI work and flag
        // changes happen in that handler's queue in arrival order.
        this.playerListener = new PlayerState.Listener() {
            @Override
            public void onCompletion(PlayerState player) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getPlaybackHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        triggerPlaybackProgress(BaseVideoController.this);
                    }
                });
            }

            @Override
            public void onPrepared(PlayerState player) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getTapHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPrepareHandler(BaseVideoController.this) != null) {
                            getStartHandler(BaseVideoController.this).removeCallbacks(getProgressRunnable(BaseVideoController.this));
                        }
                        if (getPlayerViewForFrame(BaseVideoController.this) != null) {
                            getPlayerViewForTouch(BaseVideoController.this).hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onReleased(PlayerState player) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onFirstFrame(PlayerState player, final long renderTime) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getErrorHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPlayerViewForShow(BaseVideoController.this) != null) {
                            getPlayerViewForHide(BaseVideoController.this).hideLoading();
                            getCompletionHandler(BaseVideoController.this).removeCallbacks(getProgressRunnable(BaseVideoController.this));
                            BaseVideoController.setCompleted(BaseVideoController.this, false);
                        }
                        if (!isPrepared(BaseVideoController.this)) {
                            lastProgressPosition = renderTime;
                            onPlaybackReady();
                            triggerReportClick(BaseVideoController.this);
                            BaseVideoController.setPrepared(BaseVideoController.this, true);
                            hasStarted = true;
                        }
                    }
                });
                setLastPlayTimestamp(BaseVideoController.this, System.currentTimeMillis());
            }

            @Override
            public void onBufferingUpdate(PlayerState player, int percent) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onError(PlayerState player, final VideoError error) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (error == null) {
                    return;
                }
                getStateHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        int code = error.getCode();
                        int extra = error.getExtraCode();
                        BaseVideoController.this.onVideoSizeChanged(code, extra);
                        getPlayHandler(BaseVideoController.this).removeCallbacks(getProgressRunnable(BaseVideoController.this));
                        if (getPlayerViewForPlayback(BaseVideoController.this) != null) {
                            getPlayerViewForStop(BaseVideoController.this).hideLoading();
                        }
                        if (getProgressCallback(BaseVideoController.this) != null) {
                            getProgressCallback(BaseVideoController.this).onError(getPlayedDuration(BaseVideoController.this), VideoUtils.getPercent(getCurrentPositionForSync(BaseVideoController.this), getTotalDuration(BaseVideoController.this)));
                        }
                    }
                });
                error.getCode();
                error.getMessage();
            }

            @Override
            public void onSeekComplete(PlayerState player, boolean success) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getResumeHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        getVideoHandler(BaseVideoController.this).removeCallbacks(getProgressRunnable(BaseVideoController.this));
                        if (getPlayerViewForLoad(BaseVideoController.this) != null) {
                            getPlayerViewForRetry(BaseVideoController.this).hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onSizeChanged(PlayerState player, int width, int height) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getMainHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkFullScreenLayout(BaseVideoController.this)) {
                            if (getAdData(BaseVideoController.this) != null && AdLandingView.isPlayableAd(getAdDataForSize(BaseVideoController.this))) {
                                BaseVideoController.this.fitVideoToOriginalSize();
                            } else if (getAdDataForCheck(BaseVideoController.this) != null && getAdDataForLoad(BaseVideoController.this).getImageMode() == 3) {
                                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            } else if (getAdDataForRender(BaseVideoController.this) == null || getAdDataForPause(BaseVideoController.this).getImageMode() != 0) {
                                triggerFitByOrientation(BaseVideoController.this);
                            } else {
                                triggerFitToScreen(BaseVideoController.this);
                            }
                        } else {
                            triggerCenterLayout(BaseVideoController.this);
                        }
                    }
                });
            }

            @Override
            public void onBufferStart(PlayerState player, int what, int extra, int reason) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getRenderHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPlayerViewForPlay(BaseVideoController.this) != null) {
                            getPlayerViewForPause(BaseVideoController.this).showLoading();
                            triggerScheduleProgress(BaseVideoController.this);
                            BaseVideoController.setCompleted(BaseVideoController.this, true);
                        }
                    }
                });
            }

            @Override
            public void onBufferEnd(PlayerState player, int what) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                getSeekHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPlayerViewForSize(BaseVideoController.this) != null) {
                            getPlayerViewForUpdate(BaseVideoController.this).hideLoading();
                            getProgressHandler(BaseVideoController.this).removeCallbacks(getProgressRunnable(BaseVideoController.this));
                            BaseVideoController.setCompleted(BaseVideoController.this, false);
                        }
                    }
                });
            }

            @Override
            public void onProgress(PlayerState player, final long position, final long duration) {
                getTimerHandler(BaseVideoController.this).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyPlaybackProgress(BaseVideoController.this, position, duration);
                    }
                });
            }

            @Override
            public void onPause(PlayerState player) {
            }

            @Override
            public void onResume(PlayerState player) {
            }
        };
        // Runs only if no player event removed it before its delay elapsed, so a player that keeps
        // buffering yields one onTimeout per arming.
        this.progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (getProgressCallback(BaseVideoController.this) != null) {
                    getProgressCallback(BaseVideoController.this).onTimeout();
                }
            }
        };
        // Action strings are compared with equals against the received action, so an intent with a
        // null action matches neither branch.
        this.connectivityReceiver = new BroadcastReceiver() {
            public void handleReceive(Context networkContext, Intent intent) {
                String action = intent.getAction();
                if (StringDecryptor.decrypt("").equals(action)) {
                    BaseVideoController.this.pause();
                } else if (StringDecryptor.decrypt("").equals(action)) {
                    onNetworkChanged(BaseVideoController.this, networkContext);
                }
            }

            @Override
            public void onReceive(Context networkContext, Intent intent) {
                Logger.d("");
                handleReceive(networkContext, intent);
            }
        };
        // These defaults are set after the listeners are built; networkType is replaced right away
        // by the real network class.
        this.networkType = 1;
        this.autoPlayEnabled = true;
        this.isStartPending = false;
        this.isInitialized = false;
        // Taking the class at construction lets the first connectivity broadcast that reports the
        // same class return early.
        networkType = NetworkUtils.getNetworkClass(context);
        this.containerView = rootView;
        // Held weakly so this controller does not keep the context from being collected; every
        // context use first checks the reference through hasContext or get().
        contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        initVideoView(context);
        // Parsed once here; prepareVideo parses the same code id again for the video's slot id.
        adId = DeviceInfoUtils.parseCountField(this.adModel.getCodeId());
    }

    /**
     * These static accessors let the anonymous listener and runnables reach private state. Many
     * return the same field under different names: all the handler getters return mainHandler, all
     * getPlayerViewFor getters return controller, and all getAdData getters return adModel.
     */
    public static boolean checkFullScreenLayout(BaseVideoController target) {
        return target.isFullScreenLayout();
    }

    public static AdRequestInfo getAdData(BaseVideoController target) {
        return target.adModel;
    }

    public static AdRequestInfo getAdDataForSize(BaseVideoController target) {
        return target.adModel;
    }

    public static AdRequestInfo getAdDataForCheck(BaseVideoController target) {
        return target.adModel;
    }

    public static AdRequestInfo getAdDataForLoad(BaseVideoController target) {
        return target.adModel;
    }

    public static AdRequestInfo getAdDataForRender(BaseVideoController target) {
        return target.adModel;
    }

    public static AdRequestInfo getAdDataForPause(BaseVideoController target) {
        return target.adModel;
    }

    public static void triggerFitToScreen(BaseVideoController target) {
        target.fitVideoToScreen();
    }

    public static void triggerFitByOrientation(BaseVideoController target) {
        target.fitVideoByScreenSize();
    }

    public static void triggerCenterLayout(BaseVideoController target) {
        target.fitVideoSizeToParent();
    }

    public static WeakHandler getMainHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static NativeVideoController getPlayerViewForPlay(BaseVideoController target) {
        return target.controller;
    }

    public static NativeVideoController getPlayerViewForPause(BaseVideoController target) {
        return target.controller;
    }

    public static void triggerScheduleProgress(BaseVideoController target) {
        target.scheduleProgressUpdate();
    }

    public static WeakHandler getRenderHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static NativeVideoController getPlayerViewForSize(BaseVideoController target) {
        return target.controller;
    }

    public static NativeVideoController getPlayerViewForUpdate(BaseVideoController target) {
        return target.controller;
    }

    public static WeakHandler getProgressHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static WeakHandler getSeekHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static WeakHandler getTimerHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static NativeVideoController getPlayerViewForState(BaseVideoController target) {
        return target.controller;
    }

    public static PlayerState getVideoPlayer(BaseVideoController target) {
        return target.mediaController;
    }

    public static long getCurrentPosition(BaseVideoController target) {
        return target.currentPosition;
    }

    /**
     * Returns the muted flag, which the posted start in prepareVideo passes as the player's third
     * start argument.
     */
    public static boolean isLooping(BaseVideoController target) {
        return target.muted;
    }

    public static PlayerState getPlayerForPause(BaseVideoController target) {
        return target.mediaController;
    }

    public static PlayerState getPlayerForUpdate(BaseVideoController target) {
        return target.mediaController;
    }

    /**
     * The setters return the value they assign, so the inner classes can write private fields in
     * one expression.
     */
    public static long setLastPlayTimestamp(BaseVideoController target, long value) {
        return target.lastPlayTimestamp = value;
    }

    public static long getCurrentPositionForSeek(BaseVideoController target) {
        return target.currentPosition;
    }

    public static boolean isLoopingForSeek(BaseVideoController target) {
        return target.muted;
    }

    public static PlayerState getPlayerForState(BaseVideoController target) {
        return target.mediaController;
    }

    public static long setStartTimeMillis(BaseVideoController target, long value) {
        return target.startTimeMillis = value;
    }

    public static NativeVideoController getPlayerViewForShow(BaseVideoController target) {
        return target.controller;
    }

    public static NativeVideoController getPlayerViewForHide(BaseVideoController target) {
        return target.controller;
    }

    public static Runnable getProgressRunnable(BaseVideoController target) {
        return target.progressRunnable;
    }

    public static WeakHandler getCompletionHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static boolean isPrepared(BaseVideoController target) {
        return target.isPrepared;
    }

    public static void triggerReportClick(BaseVideoController target) {
        target.reportClickEvent();
    }

    public static WeakHandler getErrorHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static WeakHandler getPrepareHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static WeakHandler getStartHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static NativeVideoController getPlayerViewForFrame(BaseVideoController target) {
        return target.controller;
    }

    public static NativeVideoController getPlayerViewForTouch(BaseVideoController target) {
        return target.controller;
    }

    public static WeakHandler getTapHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static WeakHandler getResumeHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static NativeVideoController getPlayerViewForLoad(BaseVideoController target) {
        return target.controller;
    }

    public static NativeVideoController getPlayerViewForRetry(BaseVideoController target) {
        return target.controller;
    }

    public static VideoPlayCallback getProgressCallback(BaseVideoController target) {
        return target.progressCallback;
    }

    public static long getPlayedDuration(BaseVideoController target) {
        return target.playedDuration;
    }

    public static long getCurrentPositionForSync(BaseVideoController target) {
        return target.currentPosition;
    }

    /**
     * The progress field holds the total duration; updatePositionAndDuration stores the duration
     * there.
     */
    public static long getTotalDuration(BaseVideoController target) {
        return target.progress;
    }

    public static WeakHandler getStateHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static WeakHandler getPlayHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static NativeVideoController getPlayerViewForPlayback(BaseVideoController target) {
        return target.controller;
    }

    public static NativeVideoController getPlayerViewForStop(BaseVideoController target) {
        return target.controller;
    }

    public static WeakHandler getVideoHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    public static void triggerPlaybackProgress(BaseVideoController target) {
        target.onPlaybackProgress();
    }

    public static WeakHandler getPlaybackHandler(BaseVideoController target) {
        return target.mainHandler;
    }

    // 按视频类型计算超时时间，超时后回调 onTimeout
    private void scheduleProgressUpdate() {
        int videoType = getVideoType();
        int delay;
        if (videoType != 2 && videoType != 1) {
            if (videoType == 3) {
                delay = AppContext.getSettings().getWaitTime(String.valueOf(adId));
            } else {
                delay = 5;
            }
        } else {
            delay = AppContext.getSettings().getNetworkTimeout() * 1000;
        }

        // Removing first keeps a single pending timeout, so repeated buffer starts restart the
        // delay instead of stacking several onTimeout calls.
        mainHandler.removeCallbacks(progressRunnable);
        mainHandler.postDelayed(progressRunnable, (long) delay);
    }

    /**
     * Handles completion. It needs a live context and controller. It cancels the timeout, hides
     * loading, and sets playedDuration to wall-clock time since startTimeMillis; for example a
     * start at 1,000,000 and a finish at 1,015,000 give 15000. It then reports onComplete and
     * shows the end card for video-type ads.
     */
    private void onPlaybackProgress() {
        if (!hasContext()) {
            return;
        }

        if (controller == null) {
            return;
        }

        mainHandler.removeCallbacks(progressRunnable);
        controller.hideLoading();
        long now = System.currentTimeMillis();
        playedDuration = now - startTimeMillis;
        VideoPlayCallback callback = progressCallback;
        if (callback != null) {
            callback.onComplete(playedDuration, VideoUtils.getPercent(currentPosition, progress));
        }

        if (DeviceInfoUtils.isVideoType(adModel)) {
            controller.showEndCard(adModel, contextRef, true);
        }

        // Only the first completion snaps the position to the duration and calls startVideo; later
        // completions skip this until play() clears hasPlayedOnce.
        if (!hasPlayedOnce) {
            hasPlayedOnce = true;
            // Passing the duration as both values fills the progress bar and sends
            // onProgress(duration, duration) to the callback.
            updatePositionAndDuration(progress, progress);
            currentPosition = progress;
            maxPosition = currentPosition;
            startVideo();
        }

        playing = true;
    }

    /**
     * A null ad counts as full screen; otherwise the screen percent must equal exactly 100.0, so
     * 99.9 takes the centered fit.
     */
    private boolean isFullScreenLayout() {
        if (adModel == null) {
            return true;
        } else {
            float screenPercent = adModel.getScreenPercent();
            return screenPercent == 100.0F;
        }
    }

    /**
     * Scales the video to fit the container while keeping its aspect ratio. For example, a
     * 1080x600 container and a 1920x1080 video give 1.78 against 1.8, so the else branch sets the
     * height to 600 and the width to 600/1080*1920, about 1066. Rule 13 is
     * RelativeLayout.CENTER_IN_PARENT. Any exception is caught and logged.
     */
    private void fitVideoSizeToParent() {
        try {
            if (getPlayerView() != null && mediaController != null && containerView != null) {
                int containerWidth = containerView.getWidth();
                int containerHeight = containerView.getHeight();
                float videoWidth = mediaController.getVideoWidth();
                float videoHeight = mediaController.getVideoHeight();
                float displayWidth;
                float displayHeight;
                if (videoWidth / (containerWidth * 1.0F) > videoHeight / (containerHeight * 1.0F)) {
                    displayWidth = containerWidth;
                    displayHeight = (float) containerWidth / (videoWidth * 1.0F) * videoHeight;
                } else {
                    displayHeight = containerHeight;
                    displayWidth = (float) containerHeight / (videoHeight * 1.0F) * videoWidth;
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) displayWidth, (int) displayHeight);
                layoutParams.addRule(13);
                if (getPlayerView() instanceof TextureView) {
                    ((TextureView) getPlayerView()).setLayoutParams(layoutParams);
                } else if (getPlayerView() instanceof SurfaceView) {
                    ((SurfaceView) getPlayerView()).setLayoutParams(layoutParams);
                }
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    // 仅当播放环境完整且广告没有动态信息、渲染类型不为 1 时才返回 false
    private boolean isPlayerUnavailable() throws Throwable {
        if (contextRef != null && contextRef.get() != null && getPlayerView() != null && mediaController != null && adModel != null) {
            return !(adModel.getDynamicModel() == null && adModel.getRenderType() != 1);
        }

        return true;
    }

    /**
     * Sizes the render view and its container from the screen size. When the video's orientation
     * differs from the ad's, fitVideoWithRatio does the work instead. Otherwise the view fills the
     * screen, except that an exact 16:9 or 9:16 video on a screen more elongated than that keeps
     * its ratio. Any exception, including one from reading the request id, is caught and logged.
     */
    private void fitVideoByScreenSize() {
        try {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adModel.getRequestId());
            if (isPlayerUnavailable()) {
                return;
            }

            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            int[] screenSize = ScreenUtils.getScreenSize(AppContext.getContext());
            // Ad orientation 1 is treated as portrait; every other value takes the landscape
            // branches.
            boolean isPortrait = adModel.getOrientation() == 1;
            float screenWidth = (float) screenSize[0];
            float screenHeight = (float) screenSize[1];
            float videoWidth = mediaController.getVideoWidth();
            float videoHeight = mediaController.getVideoHeight();
            if (isPortrait) {
                if (videoWidth > videoHeight) {
                    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    fitVideoWithRatio(screenWidth, screenHeight, videoWidth, videoHeight, true);
                    return;
                }
            } else {
                if (videoWidth < videoHeight) {
                    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    fitVideoWithRatio(screenWidth, screenHeight, videoWidth, videoHeight, false);
                    return;
                }
            }

            boolean adjustLayout = false;
            float videoRatio = videoWidth / videoHeight;
            float screenRatio = screenWidth / screenHeight;
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + screenHeight + StringDecryptor.decrypt("") + screenWidth);
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + videoHeight + StringDecryptor.decrypt("") + videoWidth);
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + videoRatio + StringDecryptor.decrypt("") + screenRatio + StringDecryptor.decrypt("") + 0.5625F + StringDecryptor.decrypt("") + 1.7777778F);
            if (isPortrait) {
                // The ratio comparison is exact equality: 720x1280 gives exactly 0.5625, but a
                // video a few pixels off does not. On a 1080x2400 screen (ratio 0.45), such a
                // video becomes 1350 wide by 2400 tall and is centered.
                if (screenRatio < 0.5625F && videoRatio == 0.5625F) {
                    videoWidth = 9.0F * screenHeight / 16.0F;
                    videoHeight = screenHeight;
                    adjustLayout = true;
                }
            } else if (screenRatio > 1.7777778F && videoRatio == 1.7777778F) {
                videoHeight = 9.0F * screenWidth / 16.0F;
                videoWidth = screenWidth;
                adjustLayout = true;
            }

            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + videoHeight + StringDecryptor.decrypt("") + videoWidth);
            float finalWidth;
            float finalHeight;
            // Without the 16:9 adjustment the view takes the full screen size, even when that
            // distorts the video's aspect ratio.
            if (!adjustLayout) {
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + screenHeight + StringDecryptor.decrypt("") + screenWidth);
                finalWidth = screenWidth;
                finalHeight = screenHeight;
            } else {
                finalWidth = videoWidth;
                finalHeight = videoHeight;
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
            layoutParams.addRule(13);
            if (getPlayerView() != null) {
                if (getPlayerView() instanceof TextureView) {
                    ((TextureView) getPlayerView()).setLayoutParams(layoutParams);
                } else if (getPlayerView() instanceof SurfaceView) {
                    ((SurfaceView) getPlayerView()).setLayoutParams(layoutParams);
                }

                // The container is resized to the same dimensions, so the parent does not clip or
                // pad the centered view.
                ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
                if (containerParams != null) {
                    containerParams.height = (int) finalHeight;
                    containerParams.width = (int) finalWidth;
                    containerView.setLayoutParams(containerParams);
                }
            }

            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Passes the screen size, the video size and the ad orientation to fitVideoWithRatio, which
     * changes nothing when the video already matches that orientation.
     */
    private void fitVideoToScreen() {
        try {
            if (contextRef != null && contextRef.get() != null && getPlayerView() != null && mediaController != null && adModel != null) {
                boolean isPortrait = adModel.getOrientation() == 1;
                int[] screenSize = ScreenUtils.getScreenSize(AppContext.getContext());
                fitVideoWithRatio((float) screenSize[0], (float) screenSize[1], mediaController.getVideoWidth(), mediaController.getVideoHeight(), isPortrait);
                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable e) {
            Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }

    }

    /**
     * Clears buffer percent, cover, top bar, controls and progress on the controls; seekVideo
     * calls it when checkSurfaceState approves the seek state.
     */
    private void resetPlayerState() {
        NativeVideoController controller = this.controller;
        if (controller != null) {
            controller.setBufferPercent(0);
            controller.setCoverVisible(false, false);
            controller.setTopBarVisible(false);
            controller.hideControls();
            controller.resetProgress();
        }
    }

    /**
     * Sends the ad's play-track URLs to the track manager after macro replacement; the first-frame
     * handler is its only caller.
     */
    private void reportClickEvent() {
        AdRequestInfo adModel = this.adModel;
        if (adModel != null) {
            List<String> urls = adModel.getPlayTrackUrls();
            AppContext.getTrackManager().report(UrlMacros.replaceMacrosWithContext(urls, true, this.adModel));
        }
    }

    /**
     * Gives the player its data source and queues the start. A null video does nothing. Without a
     * player no data source is set and the posted start skips both branches. An empty URL stores
     * the video and start time but posts no start.
     */
    private void prepareVideo(VideoInfo2 video) throws Exception {
        if (video == null) {
            return;
        }
        this.videoModel = video;
        if (mediaController != null && adModel != null) {
            adModel.getVideoInfo();
            video.setAdSlotId(String.valueOf(DeviceInfoUtils.parseCountField(adModel.getCodeId())));
        }

        if (mediaController != null) {
            // Play scene 1 is set on every video handed to the player.
            video.setPlayScene(1);
            mediaController.setDataSource(video);
        }

        startTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(video.getUrl())) {
            // The video view is hidden with View.GONE (8) and then shown with View.VISIBLE (0)
            // before the start is queued.
            controller.setVideoViewVisibility(8);
            controller.setVideoViewVisibility(0);
            postOrRun(new Runnable() {
                @Override
                public void run() {
                    BaseVideoController.setStartTimeMillis(BaseVideoController.this, System.currentTimeMillis());
                    getPlayerViewForState(BaseVideoController.this).setBufferPercent(0);
                    // A position of 0 starts from the beginning; any other stored position, such
                    // as one set by play() from the video's start position, resumes there.
                    if (getVideoPlayer(BaseVideoController.this) != null && getCurrentPosition(BaseVideoController.this) == 0L) {
                        getPlayerForPause(BaseVideoController.this).start(true, 0L, isLooping(BaseVideoController.this));
                    } else if (getPlayerForUpdate(BaseVideoController.this) != null) {
                        getPlayerForState(BaseVideoController.this).start(true, getCurrentPositionForSeek(BaseVideoController.this), isLoopingForSeek(BaseVideoController.this));
                    }

                }
            });
        }

    }

    /**
     * Re-runs the onSizeChanged layout choice with a null player; the listener ignores its
     * arguments, so this only reapplies the layout for the current ad and view sizes.
     */
    public void notifyPlaybackReset() {
        PlayerState.Listener playerListener = this.playerListener;
        if (playerListener != null) {
            playerListener.onSizeChanged(null, 0, 0);
        }
    }

    /**
     * Called from the error handler with the error code and extra code, not with video dimensions.
     */
    public abstract void onVideoSizeChanged(int width, int height);

    /**
     * Called after the first completion, once the position has been moved to the end.
     */
    public abstract void startVideo();

    /**
     * Called from pause() only before the first completion and after the first frame.
     */
    public abstract void pauseVideo();

    public abstract void resumeVideo();

    /**
     * Sets the render view to the video's own pixel size, then, if the container has a height,
     * scales it uniformly to fit. For example, a 1080x1920 container and a 640x360 video give
     * min(1.6875, 5.33) = 1.6875 and a 1080x607 view. The container's own parameters are only
     * checked for null and are not changed.
     */
    public void fitVideoToOriginalSize() {
        try {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + adModel.getRequestId());
            if (isPlayerUnavailable()) {
                return;
            }

            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            float videoWidth = mediaController.getVideoWidth();
            float videoHeight = mediaController.getVideoHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) videoWidth, (int) videoHeight);
            layoutParams.addRule(13);
            if (getPlayerView() != null) {
                if (getPlayerView() instanceof TextureView) {
                    ((TextureView) getPlayerView()).setLayoutParams(layoutParams);
                } else if (getPlayerView() instanceof SurfaceView) {
                    ((SurfaceView) getPlayerView()).setLayoutParams(layoutParams);
                }

                ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
                if (containerView.getHeight() > 0) {
                    float containerWidth = containerView.getWidth();
                    float containerHeight = containerView.getHeight();
                    float scaleFactor = Math.min(containerWidth / videoWidth, containerHeight / videoHeight);
                    if (containerParams != null) {
                        layoutParams.width = (int) (videoWidth * scaleFactor);
                        layoutParams.height = (int) (videoHeight * scaleFactor);
                        if (getPlayerView() instanceof TextureView) {
                            ((TextureView) getPlayerView()).setLayoutParams(layoutParams);
                        } else if (getPlayerView() instanceof SurfaceView) {
                            ((SurfaceView) getPlayerView()).setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }

    }

    /**
     * Runs once per prepared state, from the first handled first-frame event.
     */
    public abstract void onPlaybackReady();

    /**
     * Applies the same gate as pause and resumePlay: only before the first completion and after
     * the first frame.
     */
    public void resumeIfNotStarted() {
        if (!hasPlayedOnce && isPrepared) {
            resumeVideo();
        }

    }

    /**
     * Returns null once the context is collected or no controller exists; every layout method
     * checks it before setting parameters.
     */
    public RenderView getPlayerView() {
        if (contextRef != null && contextRef.get() != null && controller != null) {
            return controller.getRenderView();
        }

        return null;
    }

    /**
     * Asks the player whether the video is cached; onViewClick only shows the controls when it is
     * not.
     */
    public boolean isCacheAvailable() {
        return mediaController.isCached();
    }

    public boolean isPlayingVideo() {
        return mediaController != null && mediaController.isPlaying();
    }

    @Override
    public void resumePlay() {
        if (controller != null) {
            controller.prepareForPlay();
            controller.hideTrafficTip();
            controller.hideEndCard();
        }

        Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), surfaceReady);
        if (mediaController != null) {
            if (mediaController.isPaused()) {
                if (surfaceReady) {
                    postRenderCallback();
                } else {
                    postOrRun(reportTask);
                }

                Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), surfaceReady);
            } else {
                mediaController.start(false, currentPosition, muted);
            }
        }

        if (!hasPlayedOnce && isPrepared) {
            resumeVideo();
        }

    }

    @Override
    public void setAutoPlay(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public long getTotalPlayTime() {
        long playedTime = getPlayedTime();
        return playedTime + getBufferTime();
    }

    @Override
    public int getProgressPercent() {
        return VideoUtils.getPercent(maxPosition, progress);
    }

    @Override
    public boolean isBuffering() {
        return isCompleted;
    }

    public static void notifyPlaybackProgress(BaseVideoController target, long position, long duration) {
        target.updatePositionAndDuration(position, duration);
    }

    public static boolean setPrepared(BaseVideoController target, boolean value) {
        return target.isPrepared = value;
    }

    @Override
    public void release() {
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }

        if (controller != null) {
            controller.release();
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacks(progressRunnable);
            mainHandler.removeCallbacksAndMessages(null);
        }

    }

    public static void onNetworkChanged(BaseVideoController target, Context context) {
        target.handleNetworkChange(context);
    }

    @Override
    public void setVideoModel(VideoInfo2 video) {
        videoModel = video;
    }

    public static boolean setCompleted(BaseVideoController target, boolean value) {
        return target.isCompleted = value;
    }

    @Override
    public void pause() {
        if (mediaController != null) {
            mediaController.pause();
        }

        if (!hasPlayedOnce && isPrepared) {
            pauseVideo();
        }

    }

    @SuppressLint({"InflateParams"})
    private void initVideoView(Context context) {
        EnumSet<VideoControllerView.Feature> actions = EnumSet.noneOf(VideoControllerView.Feature.class);
        actions.add(VideoControllerView.Feature.SHOW_PROGRESS);
        actions.add(VideoControllerView.Feature.SHOW_FULLSCREEN);
        controller = new NativeVideoController(context.getApplicationContext(), LayoutInflater.from(context.getApplicationContext()).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), null, false), true, actions, adModel, this);
        controller.setControllerListener(this);
    }

    public abstract void initializePlayer();

    @Override
    public void onSeekStart(VideoControllerView adType, int direction) {
        if (controller != null) {
            controller.refreshControls();
        }
    }

    @Override
    public void onFullscreenClick(VideoControllerView adType, View view) {
        toggleFullscreen(adType, view, false, false);
    }

    @Override
    public void onVideoAreaClick(VideoControllerView adType, View view) {
        onVideoViewTap(adType, view, false);
    }

    /**
     * The hidden flag is flipped even when the context is not an Activity; in that case
     * orientation and layout stay as they are and the listener is not told. With an Activity, true
     * means fullscreen: it switches to landscape (reverse landscape if asked), moves the controls
     * into fullscreen and then notifies the weakly held listener.
     */
    public void toggleFullscreen(VideoControllerView adType, View view, boolean reverseLandscape, boolean landscapeMode) {
        if (!hasContext()) {
            return;
        }

        setHidden(!hidden);
        if (!(contextRef.get() instanceof Activity)) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        if (hidden) {
            setOrientation(reverseLandscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (controller != null) {
                controller.enterFullscreen(containerView);
                controller.setTopBarVisible(false);
            }
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (controller != null) {
                controller.exitFullscreen(containerView);
                controller.setTopBarVisible(false);
            }
        }

        WeakReference<FullscreenListener> statusListenerRef = this.statusListenerRef;
        FullscreenListener listener = null;
        if (statusListenerRef != null) {
            listener = statusListenerRef.get();
        }

        if (listener != null) {
            listener.onFullscreenChanged(hidden);
        }

    }

    @Override
    public boolean play(VideoInfo2 video) {
        setPlayComplete(false);
        if (video == null) {
            return false;
        }

        if (mediaController != null && mediaController.isPaused()) {
            mediaController.resume();
            return true;
        }

        videoModel = video;
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + video.getUrl());
        if (TextUtils.isEmpty(video.getUrl())) {
            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }

        initializePlayer();
        isRemoteUrl = !video.getUrl().startsWith(StringDecryptor.decrypt(""));
        muted = video.isMuted();
        // A start position above 0 becomes the current position and raises maxPosition; for
        // example a start of 5000 with a max of 3000 sets the max to 5000, while a max of 8000
        // stays.
        if (video.getStartPosition() > 0L) {
            currentPosition = video.getStartPosition();
            maxPosition = maxPosition > currentPosition ? maxPosition : currentPosition;
        }

        if (controller != null) {
            controller.prepareForPlay();
            controller.resetProgress();
            controller.setVideoSize(video.getWidth(), video.getHeight());
            controller.attachToContainer(containerView);
        }

        // No default player is made for player types -2 and 1; if mediaController is still null,
        // the listener is not attached and prepareVideo neither sets a data source nor starts.
        if (mediaController == null && video.getPlayerType() != -2 && video.getPlayerType() != 1) {
            mediaController = new DefaultVideoPlayer();
        }

        if (mediaController != null) {
            mediaController.setListener(playerListener);
        }

        updateSurface();
        playedDuration = 0L;

        try {
            prepareVideo(video);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCloseClick(VideoControllerView adType, View view) {
        if (controller != null) {
            controller.release();
        }

        close(true, 3);
    }

    /**
     * Used by the play button and restart; restart passes -1, which leaves maxPosition unchanged
     * because the larger value is kept.
     */
    public void seekAndPlay(long position) {
        currentPosition = position;
        maxPosition = maxPosition > position ? maxPosition : position;
        if (controller != null) {
            controller.prepareForPlay();
        }

        if (mediaController != null) {
            mediaController.start(true, currentPosition, muted);
        }

    }

    /**
     * Network classes 4 and 0 never pause playback; class 4 also clears the completed flag and
     * hides the traffic tip. Any other class pauses, sets completed, clears userPaused and returns
     * the result of showing the traffic tip for the given state. It returns true when no controls
     * or ad exist.
     */
    private boolean handleNetworkState(int state) {
        int networkClass = NetworkUtils.getNetworkClass(AppContext.getContext());
        if (networkClass == 4 || networkClass == 0) {
            if (networkClass == 4) {
                completed = false;
                if (controller != null) {
                    controller.hideTrafficTip();
                }
            }

            return true;
        }
        pause();
        completed = true;
        userPaused = false;
        if (controller != null && adModel != null) {
            return controller.showTrafficTip(state, adModel.getVideoInfo(), true);
        } else {
            return true;
        }
    }

    @Override
    public void onBackClick(VideoControllerView adType, View view) {
        if (hidden) {
            setHidden(false);
            if (controller != null) {
                controller.exitFullscreen(containerView);
            }
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            close(true, 3);
        }
    }

    /**
     * Asks the controls whether the state allows a reset; onSeekEnd uses the answer to decide
     * whether to clear the controls before seeking.
     */
    private boolean checkSurfaceState(int state) {
        return controller.checkState(state);
    }

    /**
     * Acts only when the network class differs from the stored one; for example a change from 4 to
     * 2 calls handleNetworkState(2) unless the user already chose to continue. The new class is
     * stored either way, so the same class does not prompt twice.
     */
    private void handleNetworkChange(Context context) {
        if (!hasContext()) {
            return;
        }

        int networkClass = NetworkUtils.getNetworkClass(context);
        if (networkType == networkClass) {
            return;
        }

        if (!userPaused) {
            handleNetworkState(2);
        }

        networkType = networkClass;
    }

    @Override
    public void setExtraParams(Map<String, Object> params) {
        extraParams = params;
    }

    @Override
    public void setFullscreenListener(FullscreenListener listener) {
        statusListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setPlayCallback(VideoPlayCallback callback) {
        progressCallback = callback;
    }

    @Override
    public void close(boolean force, int action) {
        release();
    }

    /**
     * Resizes the render view only when the video's orientation differs from the requested one.
     * With zero or negative video dimensions, the ad's video info sizes are used, and if those are
     * also not positive it returns unchanged. For portrait, a 1920x1080 video on a 1080-wide
     * screen becomes 1080x607. For landscape, a 720x1280 video on a 1080-tall screen becomes
     * 607x1080. The container is not touched.
     */
    private void fitVideoWithRatio(float screenWidth, float screenHeight, float videoWidth, float videoHeight, boolean isPortrait) {
        try {
            float finalWidth;
            float finalHeight;
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + screenWidth + StringDecryptor.decrypt("") + screenHeight);
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + videoHeight + StringDecryptor.decrypt("") + videoWidth);
            if (videoWidth <= 0.0F || videoHeight <= 0.0F) {
                finalWidth = adModel.getVideoInfo().getVideoWidth();
                videoHeight = adModel.getVideoInfo().getVideoHeight();
                videoWidth = finalWidth;
            }

            if (videoHeight <= 0.0F || videoWidth <= 0.0F) {
                return;
            }

            RelativeLayout.LayoutParams layoutParams;
            if (isPortrait) {
                // Only portrait-requested videos that are at least as wide as they are tall are
                // rescaled; square videos pass both orientation checks.
                if (videoWidth < videoHeight) {
                    return;
                }

                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                finalWidth = screenWidth;
                finalHeight = videoHeight * finalWidth / videoWidth;
                layoutParams = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
                layoutParams.addRule(13);
            } else {
                if (videoWidth > videoHeight) {
                    return;
                }

                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                finalHeight = screenHeight;
                finalWidth = videoWidth * finalHeight / videoHeight;
                layoutParams = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
                layoutParams.addRule(13);
            }

            if (getPlayerView() != null) {
                if (getPlayerView() instanceof TextureView) {
                    ((TextureView) getPlayerView()).setLayoutParams(layoutParams);
                } else if (getPlayerView() instanceof SurfaceView) {
                    ((SurfaceView) getPlayerView()).setLayoutParams(layoutParams);
                }
            }
        } catch (Throwable e) {
            Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    @Override
    public void onPlayPauseClick(VideoControllerView earlyOperation, View view) {
        if (mediaController == null) {
            return;
        }

        if (!hasContext()) {
            return;
        }

        if (mediaController.isPlaying()) {
            pause();
            controller.updatePlayButton(true, false);
            controller.refreshControls();
        } else if (!mediaController.isPaused()) {

            if (controller != null) {
                controller.attachToContainer(containerView);
            }

            seekAndPlay(currentPosition);
            if (controller != null) {
                controller.updatePlayButton(false, false);
            }
        } else {
            resumePlay();
            if (controller != null) {
                controller.updatePlayButton(false, false);
            }
        }

    }

    @Override
    public void onSeekEnd(VideoControllerView adType, int damageType) {
        if (mediaController == null) {
            return;
        }

        seekVideo(seekPosition, checkSurfaceState(damageType));
    }

    @Override
    public void onSeekChanged(VideoControllerView adType, int percent, boolean damageType) {
        if (!hasContext()) {
            return;
        }

        Context context = contextRef.get();
        float pos = percent * progress * 1.0F;
        String key = StringDecryptor.decrypt("");
        pos = pos / (float) context.getResources().getInteger(ResourceUtils.getResourceId(context, key, StringDecryptor.decrypt("")));
        if (progress > 0L) {
            seekPosition = (int) (long) pos;
        } else {
            seekPosition = 0L;
        }

        if (controller != null) {
            controller.setSeekPosition(seekPosition);
        }

    }

    /**
     * Stores the position and duration in currentPosition and progress, updates the progress bar
     * and percent, and then notifies the callback. A callback exception is caught and logged, so
     * it cannot stop later progress updates.
     */
    private void updatePositionAndDuration(long currentPosition, long duration) {
        this.currentPosition = currentPosition;
        this.progress = duration;
        controller.updateProgress(currentPosition, duration);
        int percent = VideoUtils.getPercent(currentPosition, duration);
        controller.setPlayPercent(percent);

        try {
            VideoPlayCallback callback = progressCallback;
            if (callback != null) {
                callback.onProgress(currentPosition, duration);
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Requests the orientation on an Activity context only and ignores failures from that request.
     * Both landscape variants set the window's fullscreen flag, and any other orientation clears
     * it.
     */
    public void setOrientation(int orientation) {
        if (!hasContext()) {
            return;
        }

        boolean isLandscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        Context context = contextRef.get();
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;

        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable ignored) {
        }

        if (isLandscape) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onViewClick(VideoControllerView adType, View view, boolean isClickClose, boolean closeAfterFeedback) {
        if (audioEnabled) {
            pause();
        }

        if (isClickClose && !audioEnabled && !isCacheAvailable()) {
            controller.updatePlayButton(!isPlayingVideo(), false);
            controller.showControls(closeAfterFeedback, true, false);
        }

        if (mediaController != null && mediaController.isPlaying()) {
            controller.refreshControls();
            controller.hideControls();
        } else {
            controller.refreshControls();
        }

    }

    public void onVideoViewTap(VideoControllerView adType, View view, boolean tapped) {
    }

    @Override
    public void restart() {
        if (controller != null) {
            controller.hideControls();
            controller.prepareForPlay();
        }

        if (controller != null) {
            controller.hideEndCard();
        }

        seekAndPlay(-1L);
    }

    /**
     * When resetPlayer is true the controls are cleared first; the seek itself is done by the
     * player, and onSeekComplete later hides loading.
     */
    private void seekVideo(long position, boolean resetPlayer) {
        if (mediaController == null) {
            return;
        }

        if (resetPlayer) {
            resetPlayerState();
        }

        mediaController.seekTo(position);
    }

    @Override
    public void onTipAction(HostState.Action action, String message) {
        switch (action) {
            case PAUSE:
                pause();
                break;
            case CLOSE:
                close(true, 3);
                break;
            case CONTINUE:
                resumePlay();
                completed = false;
                userPaused = true;
                break;
            default:
                break;
        }

    }

    @Override
    public void setStatusListener(VideoStatusListener listener) {
    }

    @Override
    public void onMuteChanged(boolean mute) {
    }

    /**
     * Chooses the timeout in scheduleProgressUpdate: 1 and 2 use the network timeout, 3 the
     * per-slot wait time, any other value 5 ms.
     */
    public abstract int getVideoType();

    public long getPlayedTime() {
        return mediaController == null ? 0L : mediaController.getPlayedTime();
    }

    public long getBufferTime() {
        return mediaController == null ? 0L : mediaController.getBufferTime();
    }

    /**
     * Writes hasPlayedOnce directly; play() passes false so a new video runs its first-completion
     * step again.
     */
    public void setPlayComplete(boolean complete) {
        hasPlayedOnce = complete;
    }

    @Override
    public VideoInfo2 getVideoModel() {
        return videoModel;
    }
}

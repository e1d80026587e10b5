/*
 * Plays a full-screen video ad with optional close button, mute toggle, companion web view,
 * loading spinner and progress bar, then hands off to an end card or dismissal. The constructor
 * builds and wires the views, and d() lays them out and starts playback. PlayerListener callbacks
 * then track preparation, buffering, rendering start and completion. Window focus changes pause
 * the video into resumePosition and resume it from there. Closing or completion leads to
 * showEndCard() or g(), and g() reports percent watched and watch time through l(). Errors from
 * the player or the communicator are reported once, guarded by errorReported.
 */
package com.applovin.impl.adview.activity.b;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.adview.AppLovinTouchToClickListener;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.adview.k_2;
import com.applovin.impl.adview.n_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.adview.v_2;
import com.applovin.impl.adview.w_2;
import com.applovin.impl.sdk.e.RunnableTask;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.i_2;
import com.applovin.impl.sdk.utils.o_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.AppLovinVideoBridge;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subscribes to the communicator only when the ad is precached, and i() unsubscribes under the
 * same condition, so onMessageReceived only runs for precached playback.
 */
public class f_2 extends com.applovin.impl.adview.activity.b.a implements AppLovinCommunicatorSubscriber {

    /**
     * Handles clicks for the close and mute buttons, which are the only views it is attached to;
     * any other view is logged as an error.
     */
    public class ControlClickListener implements View.OnClickListener {
        private ControlClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v == f_2.this.closeButton) {
                // While q() holds (r() is true and the percent threshold in p() is not yet met), a
                // close tap pauses the video and runs n() and o.b() instead of closing; otherwise
                // handleCloseRequest() records watch time and ends or shows the end card.
                if (f_2.this.q()) {
                    f_2.this.onAdPaused();
                    f_2.this.n();
                    f_2.this.o.b();
                    return;
                }
                f_2.this.handleCloseRequest();
                return;
            }
            if (v == f_2.this.muteButton) {
                f_2.this.toggleMute();
                return;
            }
            f_2.this.c_3.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + v);
        }
    }

    /**
     * Collects every MediaPlayer callback plus taps on the video view; onPrepared also attaches it
     * directly to the player for info and error events.
     */
    public class PlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, AppLovinTouchToClickListener.OnClickListener {
        private PlayerListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger.d("AppLovin|SafeDK: Execution> Lcom/applovin/impl/adview/activity/b/f$b;->onCompletion(Landroid/media/MediaPlayer;)V");
            CreativeInfoManager.onVideoCompleted("com.applovin", mp);
            handleCompletion(mp);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion; onPlaybackError itself only acts on the first error.
            f_2.this.onPlaybackError(StringDecryptor.decrypt("") + what + StringDecryptor.decrypt("") + extra + StringDecryptor.decrypt(""));
            AppLovinVideoBridge.VideoViewPlay(f_2.this.videoView);
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            f_2.this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + what + StringDecryptor.decrypt("") + extra + StringDecryptor.decrypt(""));
            // Buffering start shows the spinner, if any; buffering end and rendering start both
            // hide it again.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (f_2.this.loadingSpinner != null) {
                    f_2.this.loadingSpinner.a();
                }
                f_2.this.e_4.g();
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Rendering start restarts the progress timer, and recordPlaybackStart runs only
                // when a close button exists, since that is the view it passes to a(...).
                f_2.this.progressTimer.a();
                if (f_2.this.closeButton != null) {
                    f_2.this.recordPlaybackStart();
                }
                if (f_2.this.loadingSpinner != null) {
                    f_2.this.loadingSpinner.b();
                }
                // If o.d() is true when frames first render, the video is paused right away.
                if (f_2.this.o.d()) {
                    f_2.this.onAdPaused();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && f_2.this.loadingSpinner != null) {
                f_2.this.loadingSpinner.b();
            }
            return false;
        }

        public void handleCompletion(MediaPlayer mediaPlayer) {
            f_2.this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Setting playbackCompleted makes getPercentWatched return 100 and stops
            // onMessageReceived from reporting late download errors.
            f_2.this.playbackCompleted = true;
            f_2.this.showEndCard();
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // The player is kept for toggleMute and for release in i(); it is null until this
            // callback, so toggleMute does nothing before preparation.
            f_2.this.mediaPlayer = mp;
            mp.setOnInfoListener(f_2.this.playerListener);
            mp.setOnErrorListener(f_2.this.playerListener);
            // Applies the mute state chosen in the constructor: 0.0 when muted, 1.0 otherwise.
            float a = f_2.this.muted ? 0.0f : 1.0f;
            mp.setVolume(a, a);
            // Duration must be stored before s() runs, because s() derives its tracking point from
            // videoDuration.
            f_2.this.videoDuration = mp.getDuration();
            f_2.this.s();
            f_2.this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + f_2.this.mediaPlayer);
        }

        @Override
        public void onClick(View view, PointF offset) {
            f_2.this.onVideoClicked(offset);
        }
    }

    /**
     * Receives companion web view events: a() forwards a click with the last click location
     * (cleared as it is read), b() dismisses through g(), and c() goes through
     * handleCloseRequest().
     */
    public class WebEventListener implements w_2.a {
        private WebEventListener() {
        }

        @Override
        public void a(v_2 view) {
            f_2.this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            f_2.this.onVideoClicked(view.getAndClearLastClickLocation());
        }

        @Override
        public void b(v_2 view) {
            f_2.this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            f_2.this.g();
        }

        @Override
        public void c(v_2 view) {
            f_2.this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            f_2.this.handleCloseRequest();
        }
    }

    /**
     * -1 means nothing to resume; onAdPaused stores the position and resumePlayback consumes it
     * and resets it to -1.
     */
    private int resumePosition;
    /**
     * Duration in milliseconds from the prepared player; stays 0 until onPrepared.
     */
    public long videoDuration;
    /**
     * Main-thread handler shared with progressTimer; g() removes every callback on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerListener playerListener = new PlayerListener();
    /**
     * The strong reference held here keeps the listener alive, because the companion config only
     * receives a WeakReference to it.
     */
    private final WebEventListener webListener = new WebEventListener();
    public final AppLovinVideoView videoView;
    private final boolean isPrecached;
    private final com.applovin.impl.adview.activity.layout.AdLayoutPresenter viewBinder;
    @Nullable
    private final n_2 closeButton;
    @Nullable
    private final ImageView muteButton;
    @Nullable
    private final v_2 companionView;
    private final com.applovin.impl.adview.a loadingSpinner;
    @Nullable
    private final ProgressBar progressBar;
    private MediaPlayer mediaPlayer;
    private boolean playbackCompleted;
    public boolean muted;
    public boolean endCardShown;
    /**
     * Starts at -2, becomes -1 once the close-button delay in recordPlaybackStart elapses, and
     * holds the measured milliseconds after handleCloseRequest.
     */
    private long watchDurationMs;
    /**
     * Set to elapsedRealtime when the close-button delay elapses; handleCloseRequest subtracts it
     * to get watch time.
     */
    private long playStartTimeMs;
    /**
     * Percent captured by pauseVideo, returned by getPercentWatched whenever the current position
     * is not positive.
     */
    private int savedPercent;
    /**
     * Guards recordPlaybackStart, which is reached both from the rendering-start callback and from
     * the task scheduled in d(), so its work is scheduled at most once.
     */
    private AtomicBoolean startPending;
    /**
     * Ensures only the first playback error notifies the listener and dismisses the ad.
     */
    private AtomicBoolean errorReported;
    /**
     * Instance initializers run after the superclass constructor returns, so b_3 is already
     * assigned when the timer is built.
     */
    public final k_2 progressTimer = new k_2(this.handler, this.b_3);

    /**
     * Builds every optional view according to the ad and SDK settings, and throws
     * IllegalStateException if the ad has no video URL.
     */
    public f_2(com.applovin.impl.sdk.a.g_2 appLovinAd, AppLovinFullscreenActivity activity, com.applovin.impl.sdk.CoreSdk sdk, AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener, AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener) {
        super(appLovinAd, activity, sdk, clickListener, displayListener, appLovinAdVideoPlaybackListener);
        this.resumePosition = -1;
        this.errorReported = new AtomicBoolean();
        this.startPending = new AtomicBoolean();
        this.playStartTimeMs = 0;
        this.watchDurationMs = -2;
        this.viewBinder = new com.applovin.impl.adview.activity.layout.AdLayoutPresenter(this.a_4, this.d_3, this.b_3);
        final ControlClickListener controlClickListener = new ControlClickListener();
        this.isPrecached = this.a_4.f();
        this.muted = t();
        if (!appLovinAd.hasVideoUrl()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        this.videoView = new AppLovinVideoView(activity, sdk);
        this.videoView.setOnPreparedListener(this.playerListener);
        this.videoView.setOnCompletionListener(this.playerListener);
        this.videoView.setOnErrorListener(this.playerListener);
        this.videoView.setOnTouchListener(new AppLovinTouchToClickListener(sdk, com.applovin.impl.sdk.c.b.aK, activity, this.playerListener));
        // The close button is created only when appLovinAd.s() is non-negative, and it starts out
        // GONE.
        if (appLovinAd.s() >= 0) {
            this.closeButton = new n_2(appLovinAd.w(), activity);
            this.closeButton.setVisibility(View.GONE);
            this.closeButton.setOnClickListener(controlClickListener);
        } else {
            this.closeButton = null;
        }
        if (shouldShowMuteButton(this.muted, sdk)) {
            this.muteButton = new ImageView(activity);
            this.muteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.muteButton.setClickable(true);
            this.muteButton.setOnClickListener(controlClickListener);
            updateMuteIcon(this.muted);
        } else {
            this.muteButton = null;
        }
        String companionHtml = appLovinAd.B();
        if (StringUtils.isValidString(companionHtml)) {
            w_2 companionAdConfig = new w_2(sdk);
            // Only a weak reference is handed over; the webListener field keeps the target
            // reachable.
            companionAdConfig.a(new WeakReference<>(this.webListener));
            this.companionView = new v_2(companionAdConfig, activity);
            this.companionView.a(companionHtml);
        } else {
            this.companionView = null;
        }
        // The spinner and the communicator subscription exist only for precached ads; d() shows
        // the spinner and the rendering-start callback hides it.
        if (this.isPrecached) {
            this.loadingSpinner = new com.applovin.impl.adview.a(activity, sdk.a(com.applovin.impl.sdk.c.b.cH).intValue(), android.R.attr.progressBarStyleLarge);
            this.loadingSpinner.setColor(Color.parseColor(StringDecryptor.decrypt("")));
            this.loadingSpinner.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            this.loadingSpinner.setVisibility(View.GONE);
            AppLovinCommunicator.getInstance(activity).subscribe(this, StringDecryptor.decrypt(""));
        } else {
            this.loadingSpinner = null;
        }
        if (appLovinAd.N()) {
            this.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            // Progress is tracked in 1/10000 steps of the video duration
            this.progressBar.setMax(10000);
            this.progressBar.setPadding(0, 0, 0, 0);
            if (com.applovin.impl.sdk.utils.f_2.d()) {
                this.progressBar.setProgressTintList(ColorStateList.valueOf(appLovinAd.O()));
            }
            // The timer polls at the interval from the cC setting and updates the bar until the
            // end card appears; from then on b() returns false and a() hides the bar.
            this.progressTimer.a(StringDecryptor.decrypt(""), sdk.a(com.applovin.impl.sdk.c.b.cC).longValue(), new k_2.a() {
                @Override
                public void a() {
                    if (f_2.this.endCardShown) {
                        f_2.this.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    // Example: position 15000 ms of a 60000 ms video gives 0.25 × 10000 = 2500.
                    f_2.this.progressBar.setProgress((int) ((((float) f_2.this.videoView.getCurrentPosition()) / ((float) f_2.this.videoDuration)) * 10000.0f));
                }

                @Override
                public boolean b() {
                    return !f_2.this.endCardShown;
                }
            });
            // Returning early keeps the final progressBar from being assigned twice; the line
            // after it covers the case with no bar.
            return;
        }
        this.progressBar = null;
    }

    /**
     * Hidden when ct is off. Shown when ct is on and cu is off. When both are on, shown if
     * starting muted, otherwise only if cw is on.
     */
    private static boolean shouldShowMuteButton(boolean muted, com.applovin.impl.sdk.CoreSdk sdk) {
        if (!sdk.a(com.applovin.impl.sdk.c.b.ct).booleanValue()) {
            return false;
        }
        if (sdk.a(com.applovin.impl.sdk.c.b.cu).booleanValue()) {
            if (muted) {
                return true;
            }
            return sdk.a(com.applovin.impl.sdk.c.b.cw).booleanValue();
        }
        return true;
    }

    /**
     * The runnable passed to a(...) with a_4.s() marks watch-time tracking as started:
     * watchDurationMs becomes -1 and the start time is recorded.
     */
    private void recordPlaybackStart() {
        if (this.startPending.compareAndSet(false, true)) {
            a(this.closeButton, this.a_4.s(), new Runnable() {
                @Override
                public void run() {
                    f_2.this.watchDurationMs = -1;
                    f_2.this.playStartTimeMs = SystemClock.elapsedRealtime();
                }
            });
        }
    }

    /**
     * Toggles the companion view with an animation of f() milliseconds on the UI thread. It acts
     * only when a config exists with e() true, the end card is not shown, and a companion view
     * exists.
     */
    private void trackCompanionVisibility() {
        u_2 viewabilityConfig = this.a_4.C();
        if (viewabilityConfig != null && viewabilityConfig.e() && !this.endCardShown) {
            if (this.companionView != null) {
                // Toggle the companion view: show it when hidden, hide it otherwise
                final boolean show = this.companionView.getVisibility() == View.INVISIBLE;
                final long durationMs = viewabilityConfig.f();
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (show) {
                            o_2.a(f_2.this.companionView, durationMs, null);
                        } else {
                            o_2.b(f_2.this.companionView, durationMs, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void a() {
        this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * When a_4.D() is true and a click URI exists, tracks and launches the click with the tap
     * offset; when D() is false, a tap toggles the companion view instead.
     */
    public void onVideoClicked(PointF dlOffset) {
        if (this.a_4.D()) {
            this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            Uri clickUri = this.a_4.k();
            if (clickUri != null) {
                i_2.a(this.l, this.a_4);
                this.b_3.t().trackAndLaunchVideoClick(this.a_4, this.f, clickUri, dlOffset);
                this.e_4.b();
            }
        } else {
            trackCompanionVisibility();
        }
    }

    @Override
    public void b() {
        this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        handleCloseRequest();
    }

    /**
     * Defers resumePlayback by the given delay through a(Runnable, long).
     */
    public void resumeAfterDelay(long delayMillis) {
        a(new Runnable() {
            @Override
            public void run() {
                f_2.this.resumePlayback();
            }
        }, delayMillis);
    }

    /**
     * Does nothing once the end card is shown or while b_3.ab().a() is true. Otherwise it seeks
     * back to a stored position, restarts playback and the timer, and clears the position so a
     * second resume does not seek again.
     */
    private void resumePlayback() {
        if (this.endCardShown) {
            this.c_3.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else if (this.b_3.ab().a()) {
            this.c_3.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            if (this.resumePosition >= 0) {
                this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.resumePosition + "" + this.mediaPlayer);
                this.videoView.seekTo(this.resumePosition);
                AppLovinVideoBridge.VideoViewPlay(this.videoView);
                this.progressTimer.a();
                this.resumePosition = -1;
                // After 250 ms the spinner is shown, then hidden 2000 ms later, covering the
                // rebuffer after the seek.
                f_2.this.a(new Runnable() {
                    @Override
                    public void run() {
                        if (f_2.this.loadingSpinner != null) {
                            f_2.this.loadingSpinner.a();
                            f_2.this.a(new Runnable() {
                                @Override
                                public void run() {
                                    f_2.this.loadingSpinner.b();
                                }
                            }, 2000L);
                        }
                    }
                }, 250L);
            } else {
                this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }
    }

    /**
     * The position is read before pausing so a later resume seeks back to this exact point; the
     * progress timer is halted with it.
     */
    public void onAdPaused() {
        this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        this.resumePosition = this.videoView.getCurrentPosition();
        this.videoView.pause();
        this.progressTimer.c();
        this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.resumePosition + StringDecryptor.decrypt(""));
    }

    /**
     * Logs every error, but only the first notifies a listener of type i_2 and dismisses through
     * g().
     */
    public void onPlaybackError(String message) {
        this.c_3.e(StringDecryptor.decrypt(""), "" + message + "" + this.a_4);
        if (this.errorReported.compareAndSet(false, true)) {
            if (this.m instanceof com.applovin.impl.sdk.a.i_2) {
                ((com.applovin.impl.sdk.a.i_2) this.m).onAdDisplayFailed(message);
            }
            g();
        }
    }

    @Override
    public void c(boolean hasWindowFocus) {
        super.c(hasWindowFocus);
        if (hasWindowFocus) {
            // Regaining focus resumes after 250 ms, or at once when eP is enabled; losing focus
            // pauses, unless the end card is already up.
            long delayMillis = 250;
            if (this.b_3.a(com.applovin.impl.sdk.c.b.eP).booleanValue()) {
                delayMillis = 0;
            }
            resumeAfterDelay(delayMillis);
        } else if (!this.endCardShown) {
            onAdPaused();
        }
    }

    /**
     * Lays out the views, sets the video URI with disk reads allowed, then starts playback. It
     * also schedules recordPlaybackStart after a_4.t() as a fallback to the rendering-start
     * callback.
     */
    @Override
    public void d() {
        this.viewBinder.layoutAdViews(this.muteButton, this.closeButton, this.companionView, this.loadingSpinner, this.progressBar, this.videoView, this.f);
        // The previous StrictMode policy is restored right after the URI is set, so disk reads are
        // permitted only around these two calls.
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
        a(!this.isPrecached);
        AppLovinVideoBridge.VideoViewSetVideoUri(this.videoView, this.a_4.h());
        StrictMode.setThreadPolicy(oldThreadPolicy);
        if (this.a_4.am()) {
            // When am() is true, o.a(...) receives a runnable that resumes playback 250 ms later.
            this.o.a(this.a_4, new Runnable() {
                @Override
                public void run() {
                    f_2.this.resumeAfterDelay(250L);
                }
            });
        }
        AppLovinVideoBridge.VideoViewPlay(this.videoView);
        if (this.isPrecached) {
            this.loadingSpinner.a();
        }
        SpecialsBridge.appLovinAdViewRenderAd(this.f, this.a_4);
        // Passes 1 for precached ads and 0 otherwise.
        this.e_4.b(this.isPrecached ? 1L : 0L);
        if (this.closeButton != null) {
            this.b_3.Q().a(new RunnableTask(this.b_3, new Runnable() {
                @Override
                public void run() {
                    f_2.this.recordPlaybackStart();
                }
            }), com.applovin.impl.sdk.tasks.TaskManager.a.a_4, this.a_4.t(), true);
        }
        super.b(this.muted);
    }

    /**
     * Measures watch time as now minus playStartTimeMs, then dismisses when x() is true or shows
     * the end card otherwise.
     */
    public void handleCloseRequest() {
        this.watchDurationMs = SystemClock.elapsedRealtime() - this.playStartTimeMs;
        this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.watchDurationMs + StringDecryptor.decrypt(""));
        this.e_4.f();
        if (this.a_4.x()) {
            g();
        } else {
            showEndCard();
        }
    }

    /**
     * Freezes the video (pausing or stopping per aM()), shows the end card view g, either through
     * a(...) with delay u() or at once when u() is negative, and then sets endCardShown.
     */
    public void showEndCard() {
        this.c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        pauseVideo(this.a_4.aM());
        this.viewBinder.showContent(this.g, this.f);
        a(StringDecryptor.decrypt(""), this.a_4.R());
        if (this.g != null) {
            if (this.a_4.u() >= 0) {
                a(this.g, this.a_4.u(), new Runnable() {
                    @Override
                    public void run() {
                        f_2.this.i = SystemClock.elapsedRealtime();
                    }
                });
            } else {
                this.g.setVisibility(View.VISIBLE);
            }
        }
        this.endCardShown = true;
    }

    /**
     * The percent is saved before pausing or stopping, so getPercentWatched can fall back to it
     * whenever the position later reads zero or less.
     */
    private void pauseVideo(boolean pauseOnly) {
        this.savedPercent = getPercentWatched();
        if (pauseOnly) {
            this.videoView.pause();
        } else {
            AppLovinVideoBridge.VideoViewStop(this.videoView);
        }
    }

    /**
     * Works only after onPrepared. muted flips only after setVolume succeeds, so a thrown error
     * leaves the icon and state unchanged.
     */
    public void toggleMute() {
        if (this.mediaPlayer != null) {
            try {
                // Currently muted means the new volume is full, and vice versa
                float volume = this.muted ? 1.0f : 0.0f;
                this.mediaPlayer.setVolume(volume, volume);
                this.muted = !this.muted;
                updateMuteIcon(this.muted);
                a(this.muted, 0L);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * When f_2.d() is true, plays the animated vector matching the new state; otherwise, or if the
     * drawable is null, it loads the image URI aE() or aF() with disk reads briefly allowed.
     */
    private void updateMuteIcon(boolean muted) {
        boolean handled = false;
        if (com.applovin.impl.sdk.utils.f_2.d()) {
            int resource;
            if (muted) {
                resource = R.drawable.unmute_to_mute;
            } else {
                resource = R.drawable.mute_to_unmute;
            }
            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) this.d_3.getDrawable(resource);
            if (drawable != null) {
                this.muteButton.setScaleType(ImageView.ScaleType.FIT_XY);
                this.muteButton.setImageDrawable(drawable);
                drawable.start();
                handled = true;
            }
        }
        if (!handled) {
            Uri muteImageUri;
            if (muted) {
                muteImageUri = this.a_4.aE();
            } else {
                muteImageUri = this.a_4.aF();
            }
            StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
            this.muteButton.setImageURI(muteImageUri);
            StrictMode.setThreadPolicy(oldThreadPolicy);
        }
    }

    /**
     * Completed playback counts as 100. Example: position 45000 ms of a 60000 ms video gives
     * (45000 / 60000) × 100 = 75; a position of 0 returns savedPercent.
     */
    public int getPercentWatched() {
        long positionMillis = this.videoView.getCurrentPosition();
        if (this.playbackCompleted) {
            return 100;
        }
        if (positionMillis > 0) {
            return (int) ((((float) positionMillis) / ((float) this.videoDuration)) * 100.0f);
        }
        return this.savedPercent;
    }

    /**
     * Stops the timer and clears the handler before reporting, so pending resume or spinner
     * runnables cannot fire after dismissal.
     */
    @Override
    public void g() {
        this.progressTimer.b();
        this.handler.removeCallbacksAndMessages(null);
        l();
        super.g();
    }

    @Override
    public String getCommunicatorId() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Unsubscribes under the same precached condition used for subscribing, then stops and
     * releases the player. Errors are logged, and super.i() still runs.
     */
    @Override
    public void i() {
        this.c_3.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            if (this.isPrecached) {
                AppLovinCommunicator.getInstance(this.d_3).unsubscribe(this, StringDecryptor.decrypt(""));
            }
            if (this.videoView != null) {
                this.videoView.pause();
                AppLovinVideoBridge.VideoViewStop(this.videoView);
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
        } catch (Throwable th) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), th);
        }
        super.i();
    }

    @Override
    public void l() {
        // Reports percent watched, the precached flag, whether the threshold was met, and
        // watchDurationMs (-2, -1 or measured milliseconds).
        super.a(getPercentWatched(), this.isPrecached, p(), this.watchDurationMs);
    }

    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
        if (StringDecryptor.decrypt("").equals(message.getTopic())) {
            Bundle data = message.getMessageData();
            // Acts only when eQ is enabled, the message's ad id matches this ad, and the ad is
            // precached.
            if (this.b_3.a(com.applovin.impl.sdk.c.b.eQ).booleanValue() && data.getLong(StringDecryptor.decrypt("")) == this.a_4.getAdIdNumber() && this.isPrecached) {
                int responseCode = data.getInt(StringDecryptor.decrypt(""));
                String errorMessage = data.getString(StringDecryptor.decrypt(""));
                // A non-null error message or any code outside 200 to 299 counts as failure.
                // Example: 404 fails; 204 with no message is ignored. Failures are reported only
                // if the video has neither completed nor is playing.
                if (errorMessage != null || responseCode < 200 || responseCode >= 300) {
                    if (!this.playbackCompleted && !this.videoView.isPlaying()) {
                        onPlaybackError(StringDecryptor.decrypt("") + responseCode + StringDecryptor.decrypt("") + errorMessage);
                    }
                }
            }
        }
    }

    @Override
    public boolean p() {
        // Example: 75 percent watched against a threshold P() of 80 gives false, so q() can still
        // divert a close tap.
        return getPercentWatched() >= this.a_4.P();
    }

    @Override
    public boolean q() {
        return r() && !p();
    }

    /**
     * Uses ac() directly as milliseconds when it is non-negative. Otherwise it takes ad() percent
     * of the duration, plus extra seconds from l(), or from u() when l() is not positive, if ae()
     * is true. Example: 30000 ms with ae() true, l() = 5 and ad() = 50 gives 0.5 × 35000 = 17500
     * ms.
     */
    @Override
    public void s() {
        long targetVideoSeconds = 0;
        if (this.a_4.ac() >= 0 || this.a_4.ad() >= 0) {
            long trackPointMs;
            if (this.a_4.ac() >= 0) {
                trackPointMs = this.a_4.ac();
            } else {
                // Percentage of the video duration plus any extra seconds from the ad
                com.applovin.impl.sdk.a.a wrapper = (com.applovin.impl.sdk.a.a) this.a_4;
                if (this.videoDuration > 0) {
                    targetVideoSeconds = 0 + this.videoDuration;
                }
                if (wrapper.ae()) {
                    int predrawnSeconds = (int) ((com.applovin.impl.sdk.a.a) this.a_4).l();
                    if (predrawnSeconds <= 0) {
                        predrawnSeconds = (int) wrapper.u();
                    }
                    if (predrawnSeconds > 0) {
                        targetVideoSeconds += TimeUnit.SECONDS.toMillis(predrawnSeconds);
                    }
                }
                trackPointMs = (long) ((this.a_4.ad() / 100.0d) * targetVideoSeconds);
            }
            a(trackPointMs);
        }
    }
}

/*
 * Draws and drives the player controls over an ExoVideoView. The constructor inflates the layout,
 * wires each button to the video view, its player and MenuHandler, and starts an
 * OrientationController whose callback feeds setOrientationMode. show() restarts a hide timer and
 * a once-a-second progress refresh on the main-thread handler; hide() and detaching cancel both.
 * VisibilityCallback hears only real switches between VISIBLE and GONE. The orientation sensor
 * runs only while the view is attached to a window.
 */
package brameno.exoplayerview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.hd.movies.vidman.movcy.R;

import app.player.UrlMediaOption;
import app.source.MediaOption;
import brameno.exoplayerview.orientation.OnOrientationChangedListener;
import orientation.OrientationController;

/**
 * The controls over an ExoVideoView: back, title, subtitle language and quality menus on top, play/pause
 * in the middle, position, seek bar and duration at the bottom. A tap shows them; they hide again after
 * SHOW_TIMEOUT_MS. With auto-rotate on, the sensor turns the screen between portrait and landscape.
 */
public class ExoVideoPlaybackControlView extends FrameLayout {

    /**
     * Time before the controls hide after the last show(); each show() restarts the full 3000 ms.
     */
    public static final long SHOW_TIMEOUT_MS = 3000;

    /** Told of each orientation mode the sensor asks for (0 portrait, 1 landscape, -1 no change). */
    public interface OrientationListener {
        /**
         * The default does nothing, so implementers override it only when they need it;
         * setOrientationMode calls it for every mode, -1 included, before deciding whether to
         * rotate.
         */
        default void onOrientationChange(int orientationMode) {
        }
    }

    /** A listener of the controls. */
    public interface ControlListener {
    }

    /** Told when the controls show (VISIBLE) or hide (GONE). */
    public interface VisibilityCallback {
        void onVisibilityChange(int visibility);
    }

    /** Hands the orientation the OrientationController settles on to a control view. */
    public static class OrientationCallback implements OnOrientationChangedListener {
        public final ExoVideoPlaybackControlView controlView;

        public OrientationCallback(ExoVideoPlaybackControlView controlView) {
            this.controlView = controlView;
        }
    }

    public final ExoVideoView videoView;
    public final ImageView backButton;
    public final TextView titleView;
    public final TextView languageButton;
    public final TextView qualityButton;
    public final ImageView playPauseButton;
    public final ProgressBar bufferingView;
    public final TextView positionView;
    public final TextView durationView;
    public final SeekBar seekBar;
    public final OrientationController orientationController;
    /**
     * Set through setPlayer and null until then or after ExoVideoView releases it; every method
     * here that reads it checks for null first.
     */
    public SimpleExoPlayer player = null;
    public UrlMediaOption mediaSource = null;
    public VisibilityCallback visibilityCallback = null;
    public OrientationListener orientationListener = null;
    /**
     * False only after setOrientationMode has applied landscape; ExoVideoView.setPortrait also
     * writes it.
     */
    public boolean portrait = true;

    /**
     * Main-thread handler that runs the hide timer and the progress refresh; hide() and
     * onDetachedFromWindow remove them from it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as fields so the same instances can be removed later; a fresh lambda at each post could
     * not be cancelled.
     */
    private final Runnable hideAction = this::hide;
    private final Runnable progressAction = this::updateProgress;

    public ExoVideoPlaybackControlView(Context context, ExoVideoView videoView) {
        super(context);
        this.videoView = videoView;
        // Inflates into this view itself (attach true), so the findViewById calls below find the
        // children.
        LayoutInflater.from(context).inflate(R.layout.exo_video_playback_control_view, this, true);
        backButton = findViewById(R.id.exo_back);
        titleView = findViewById(R.id.exo_title);
        languageButton = findViewById(R.id.exo_language);
        qualityButton = findViewById(R.id.exo_quality);
        playPauseButton = findViewById(R.id.exo_play_pause);
        bufferingView = findViewById(R.id.exo_buffering);
        positionView = findViewById(R.id.exo_position);
        durationView = findViewById(R.id.exo_duration);
        seekBar = findViewById(R.id.exo_progress);
        orientationController = new OrientationController(context, new OrientationCallback(this));

        // A tap on the shown controls outside a button hides them; ExoVideoView.onTouchEvent shows
        // them again on the next tap.
        setOnClickListener(v -> hide());
        backButton.setOnClickListener(v -> videoView.onBackClick(v, true));
        playPauseButton.setOnClickListener(v -> togglePlayPause());
        // Builds a new MenuHandler on each click, so the menu reflects mediaSource as it is at
        // that moment.
        qualityButton.setOnClickListener(v -> new ExoVideoView.MenuHandler(videoView, mediaSource).showSourceMenu(v));
        languageButton.setOnClickListener(v -> new ExoVideoView.MenuHandler(videoView, mediaSource).showLanguageMenu(v));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Stops the auto-hide while the user drags, so the controls cannot vanish
                // mid-seek.
                handler.removeCallbacks(hideAction);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // A player with no known length reports TIME_UNSET; there is then nothing to scale
                // against, and no seek happens.
                if (player != null && player.getDuration() != C.TIME_UNSET) {
                    // Maps bar position to time in long arithmetic: with a duration of 120000 ms,
                    // progress 25 and max 100, it seeks to 30000 ms.
                    player.seekTo(player.getDuration() * bar.getProgress() / bar.getMax());
                }
                // Restarts the hide timer that onStartTrackingTouch cancelled.
                show();
            }
        });
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        updatePlayPause();
        updateProgress();
    }

    public void setMediaSource(UrlMediaOption mediaSource) {
        this.mediaSource = mediaSource;
        titleView.setText(mediaSource == null ? null : mediaSource.label);
    }

    public void setCurrentQuality(MediaOption.MediaOptionEntry quality) {
        qualityButton.setText(quality == null ? null : quality.getDisplayName());
        // A null quality hides the button rather than leaving it with empty text.
        qualityButton.setVisibility(quality == null ? GONE : VISIBLE);
    }

    public void setSelectedOption(MediaOption.MediaOptionEntry option) {
        setCurrentQuality(option);
    }

    public void setCurrentSubtitle(String label) {
        languageButton.setText(label);
        languageButton.setVisibility(label == null ? GONE : VISIBLE);
    }

    public void setSelectedLanguage(String language) {
        setCurrentSubtitle(language);
    }

    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    /**
     * Turns the screen the way the sensor asks: 0 portrait, 1 landscape; -1 leaves it as it is.
     */
    public void setOrientationMode(int orientationMode) {
        // The listener hears every mode before the checks below, even -1 and when no activity is
        // found.
        if (orientationListener != null) {
            orientationListener.onOrientationChange(orientationMode);
        }
        Activity activity = findActivity();
        // -1 means no change; with no Activity up the context chain there is nothing to rotate.
        if (orientationMode < 0 || activity == null) {
            return;
        }
        // Example: mode 1 sets portrait to false and requests SENSOR_LANDSCAPE, which still lets
        // the sensor switch between the two landscape sides.
        portrait = orientationMode == 0;
        activity.setRequestedOrientation(portrait
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void show() {
        // Only a real change from hidden reports to visibilityCallback, so repeated show() calls
        // do not repeat VISIBLE.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (visibilityCallback != null) {
                visibilityCallback.onVisibilityChange(VISIBLE);
            }
        }
        // Refreshes the controls even when they are already visible; updateProgress restarts its
        // one-second loop now that the view is visible.
        updatePlayPause();
        updateProgress();
        // Removing before posting keeps a single pending hide, so the timeout counts from this
        // call.
        handler.removeCallbacks(hideAction);
        handler.postDelayed(hideAction, SHOW_TIMEOUT_MS);
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (visibilityCallback != null) {
                visibilityCallback.onVisibilityChange(GONE);
            }
        }
        // Cancels both runnables even when already hidden, so no refresh keeps running on a hidden
        // view.
        handler.removeCallbacks(hideAction);
        handler.removeCallbacks(progressAction);
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        boolean play = !player.getPlayWhenReady();
        // Recorded so that resumePlayer keeps a user pause when the screen pauses and resumes.
        videoView.userPaused = !play;
        // While the screen is paused, pressing play only clears userPaused; the player stays
        // paused until resumePlayer applies shouldPlayWhenReady.
        player.setPlayWhenReady(play && videoView.canPlay());
        show();
    }

    public void updatePlayPause() {
        // The icon follows playWhenReady, not actual motion, so a buffering player shows pause
        // together with the spinner.
        boolean playing = player != null && player.getPlayWhenReady();
        playPauseButton.setImageResource(playing ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
        boolean buffering = player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
        bufferingView.setVisibility(buffering ? VISIBLE : GONE);
    }

    public void updateProgress() {
        // Drops any queued refresh first, so direct calls from show() or setPlayer never stack a
        // second loop.
        handler.removeCallbacks(progressAction);
        long position = player == null ? 0 : player.getCurrentPosition();
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        // Milliseconds are cut to whole seconds; for example, 95400 ms shows as 01:35.
        positionView.setText(DateUtils.formatElapsedTime(position / 1000));
        durationView.setText(duration == C.TIME_UNSET ? null : DateUtils.formatElapsedTime(duration / 1000));
        // Scales position to the bar: 30000 ms of 120000 ms with max 100 gives 25; an unknown or
        // zero length leaves it at 0 and avoids dividing by zero.
        seekBar.setProgress(duration == C.TIME_UNSET || duration <= 0 ? 0 : (int) (position * seekBar.getMax() / duration));
        // Reschedules itself each second only with a player, visible controls and a window;
        // otherwise the loop stops until show() or setPlayer calls it again.
        if (player != null && getVisibility() == VISIBLE && isAttachedToWindow()) {
            handler.postDelayed(progressAction, 1000);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (orientationController.listener.canDetectOrientation()) {
            orientationController.listener.enable();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the sensor and clears every queued hide and progress run, so nothing touches this
        // view after it leaves the window.
        orientationController.listener.disable();
        handler.removeCallbacksAndMessages(null);
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks ContextWrapper base contexts until it reaches an Activity, and returns null when
        // the chain ends without one, for example for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Hosts the video surface and the control view for one player, and stands between the player, the
 * screen lifecycle and the user. setPlayer attaches the surface and hands the player to the
 * controls. pausePlayer and resumePlayer follow the screen, while the controls' play button
 * records userPaused, and the two flags together decide playWhenReady. Back presses from the
 * controls and from the device key both go through onBackClick to the BackListener. The nested
 * ControllerVisibilityCallback and MenuHandler fit the quality and language controls to a
 * UrlMediaOption.
 */
package brameno.exoplayerview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.hd.movies.vidman.movcy.R;

import java.util.List;

import app.player.UrlMediaOption;
import app.player.quality.PlaybackCallback;
import app.source.MediaOption;
import app.source.MediaSourceFactory;
import brameno.exoplayerview.model.SimpleSubtitle;
import menu.ResolutionMenuClickListener;
import menu.SourceMenuClickListener;

/**
 * Video view of the ExoVideoViewActivity: the player's picture with an ExoVideoPlaybackControlView over
 * it. The activity builds the player (setPlayer) and its media source; this view pauses and resumes it
 * with the screen, switches the subtitle and hands back and key presses to the back listener.
 */
public class ExoVideoView extends FrameLayout {

    /** Back pressed on the controls (isInControllerView) or with the device key; true when handled. */
    public interface BackListener {
        boolean onClick(View view, boolean isInControllerView);
    }

    public SimpleExoPlayer player = null;
    public MediaSourceFactory mediaSourceFactory = null;
    public PlaybackCallback playbackCallback = null;
    public final SurfaceView surfaceView;
    public final ExoVideoPlaybackControlView controlView;
    /**
     * Keeps the play/pause icon and spinner in step with the player and brings the controls back
     * on an error; releasePlayer removes it before release.
     */
    public final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            controlView.updatePlayPause();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            controlView.show();
        }
    };
    /**
     * Set by the controls' play/pause button and read by shouldPlayWhenReady, so a user pause
     * outlives the screen pausing.
     */
    public boolean userPaused = false;
    public boolean portrait = true;
    /**
     * True between pausePlayer and resumePlayer; while it is set, canPlay is false and the play
     * button cannot start playback.
     */
    private boolean lifecyclePaused = false;
    private BackListener backListener = null;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The surface is added first and the controls second, so the controls draw over the
        // picture and get touches first.
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controlView = new ExoVideoPlaybackControlView(context, this);
        addView(controlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // The previous player lets go of this surface before another player takes it; passing the
        // same player again does not clear it.
        if (this.player != null && this.player != player) {
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        controlView.setPlayer(player);
        // Shows the controls so the new player's state is visible at once.
        controlView.show();
    }

    public void releasePlayer() {
        if (player != null) {
            // Detaches the listener and the surface before release, then drops the reference so
            // later calls see no player.
            player.removeListener(playerListener);
            player.clearVideoSurfaceView(surfaceView);
            player.release();
            player = null;
        }
        // Sets the controls back to idle values even when no player was set.
        controlView.setPlayer(null);
    }

    public void pausePlayer() {
        // Set before the player is touched, so it holds even when no player exists yet.
        lifecyclePaused = true;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        lifecyclePaused = false;
        if (player != null) {
            // Example: the user paused before the screen paused, so userPaused is true and
            // playback stays stopped after resume.
            player.setPlayWhenReady(shouldPlayWhenReady());
        }
    }

    /** The screen lets the video play (not paused with the activity). */
    public boolean canPlay() {
        return !lifecyclePaused;
    }

    /** Play once ready: the screen allows it and the user has not paused. */
    public boolean shouldPlayWhenReady() {
        return canPlay() && !userPaused;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Shows the subtitle with this label: the media source factory's track selector picks that text track. */
    public void selectSubtitle(String label) {
        // When no factory has been set yet, the label is dropped, not kept for later.
        if (mediaSourceFactory != null) {
            mediaSourceFactory.trackSelector.label = label;
        }
    }

    public void selectLanguage(String language) {
        selectSubtitle(language);
    }

    public void setPortrait(boolean portrait) {
        // Keeps this view and its controls agreeing on portrait.
        this.portrait = portrait;
        controlView.portrait = portrait;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOrientationListener(ExoVideoPlaybackControlView.OrientationListener orientationListener) {
        controlView.orientationListener = orientationListener;
    }

    public void setMultiQualitySelectorNavigator(PlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    public boolean onBackClick(View view, boolean isInControllerView) {
        // Returns false when no listener is set, so the press counts as unhandled.
        return backListener != null && backListener.onClick(view, isInControllerView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reports whether the controls were showing; super is not called for the back key, so
            // a false result leaves the key to other handlers.
            return onBackClick(this, controlView.getVisibility() == VISIBLE);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture coming, so the UP of a tap on the bare
        // picture arrives and shows the controls.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controlView.show();
        }
        return true;
    }

    /**
     * Keeps the control view's menus to what the media source offers each time the controls show:
     * the quality menu when it has more than one stream, the language menu when it has subtitles.
     */
    public class ControllerVisibilityCallback implements ExoVideoPlaybackControlView.VisibilityCallback {
        public final UrlMediaOption mediaSource;

        public ControllerVisibilityCallback(UrlMediaOption mediaSource) {
            this.mediaSource = mediaSource;
        }

        @Override
        public void onVisibilityChange(int visibility) {
            // Acts only when the controls appear; hiding changes nothing.
            if (visibility != VISIBLE) {
                return;
            }
            List<MediaOption.MediaOptionEntry> options = mediaSource.options;
            List<SimpleSubtitle> subtitles = mediaSource.subtitles;
            // Example: two streams show the quality button and one stream hides it; a null or
            // empty subtitle list hides the language button. This overrides what setCurrentQuality
            // and setCurrentSubtitle set.
            controlView.qualityButton.setVisibility(options != null && options.size() > 1 ? VISIBLE : GONE);
            controlView.languageButton.setVisibility(subtitles != null && !subtitles.isEmpty() ? VISIBLE : GONE);
        }
    }

    /**
     * The popup menus of the controls for one media source: its streams (quality) and its subtitle languages.
     */
    public static class MenuHandler {
        public final ExoVideoView videoView;
        /**
         * Both menus cast this to UrlMediaOption.
         */
        public final MediaOption mediaOption;

        public MenuHandler(ExoVideoView videoView, MediaOption mediaOption) {
            this.videoView = videoView;
            this.mediaOption = mediaOption;
        }

        public void showSourceMenu(View anchor) {
            List<MediaOption.MediaOptionEntry> options = ((UrlMediaOption) mediaOption).options;
            // Opens no menu when the source has no list; an empty list still opens an empty popup.
            if (options == null) {
                return;
            }
            PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
            for (int i = 0; i < options.size(); i++) {
                // Item id and order are the list index, so a chosen item can be matched back to
                // its option.
                menu.getMenu().add(0, i, i, options.get(i).buildLabel(anchor.getContext(), R.color.brameno_dialog_text));
            }
            menu.setOnMenuItemClickListener(new SourceMenuClickListener(this));
            menu.show();
        }

        public void showLanguageMenu(View anchor) {
            List<SimpleSubtitle> subtitles = ((UrlMediaOption) mediaOption).subtitles;
            if (subtitles == null) {
                return;
            }
            PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
            for (int i = 0; i < subtitles.size(); i++) {
                menu.getMenu().add(0, i, i, subtitles.get(i).getLabel());
            }
            menu.setOnMenuItemClickListener(new ResolutionMenuClickListener(this));
            menu.show();
        }
    }
}

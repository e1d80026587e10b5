/*
 * Plays one YouTube video full screen. The video id, icon URL and title come from the starting
 * intent, or from saved state after recreation. A YouTubePlayerView is added by hand and
 * initialised with the iframe's own controls off. When the player is ready, a custom control bar
 * with the title and a close button is attached, and the video is loaded or cued depending on
 * whether the activity is resumed. Back and close both pause playback and ask for confirmation,
 * and show an interstitial if one is ready. Cancelling resumes only if the video was playing
 * before; confirming, or reaching the last second of the video, finishes the activity.
 */
package com.example.oldmovies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;

import app.ads.AdRevenueTracker;
import app.ads.InterstitialAdListener;
import app.display.DisplayUtils;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

import com.example.oldmovies.base.CheckActivity;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.MoviePlayBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.safedk.android.utils.Logger;


import app.security.ui.dialog.DialogCallback;
import brameno.library.ui.dialog.impl.TwoButtonDialog;

import org.jetbrains.annotations.NotNull;

public class PlayActivity
        extends CheckActivity
        implements YouTubePlayerListener {

    /**
     * The same keys are used by start, onCallCreate and onSaveInstanceState, so extras and saved
     * state are read back under matching names.
     */
    private static final String KEY_YT_ID   = StringDecryptor.decrypt("");
    private static final String KEY_ICON_URL= StringDecryptor.decrypt("");
    private static final String KEY_TITLE   = StringDecryptor.decrypt("");

    private MoviePlayBinding mBinding;
    /**
     * Records whether the last state seen outside the exit dialog was PLAYING. It is frozen while
     * mHintExit is true, so the pause made by onBackPressed does not overwrite it.
     */
    private         boolean                  mPlaying     = false;
    /**
     * Null until onReady; every use checks for null, because back can be pressed before the player
     * is ready.
     */
    private         YouTubePlayer              mYouTubePlayer;
    private         String                   mYoutubeId;
    private         String                   mIconUrl;
    private         String                   mTitle;
    private         YouTubePlayerView        mYouTubePlayerView;
    /**
     * Stays 0 until onVideoDuration reports a duration, and the end check in onCurrentSecond is
     * skipped while it is 0.
     */
    private         float mTotalSeconds;
    /**
     * True from the moment the exit dialog opens until the user cancels it.
     */
    private boolean mHintExit = false;

    @Override
    public void onApiChange(@NotNull YouTubePlayer youTubePlayer) {
    }

    /**
     * Closes the screen one second before the end. With a duration of 120.0, it finishes once the
     * reported second passes 119.0.
     */
    @Override
    public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float second) {
        if (mTotalSeconds > 0 && second >mTotalSeconds - 1) {
            finish();
        }
    }

    @Override
    public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float duration) {
        mTotalSeconds = duration;
    }

    @Override
    public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError error) {
    }

    @Override
    public void onPlaybackQualityChange(
            @NotNull YouTubePlayer youTubePlayer,
            @NotNull PlayerConstants.PlaybackQuality playbackQuality
    ) {
    }

    @Override
    public void onPlaybackRateChange(
            @NotNull YouTubePlayer youTubePlayer,
            @NotNull PlayerConstants.PlaybackRate playbackRate
    ) {
    }

    /**
     * Keeps the player for pause and resume, then attaches the custom UI before loading.
     * loadOrCueVideo gets whether the activity is currently resumed, plus a start of 0.
     */
    @Override
    public void onReady(@NotNull YouTubePlayer youTubePlayer) {
        mYouTubePlayer = youTubePlayer;
        initUi(youTubePlayer);
        AppUtils.loadOrCueVideo(youTubePlayer, getLifecycle().getCurrentState() == Lifecycle.State.RESUMED, mYoutubeId,0);
    }


    @Override
    public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState state) {
        // State changes are ignored while the exit dialog is up, so the forced pause is not
        // recorded as the user's choice.
        if (!mHintExit) {
            mPlaying = state == PlayerConstants.PlayerState.PLAYING;
        }
    }

    @Override
    public void onVideoId(@NotNull YouTubePlayer youTubePlayer, @NotNull String videoId) {
    }

    @Override
    public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float loadedFraction) {
    }

    private void initYt() {
        // controls(0) hides the iframe's built-in controls, so the only controls shown are the
        // ones initUi attaches.
        mYouTubePlayerView.initialize(this, true, new IFramePlayerOptions.Builder().controls(0).build());
    }

    // The player's own controls, with the title and a close button, once the player is ready
    private void initUi(YouTubePlayer youTubePlayer) {
        DefaultPlayerUiController uiController = new DefaultPlayerUiController(mYouTubePlayerView, youTubePlayer);
        mYouTubePlayerView.setCustomPlayerUi(uiController.getRootView());
        uiController.showYouTubeButton(false);
        uiController.showFullscreenButton(false);
        uiController.showMenuButton(false);
        // A missing title is shown as an empty string.
        String title = mTitle == null ? "" : mTitle;
        uiController.setVideoTitle(title);
        AppCompatImageView imageView = new AppCompatImageView(this);
        imageView.setImageResource(R.drawable.ic_close_white_24dp);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the close button through onBackPressed, so it shows the same confirmation
                // dialog as the back key.
                onBackPressed();
            }
        });
        // Makes the close button a 40dp square, converted to pixels for this display.
        int size = DisplayUtils.dpToPx(40);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        uiController.addView(imageView);
    }

    /**
     * Puts the three values under the key constants that onCallCreate reads back.
     */
    public static void start(Context context, String ytId, String icon, String title) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(KEY_YT_ID, ytId);
        intent.putExtra(KEY_ICON_URL, icon);
        intent.putExtra(KEY_TITLE, title);
        dealStarter(context, intent);
        startActivityLogged(context, intent);
    }

    @Override
    public void onBackPressed() {
        // Set before pausing, so the PAUSED state this causes does not clear mPlaying.
        mHintExit = true;
        if (mYouTubePlayer != null) {
            mYouTubePlayer.pause();
        }
        TwoButtonDialog.TwoButtonDialogBuilder builder = TwoButtonDialog.builder(this);
        builder.setContent(R.string.exit_player_confirm);
        builder.setTitle(R.string.exit_player);
        builder.setPositive(R.string.exit);
        builder.setNegative(R.string.cancel);
        builder.dialog.setCallback(new DialogCallback() {
            @Override
            public void onNegative() {
                // Clears the flag first so later states are tracked again; playback resumes only
                // if the video was playing when the dialog opened.
                mHintExit = false;
                if (mPlaying && mYouTubePlayer != null) {
                    mYouTubePlayer.play();
                }
            }

            @Override
            public void onPositive() {
                finish();
            }
        });
        builder.show(getSupportFragmentManager());
        String string = AdRevenueTracker.revenueTag;
        // The interstitial is shown together with the dialog only when an instance exists and
        // reports it is ready.
        if (InterstitialAdListener.instance != null
                && InterstitialAdListener.instance.isReady()) {
            InterstitialAdListener.instance.show();
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);
        // Saved state wins over the intent extras. If both are null, the bundle reads below throw,
        // so the activity must be started with extras, as start does.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        Window w = getWindow();
        int fullFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Passing the same value as flags and mask turns on fullscreen without touching any other
        // window flag.
        w.setFlags(fullFlag, fullFlag);
        mYoutubeId = bundle.getString(KEY_YT_ID);
        mIconUrl = bundle.getString(KEY_ICON_URL);
        mTitle = bundle.getString(KEY_TITLE);
        mBinding = MoviePlayBinding.inflate(getLayoutInflater(), null, false);
        setContentView(mBinding.getRoot());
        mYouTubePlayerView = new YouTubePlayerView(this);
        mYouTubePlayerView.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        );
        // Touches are dropped while another visible window covers the player.
        mYouTubePlayerView.setFilterTouchesWhenObscured(true);
        // Automatic initialisation is turned off so that initYt can initialise the view with its
        // own options; that call must come after this one.
        mYouTubePlayerView.setEnableAutomaticInitialization(false);
        mBinding.playerContainer.addView(mYouTubePlayerView);
        // Registered as a lifecycle observer so the view follows the activity's lifecycle.
        getLifecycle().addObserver(mYouTubePlayerView);
        initYt();
        String string = AdRevenueTracker.revenueTag;
        InterstitialAdListener interstitial = InterstitialAdListener.instance;
    }

    @Override
    public void onCallDestroy() {
        super.onCallDestroy();
        if (mYouTubePlayerView != null) {
            // Frees the player when the screen is destroyed; the null check covers a destroy that
            // happens before the view was created.
            mYouTubePlayerView.release();
        }
    }

    @Override
    public void onCallPause() {
        super.onCallPause();
        // The screen may sleep while paused and is kept awake again in onCallResume.
        mBinding.getRoot().setKeepScreenOn(false);
    }

    @Override
    public void onCallResume() {
        super.onCallResume();
        mBinding.getRoot().setKeepScreenOn(true);
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState) {
        // Stores the values under the same keys that onCallCreate reads from savedInstanceState.
        outState.putString(KEY_YT_ID, mYoutubeId);
        outState.putString(KEY_ICON_URL, mIconUrl);
        outState.putString(KEY_TITLE, mTitle);
        super.onSaveInstanceState(outState);
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

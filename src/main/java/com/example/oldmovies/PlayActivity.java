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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.safedk.android.utils.Logger;

import e.a.a.a.b.c.d;

import brameno.library.ui.dialog.impl.TwoButtonDialog;

import org.jetbrains.annotations.NotNull;

public class PlayActivity
        extends CheckActivity
        implements d {

    private static final String KEY_YT_ID   = StringDecryptor.decrypt("");
    private static final String KEY_ICON_URL= StringDecryptor.decrypt("");
    private static final String KEY_TITLE   = StringDecryptor.decrypt("");

    private MoviePlayBinding mBinding;
    private         boolean                  mPlaying     = false;
    private         e.a.a.a.b.a              mYouTubePlayer;
    private         String                   mYoutubeId;
    private         String                   mIconUrl;
    private         String                   mTitle;
    private         YouTubePlayerView        mYouTubePlayerView;
    private         float mTotalSeconds;
    private boolean mHintExit = false;

    @Override
    public void onApiChange(@NotNull e.a.a.a.b.a youTubePlayer) {
    }

    @Override
    public void onCurrentSecond(@NotNull e.a.a.a.b.a youTubePlayer, float second) {
        if (mTotalSeconds > 0 && second >mTotalSeconds - 1) {
            finish();
        }
    }

    @Override
    public void onVideoDuration(@NotNull e.a.a.a.b.a youTubePlayer, float duration) {
        mTotalSeconds = duration;
    }

    @Override
    public void onError(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull PlayerConstants$PlayerError error) {
    }

    @Override
    public void onPlaybackQualityChange(
            @NotNull e.a.a.a.b.a youTubePlayer,
            @NotNull PlayerConstants$PlaybackQuality playbackQuality
    ) {
    }

    @Override
    public void onPlaybackRateChange(
            @NotNull e.a.a.a.b.a youTubePlayer,
            @NotNull PlayerConstants$PlaybackRate playbackRate
    ) {
    }

    @Override
    public void onReady(@NotNull e.a.a.a.b.a youTubePlayer) {
        mYouTubePlayer = youTubePlayer;
        AppUtils.applyFloatValue(youTubePlayer, getLifecycle().getCurrentState() == Lifecycle.State.RESUMED, mYoutubeId,0);
    }


    @Override
    public void onStateChange(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull PlayerConstants$PlayerState state) {
        if (!mHintExit) {
            mPlaying = state == PlayerConstants$PlayerState.PLAYING;
        }
    }

    @Override
    public void onVideoId(@NotNull e.a.a.a.b.a youTubePlayer, @NotNull String videoId) {
    }

    @Override
    public void onVideoLoadedFraction(@NotNull e.a.a.a.b.a youTubePlayer, float loadedFraction) {
    }

    private void initYt() {
        String title = mTitle == null ? "" : mTitle;
        mYouTubePlayerView.getPlayerUiController().i(title);
        AppCompatImageView imageView = new AppCompatImageView(this);
        imageView.setImageResource(R.drawable.ic_close_white_24dp);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int size = DisplayUtils.dpToPx(40);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        mYouTubePlayerView.getPlayerUiController().addView(imageView);
        mYouTubePlayerView.initialize(this, true);
    }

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
        mHintExit = true;
        if (mYouTubePlayer != null) {
            mYouTubePlayer.pause();
        }
        TwoButtonDialog.b builder = TwoButtonDialog.builder(this);
        builder.b(R.string.exit_player_confirm);
        builder.e(R.string.exit_player);
        builder.d(R.string.exit);
        builder.c(R.string.cancel);
        builder.a_4.setCallback(new t.b.j.b.d() {
            @Override
            public void a() {
                mHintExit = false;
                if (mPlaying && mYouTubePlayer != null) {
                    mYouTubePlayer.play();
                }
            }

            @Override
            public void b() {
                finish();
            }
        });
        builder.a(getSupportFragmentManager());
        String string = AdRevenueTracker.revenueTag;
        if (InterstitialAdListener.instance != null
                && InterstitialAdListener.instance.isReady()) {
            InterstitialAdListener.instance.show();
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCallCreate(@Nullable Bundle savedInstanceState) {
        super.onCallCreate(savedInstanceState);
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        Window w = getWindow();
        int fullFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        w.setFlags(fullFlag, fullFlag);
        mYoutubeId = bundle.getString(KEY_YT_ID);
        mIconUrl = bundle.getString(KEY_ICON_URL);
        mTitle = bundle.getString(KEY_TITLE);
        mBinding = MoviePlayBinding.inflate(getLayoutInflater(), null, false);
        setContentView(mBinding.getRoot());
        mYouTubePlayerView = new YouTubePlayerView(this);
        mYouTubePlayerView.setLayoutParams(
                new FrameLayout.LayoutParams(-1, -1)
        );
        mYouTubePlayerView.getPlayerUiController().j(false);
        mYouTubePlayerView.getPlayerUiController().b(false);
        mYouTubePlayerView.getPlayerUiController().c(false);
        mYouTubePlayerView.setFilterTouchesWhenObscured(true);
        mYouTubePlayerView.setEnableAutomaticInitialization(false);
        mBinding.playerContainer.addView(mYouTubePlayerView);
        getLifecycle().addObserver(mYouTubePlayerView);
        initYt();
        String string = AdRevenueTracker.revenueTag;
        InterstitialAdListener interstitial = InterstitialAdListener.instance;
    }

    @Override
    public void onCallDestroy() {
        super.onCallDestroy();
        if (mYouTubePlayerView != null) {
            mYouTubePlayerView.release();
        }
    }

    @Override
    public void onCallPause() {
        super.onCallPause();
        mBinding.getRoot().setKeepScreenOn(false);
    }

    @Override
    public void onCallResume() {
        super.onCallResume();
        mBinding.getRoot().setKeepScreenOn(true);
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState) {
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

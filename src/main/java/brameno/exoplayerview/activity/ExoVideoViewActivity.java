/*
 * Full-screen video player: play() stores a cloned VideoItem in a static field and starts the
 * activity, and onCreate either finishes at once when no item is stored or inflates the binding,
 * builds the ExoPlayer pipeline in setupPlayer and starts the ad timer. A TimerTask polls the
 * playback position every 20 seconds on the Timer's thread and posts message 1 to the Handler,
 * which shows a rewarded ad from the Handler's thread. Pausing and resuming is split by platform
 * version: up to M it follows onPause/onResume, above M it follows onStop/onStart and the exit
 * dialog. onDestroy posts the final position and a close event on the default EventBus and cancels
 * the timer.
 */
package brameno.exoplayerview.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.hd.movies.vidman.movcy.R;

import app.ads.AdRevenueTracker;
import app.ads.InterstitialAdListener;
import app.ads.RewardedAdManager;
import app.device2.Logger2;
import app.player.PlayerPreferences;
import app.player.UrlMediaOption;
import app.source.MediaSourceFactory;
import app.source.MediaOption;
import app.subtitle.SubtitleMerger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import brameno.exoplayerview.databinding.ActivityExoVideoViewBinding;
import brameno.exoplayerview.model.SimpleSubtitle;
import brameno.exoplayerview.model.VideoItem;
import brameno.exoplayerview.ui.ExoVideoPlaybackControlView;
import brameno.exoplayerview.ui.ExoVideoView;
import brameno.library.ui.dialog.impl.TwoButtonDialog;

import app.library.event.PlayerClosedEvent;

import app.security.Decryptor;
import app.player.quality.PlaybackCallback;
import app.player.event.PlaybackPositionEvent;
import app.security.ui.dialog.DialogCallback;

import org.greenrobot.eventbus.EventBus;

public class ExoVideoViewActivity extends AppCompatActivity {
    /**
     * Shared between the static play() and the activity instance, since the Intent carries no
     * extras; it stays set after the activity is destroyed.
     */
    private static VideoItem videoItem;
    /**
     * Rewarded ads fall due at whole-minute positions that are positive multiples of this value.
     */
    private static int adInterval = 9;
    private ActivityExoVideoViewBinding mBinding = null;
    /**
     * Last minute value that triggered an ad, so the same minute seen on several 20-second polls
     * is handled once.
     */
    private int mCurrentAdPos = 0;
    private Timer timer = new Timer();
    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * activity; message 1 shows a rewarded ad only when one is loaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (RewardedAdManager.instance.isRewardedAdReady()) {
                    RewardedAdManager.instance.showRewardedAd();
                }
            }
            super.handleMessage(msg);
        }
    };
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (mBinding != null) {
                Long pos = mBinding.videoView.getCurrentPosition();
                // Integer division truncates to whole minutes: 545000 ms gives 9, which passes the
                // check below with adInterval 9, while the next poll at 565000 ms still gives 9
                // and is skipped because mCurrentAdPos is already 9.
                int iPos = pos.intValue() / 60000;
                Decryptor.decrypt("");
                Logger2.logErrorMessage(Long.toString(pos) + " " + Integer.toString(iPos));
                if (iPos > 0 && (iPos % adInterval) == 0) {
                    if (iPos != mCurrentAdPos) {
                        mCurrentAdPos = iPos;
                        // The ad is not shown from here because this runs on the Timer thread; the
                        // message moves the call onto the Handler's thread.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        }
    };

    /**
     * Re-applies the current window attributes, then lets the window extend beyond the screen
     * bounds; clearLayoutNoLimits removes only that flag.
     */
    public final void setLayoutNoLimits() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void clearLayoutNoLimits() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void setupPlayer() {
        mBinding.videoView.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Back opens a confirm dialog: the positive button finishes the activity, and the negative
        // one resumes playback above M, undoing the pause issued right after the dialog is shown.
        mBinding.videoView.setBackListener((v, isInControllerView) -> {
            TwoButtonDialog.TwoButtonDialogBuilder dialogBuilder = TwoButtonDialog.builder(this);
            dialogBuilder.setContent(R.string.exit_player_confirm);
            dialogBuilder.setTitle(R.string.exit_player);
            dialogBuilder.setPositive(R.string.exit);
            dialogBuilder.setNegative(R.string.cancel);
            dialogBuilder.dialog.setCallback(new DialogCallback() {
                @Override
                public void onPositive() {
                    ExoVideoViewActivity.this.finish();
                }
                @Override
                public void onNegative() {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        mBinding.videoView.resumePlayer();
                    }
                }
            });
            dialogBuilder.show(getSupportFragmentManager());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                mBinding.videoView.pausePlayer();
            }
            // Reads the ad classes' static state
            String revenueTag = AdRevenueTracker.revenueTag;
            InterstitialAdListener interstitialAdListener = InterstitialAdListener.instance;
            if (interstitialAdListener != null){
                // While the dialog is open an interstitial is shown, but only if the shared
                // listener exists and reports it is ready.
                if (interstitialAdListener.isReady()) {
                    InterstitialAdListener.instance.show();
                }
            }
            return false;
        });
        mBinding.videoView.setOrientationListener(new ExoVideoPlaybackControlView.OrientationListener() {});
        mBinding.videoView.setMultiQualitySelectorNavigator(new PlaybackCallback() {});
        /**
         * Set media option
         */
        ExoVideoView videoView = mBinding.videoView;
        UrlMediaOption mediaSource = videoItem.getDefaultMediaSource(this);
        long lastPosition = videoItem.getLastPosition();
        // Any existing player is released before the new MediaSourceFactory is built, because the
        // new player takes that factory's track selector.
        videoView.releasePlayer();
        MediaSourceFactory mediaSourceFactory = videoView.mediaSourceFactory =
                new MediaSourceFactory(videoView.getContext().getApplicationContext(), mediaSource.dataSourceFactory);
        if (videoView.player != null) {
            videoView.releasePlayer();
        }
        // The player gets the view's listener and is attached to the view before the control view
        // is configured with the media source.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(videoView.getContext(),
                new DefaultRenderersFactory(videoView.getContext()), mediaSourceFactory.trackSelector);
        player.addListener(videoView.playerListener);
        videoView.setPlayer(player);
        ExoVideoPlaybackControlView controlView = videoView.controlView;
        if (controlView != null) {
            controlView.setMediaSource(mediaSource);
        }
        List<MediaOption.MediaOptionEntry> qualities = mediaSource.options;
        if (qualities != null && qualities.size() > 0) {
            // Every option whose URI string equals the source URI is set as current, so if several
            // match the last one wins; a null or empty list clears the quality instead.
            for (MediaOption.MediaOptionEntry quality : mediaSource.options) {
                if (TextUtils.equals(quality.getUri().toString(), mediaSource.uri.toString())) {
                    if (videoView.controlView != null) {
                        videoView.controlView.setCurrentQuality(quality);
                    }
                }
            }
        } else if (videoView.controlView != null) {
            videoView.controlView.setCurrentQuality(null);
        }
        List<SimpleSubtitle> subtitles = mediaSource.subtitles;
        if (subtitles != null && subtitles.size() > 0 && videoView.controlView != null) {
            Context context = videoView.getContext();
            String subtitleLabel;
            if (mediaSource.subtitles != null && mediaSource.subtitles.size() != 0) {
                // The saved language is compared to subtitle labels ignoring case and the first
                // match wins; with no match, or no saved language, the label falls back to the
                // string from Decryptor.decrypt.
                String preferredLabel = PlayerPreferences.getInstance(context).getLanguage();
                if (!TextUtils.isEmpty(preferredLabel)) {
                    // Pick the subtitle whose label matches the saved preference, ignoring case
                    String matchedLabel = null;
                    for (SimpleSubtitle subtitle : mediaSource.subtitles) {
                        if (!TextUtils.isEmpty(subtitle.getLabel())
                                && subtitle.getLabel().toLowerCase().equals(preferredLabel.toLowerCase())) {
                            matchedLabel = subtitle.getLabel();
                            break;
                        }
                    }
                    subtitleLabel = matchedLabel != null ? matchedLabel : Decryptor.decrypt("");
                } else {
                    subtitleLabel = Decryptor.decrypt("");
                }
            } else {
                subtitleLabel = "";
            }
            // The same label drives both the control view's display and the view's track
            // selection, keeping the two in step.
            videoView.controlView.setCurrentSubtitle(subtitleLabel);
            videoView.selectSubtitle(subtitleLabel);
        } else if (videoView.controlView != null) {
            videoView.controlView.setCurrentSubtitle(null);
        }
        if (videoView.controlView != null) {
            videoView.controlView.setVisibilityCallback(videoView.new ControllerVisibilityCallback(mediaSource));
        }
        MediaSourceFactory currentFactory = videoView.mediaSourceFactory;
        // The main source built from the URI is merged with the subtitle list before prepare; the
        // seek that follows uses the saved position, or 0 when it is C.TIME_UNSET.
        videoView.player.prepare(SubtitleMerger.mergeSubtitles(videoView.getContext(),
                currentFactory.createMediaSource(mediaSource.uri, null), mediaSource.subtitles));
        if (lastPosition == C.TIME_UNSET) {
            videoView.player.seekTo(0L);
        } else {
            videoView.player.seekTo(lastPosition);
        }
        // Playback starts on its own only when the view reports it should play when ready.
        videoView.player.setPlayWhenReady(videoView.shouldPlayWhenReady());
    }

    public static void play(Context context, VideoItem videoItem) {
        // A null item is rejected before anything is stored, so the previously stored item stays
        // in place.
        if (videoItem == null) {
            throw new RuntimeException(Decryptor.decrypt(""));
        }
        // The clone, not the caller's object, is what the activity reads in onCreate.
        ExoVideoViewActivity.videoItem = videoItem.clone();
        Intent intent = new Intent(context, ExoVideoViewActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored item the activity finishes at once and mBinding stays null; onDestroy's
        // try block also covers that case.
        if (videoItem == null) {
            ExoVideoViewActivity.this.finish();
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_exo_video_view);
            /**
             * Setup player
             */
            setupPlayer();
            // Reads the ad classes' static state
            String revenueTag = AdRevenueTracker.revenueTag;
            InterstitialAdListener interstitialAdListener = InterstitialAdListener.instance;
            // The first poll runs immediately, then every 20000 ms until onDestroy cancels the
            // timer.
            timer.schedule(task, 0, 20000);
            // The rewarded ad is requested up front so the Handler can show it once the first
            // interval is reached.
            RewardedAdManager.instance.loadRewardedAd(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The position is read before releasePlayer and posted sticky so subscribers that
            // register later still receive it.
            long pos = mBinding.videoView.getCurrentPosition();
            mBinding.videoView.releasePlayer();
            EventBus.getDefault()
                    .postSticky(new PlaybackPositionEvent(pos));
        } catch (Throwable t) {
            Logger2.logThrowable(t);
        }
        // The close event and the timer cancel run even when the block above threw.
        EventBus.getDefault().post(new PlayerClosedEvent());
        timer.cancel();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the video view so its back listener can show the exit dialog; every other
        // key takes the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mBinding.videoView.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Up to M the player pauses here and resumes in onResume; above M onStop and onStart do
        // it, so on any device only one of the two lifecycle pairs controls playback.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mBinding.videoView.pausePlayer();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mBinding.videoView.resumePlayer();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Above M playback resumes on start and pauses on stop, so it keeps running while the
        // activity is visible but not focused.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mBinding.videoView.resumePlayer();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mBinding.videoView.pausePlayer();
        }
    }
}

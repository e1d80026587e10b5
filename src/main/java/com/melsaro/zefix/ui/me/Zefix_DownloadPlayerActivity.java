/*
 * Plays a downloaded video from the device cache in a full-screen player. The static open
 * overloads look up a resume position in the shared history list and pass the id, title, optional
 * season and episode, and that position as Intent extras. onCreate starts the local server, reads
 * the extras and turns the cached file into an address on that server, which playerVideo hands to
 * the player with the resume offset. While playing, onProgress adds up watch time and tracks
 * minute thresholds taken from remote config and the static interval constants. Back in portrait
 * ends the screen and may launch rating, and onDestroy releases the players, stops the server and
 * resets the counters.
 */
package com.melsaro.zefix.ui.me;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.activities.MainActivity;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;
import com.melsaro.zefix.ui.me.rate.RatingActivity;
import com.melsaro.zefix.ui.me.views.My_Player;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;
import app.ui.tabs.callbacks.PlaybackListener;
import app.ui.tabs.callbacks.SelectionListener;
import app.device.HistoryCache;
import app.device.LocalServer;
import app.ui.rating.RatingHelper;
import app.download.notify.AnalyticsTracker;
import app.download.cache.DownloadCacheLookup;
import app.device2.Logger2;

import com.liulishuo.filedownloader.BaseDownloadTask;

import cn.jzvd.JZDataSource;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class Zefix_DownloadPlayerActivity<T> extends AppCompatActivity implements PlaybackListener {

    private String TAG = StringDecryptor.decrypt("");

    private BaseDownloadTask singleTask;
    private String mSinglePath;
    private String mSaveFolder;
    /**
     * Milliseconds of playback added in onProgress, counting only small forward steps;
     * showRateDialog skips rating while this is still zero.
     */
    private long mWatchTime = 0;  //用户看的时长
    /**
     * Added up the same way as mWatchTime, but set back to zero when the adStart threshold is
     * first passed, so later intervals count from that point.
     */
    private long mWatchTimeAd = 0;  //用户看的时长
    /**
     * Current playback position in whole seconds, set on each progress callback.
     */
    private int mPosition = 0;
    /**
     * Resume offset in seconds from the intent extra; playerVideo multiplies it by 1000 for the
     * player's millisecond seek.
     */
    private long StartPosition = 0;
    /**
     * Minute thresholds shared by all instances: the first at playback minute adStart, later ones
     * every adInterval watched minutes.
     */
    private static int adStart = 3;
    private static int adInterval = 9;
    private boolean isPlay = true;
    /**
     * Playback minute at which the last threshold was taken, so a threshold fires at most once per
     * minute.
     */
    private int mCurrentAdPos = 0;
    /**
     * Watched-minute count recorded with the last threshold, so the same multiple of adInterval is
     * not taken twice.
     */
    private int mWatchCurrentAdPos = 0;
    /**
     * Position from the previous progress callback, used to work out how much was played since
     * then.
     */
    private long mPositionOld = 0;
    private long mDuration = 0;
    /**
     * Stays true until playback first reaches adStart minutes.
     */
    private boolean isShowThreeAd = true;
    /**
     * Latched to true once the position reaches the share value from remote config, and never
     * cleared until initSetting.
     */
    private boolean isShowShare = false;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    private My_Player videoPlayer;

    /**
     * Registers this activity as the progress listener so onProgress and onStatePlaying receive
     * player callbacks. The remove-ad listener opens the VIP screen, and both the download and
     * remove-ad buttons are hidden.
     */
    private void initPlayer() {
        videoPlayer.setOnProgressListener(this);
        videoPlayer.downloadListener = new SelectionListener() {
            @Override
            public void onSelected(int newPos) {

            }
        };
        videoPlayer.removeAdListener = new SelectionListener() {
            @Override
            public void onSelected(int newPos) {
                Zefix_VipActivity.startFromReal(Zefix_DownloadPlayerActivity.this, false);
            }
        };

        videoPlayer.downloadButton.setVisibility(View.GONE);
        videoPlayer.delAdButton.setVisibility(View.GONE);
    }

    /**
     * Puts every per-play counter and flag back to its starting value; onDestroy calls it last.
     */
    private void initSetting() {
        isPlay = true;
        mWatchTime = 0;
        mWatchTimeAd = 0;
        mPosition = 0;
        mCurrentAdPos = 0;
        mWatchCurrentAdPos = 0;
        mPositionOld = 0;
        mDuration = 0;
        isShowThreeAd = true;
        isShowShare = false;
    }

    /**
     * Finds the history entry whose id equals video_id and whose season and episode ids, as
     * strings, equal the given strings. Its saved position becomes the resume offset, otherwise 0.
     * For example, id "42", season "1", episode "3" matches only an entry with getSeason_id() 1
     * and getEpisode_id() 3. A null or empty id, or an empty history, skips the search.
     */
    public static void open(Context context, @Nullable String title, String video_id, String seozon_num, String epis_num){
        long p = 0;
        List<My_HistoryModel> useList = HistoryCache.historyList;
        My_HistoryModel model = null;
        if(video_id != null && video_id.length() != 0 && HistoryCache.historyList != null && HistoryCache.historyList.size() != 0) {
            for (int i = 0; i < HistoryCache.historyList.size(); i++) {
                if (HistoryCache.historyList.get(i).getId().equals(video_id) && String.valueOf(HistoryCache.historyList.get(i).getSeason_id()).equals(seozon_num) && String.valueOf(HistoryCache.historyList.get(i).getEpisode_id()).equals(epis_num)) {
                    model = HistoryCache.historyList.get(i);
                    break;
                }
            }
        }
        if(model != null){
            p = model.getPosition();
        }

        Intent intent = new Intent(context, Zefix_DownloadPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), video_id);
        bundle.putString(StringDecryptor.decrypt(""), title);
        bundle.putString(StringDecryptor.decrypt(""), seozon_num);
        bundle.putString(StringDecryptor.decrypt(""), epis_num);
        bundle.putLong(StringDecryptor.decrypt(""), p);
        intent.putExtras(bundle);
        startActivitySafely(context, intent);
    }

    /**
     * Matches by id alone through HistoryCache.findHistory and sends no season or episode extras,
     * so startVideo reads them as null and takes its id-only branch.
     */
    public static void open(Context context, @Nullable String title, String video_id) {
        long p = 0;
        My_HistoryModel model = HistoryCache.findHistory(video_id);
        if(model != null){
            p = model.getPosition();
        }

        Intent intent = new Intent(context, Zefix_DownloadPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), video_id);
        bundle.putString(StringDecryptor.decrypt(""), title);
        bundle.putLong(StringDecryptor.decrypt(""), p);
        intent.putExtras(bundle);
        startActivitySafely(context, intent);
    }

    private void initVideo(String title, String video_id, String seozon_num, String epis_num) {
        startVideo(title, video_id, seozon_num, epis_num);
    }

    /**
     * seekToInAdvance is set before setUp and startVideo so playback begins at the resume point; a
     * StartPosition of 90 becomes 90000 ms. airplayUrl gets the same address, and one analytics
     * event with empty params is logged per start.
     */
    private void playerVideo(String path, String title) {
        JZDataSource dataSource = new JZDataSource(path, title);

        videoPlayer.seekToInAdvance = StartPosition * 1000;
        videoPlayer.setUp(dataSource, 0, JZMediaSystem.class);

        videoPlayer.airplayUrl = path;

        videoPlayer.startVideo();

        HashMap<String, String> params = new HashMap<>();
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyL, params);
    }

    /**
     * With both season and episode it looks up the cached file by all three keys, otherwise by id
     * alone. An empty result logs and returns without playing. A non-empty path is prefixed with a
     * fixed string, the local server's IP and its port, so the player reads the file through the
     * server started in onCreate.
     */
    private void startVideo(String title, String video_id, String seozon_num, String epis_num) {
        if(video_id != null) {
            String path = "";
            if(seozon_num != null && epis_num != null){
                path = DownloadCacheLookup.findCachedFileByKey(video_id, seozon_num, epis_num);

                if(path.isEmpty()){
                    Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                    return;
                }else{
                    if(path.length() > 0){
                        // address of the cached file on the local server
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecryptor.decrypt(""));
                        sb.append(LocalServer.localIp).append("");
                        sb.append(LocalServer.port);
                        sb.append(path);
                        path = sb.toString();
                    }
                }
            }else{
                path = DownloadCacheLookup.findCachedFile(video_id);

                if(path.isEmpty()){
                    Logger2.logErrorMessage(StringDecryptor.decrypt(""));
                    return;
                }else{
                    if(path.length() > 0){
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecryptor.decrypt(""));
                        sb.append(LocalServer.localIp).append("");
                        sb.append(LocalServer.port);
                        sb.append(path);
                        path = sb.toString();
                    }
                }
            }

            Logger2.logErrorMessage(StringDecryptor.decrypt("") + path);
            playerVideo(path, title);
        }else{
            Logger2.logErrorMessage(StringDecryptor.decrypt(""));
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage( StringDecryptor.decrypt(""));
    }

    /**
     * Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly and
     * they hide again by themselves.
     */
    public void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The server must be running before initVideo, because the playback address points at it.
        LocalServer.getInstance().start();
        isPlay = true;
        mSinglePath = getExternalCacheDir() + File.separator + StringDecryptor.decrypt("") + File.separator + StringDecryptor.decrypt("");
        mSaveFolder = getExternalCacheDir() + File.separator + StringDecryptor.decrypt("");
        setContentView(R.layout.activity_my_download_player);

        videoPlayer = findViewById(R.id.video_player);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPlayer();

        // Expects the extras written by open; a launch without extras leaves getExtras returning
        // null. The arguments below are title, id, season and episode, in that order.
        Bundle extras = getIntent().getExtras();
        String video_id = extras.getString(StringDecryptor.decrypt(""));
        StartPosition = extras.getLong(StringDecryptor.decrypt(""), 0);
        initVideo(extras.getString(StringDecryptor.decrypt("")), video_id, extras.getString(StringDecryptor.decrypt("")),
                extras.getString(StringDecryptor.decrypt("")));
    }

    /**
     * Hides the system bars once playback has started, and resumes a paused player by clicking its
     * start button, undoing the pause done in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage( StringDecryptor.decrypt("")+videoPlayer.state);
        if (videoPlayer.isStarted ) {
            hideBottomUIMenu();
        }
        if (videoPlayer.state == Jzvd.STATE_PAUSE) {
            videoPlayer.startButton.performClick();
        }
    }

    /**
     * Pauses through the start button only while playing, so onResume can tell a paused player
     * apart and resume it.
     */
    @Override
    public void onPause() {
        super.onPause();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("")+ videoPlayer.state);
        if (videoPlayer.state == Jzvd.STATE_PLAYING) {
            videoPlayer.startButton.performClick();
            StringDecryptor.decrypt("");
            Logger2.logErrorMessage( StringDecryptor.decrypt("")+videoPlayer.state);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    /**
     * All players are released before the local server stops, and the counters are reset last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
        reportPlayResult();
        LocalServer.getInstance().stop();
        EventBus.getDefault().unregister(this);
        initSetting();
    }

    private void reportPlayResult() {
    }

    /**
     * Back in portrait is used up here: showRateDialog finishes the screen. In landscape it falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                showRateDialog();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Jzvd.backPress returns true when the player handled the press itself, and then the activity
     * stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * position is in milliseconds; after the int cast, 185000 gives minute_ 3 and second_ 185.
     */
    @Override
    public void onProgress(int progress, long position, long duration) {

        if(videoPlayer == null){
            return;
        }

        int process_ = (int)position;
        int minute_ = process_/(60 * 1000);
        int second_ = process_/1000;

        mPosition = second_;

        // The remote value must split into exactly two parts. The first is compared with a fixed
        // string, and the second is parsed as an int, so a part that is not numeric makes parseInt
        // throw.
        String share_txt = FirebaseRemoteConfig.getInstance().getString(StringDecryptor.decrypt(""));
        int share_minite = 0;
        boolean share_allow = false;
        if(share_txt != null){
            if(share_txt.length() > 0){
                String[] shareArr = share_txt.split(StringDecryptor.decrypt(""));
                if(shareArr.length == 2){
                    share_allow = shareArr[0].equals(StringDecryptor.decrypt(""));
                    share_minite = Integer.parseInt(shareArr[1]);
                }
            }
        }

        if(!isShowShare){
            if(share_allow){
                // The share value is compared with mPosition in seconds, and a value of zero or
                // less never sets the flag.
                if(mPosition >= share_minite){
                    if(share_minite > 0){
                        isShowShare = true;
                    }
                }
            }
        }


        int minute_ad = 0;  //用户看的时长
        if(videoPlayer.state == Jzvd.STATE_PLAYING){
            // Only steps strictly between 0 and 1000 ms count, so seeks and stalls add nothing,
            // though mPositionOld still moves. From 120000 to 120500 adds 500; a jump to 300000
            // adds 0.
            if((position - mPositionOld) < 1000 && (position - mPositionOld) > 0){
                mWatchTime += (position - mPositionOld);
                mWatchTimeAd += (position - mPositionOld);
            }

            mPositionOld = position;

            minute_ad = (int)mWatchTimeAd / (1000 * 60);
        }

        int user_minite = (int)mWatchTimeAd / (1000 * 60);

        if(minute_ > 0 && (minute_ < adStart || !isShowThreeAd)){
            if(user_minite > 0){
                if(user_minite % adInterval == 0 && mWatchCurrentAdPos != minute_ad){
                }
            }

        }

        // Fires when playback reaches adStart minutes while the first threshold is pending, or
        // when the watched minutes since the reset are a positive multiple of adInterval not yet
        // recorded. Passing adStart clears isShowThreeAd and zeroes mWatchTimeAd, so the next one
        // comes after 9 more minutes actually watched.
        if(minute_ > 0 && ((minute_ >= adStart && isShowThreeAd) || (minute_ad > 0 && minute_ad % adInterval == 0 && mWatchCurrentAdPos != minute_ad))){
            if(minute_ != mCurrentAdPos){
                mCurrentAdPos = minute_;
                mWatchCurrentAdPos = minute_ad;
                if(minute_ >= adStart && isShowThreeAd){
                    isShowThreeAd = false;
                    mWatchTimeAd = 0;
                }
            }
        }

    }

    /**
     * Caches the total length once playback begins.
     */
    @Override
    public void onStatePlaying() {
        mDuration = videoPlayer.getDuration();
    }

    /**
     * Finishes the screen first in every case. Only when some watch time was added does it log an
     * event and launch rating on the main activity, since this one is closing. A store rating and
     * a feedback request log the same key, and feedback adds one param.
     */
    public void showRateDialog() {
        finish();

        if(mWatchTime == 0){
            return;
        }

        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyJ, null);

        RatingHelper.getInstance().launchRating(MainActivity.getInstance(), new RatingActivity.RatingListener() {
            @Override
            public void onRatedOnStore() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyK, null);
            }

            @Override
            public void onFeedbackRequested() {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyK, params);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Logs a fixed message and ignores a null intent before starting the activity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}

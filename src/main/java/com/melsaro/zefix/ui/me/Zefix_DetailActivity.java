/*
 * Plays one movie by id, fills a related-titles grid below the player, and runs interstitial,
 * rewarded and share prompts from the playback progress. Opening the screen starts a detail
 * request and a subtitle request. The detail result builds the grid and starts playback, from a
 * cached local file when one exists, and a subtitle archive is downloaded, unzipped and handed to
 * the player. Most UI work goes through one Handler keyed by message codes. A shared isPlay flag
 * lets an open ad hold playback paused until the ad closes. Per-video counters are reset by
 * initSetting after reportPlayResult saves history, and both switchVideo and onDestroy keep that
 * order.
 */
package com.melsaro.zefix.ui.me;




import android.widget.Toast;
import app.device2.Logger2;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.activities.MainActivity;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.melsaro.zefix.ui.dialog.DialogShare;
import com.melsaro.zefix.ui.me.model.BaseModel;
import com.melsaro.zefix.ui.me.model.My_DetailModel;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;
import com.melsaro.zefix.ui.me.model.RelatedDataModel;
import com.melsaro.zefix.ui.me.model.RelatedModel;
import com.melsaro.zefix.ui.me.model.SubtitleModel;
import com.melsaro.zefix.ui.me.model.SubtitlesModel;
import com.melsaro.zefix.ui.me.rate.RatingActivity;
import com.melsaro.zefix.ui.me.views.My_Player;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;
import com.melsaro.zefix.zefix_download.DownloadMovieService;

import app.ads.AdCallback;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdListener;
import app.ads.RewardedAdCallback;
import app.ads.RewardedAdManager;
import app.strings.StringDecryptor;
import app.download.notify.AnalyticsTracker;
import app.download.cache.DownloadCacheLookup;
import app.download.cache.ProgressRelay;
import app.download.cache.StartDownloadConnection;
import app.shared.core.events.ShareDoneEvent;
import app.ui.tabs.callbacks.PlaybackListener;
import app.ui.tabs.callbacks.SelectionListener;
import app.device.ApiConfig;
import app.device.HistoryCache;
import app.device.HttpRequests;
import app.device.LocalServer;
import app.device.MultiResultListener;
import app.device.PrefsHolder;
import app.ui.rating.RatingHelper;
import app.log2.AppUtils;
import app.log.LogFormatter;
import feedback.toast.view.Toaster;
import cn.jzvd.JZDataSource;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the element type of the grid's list; the detail model and the related items are both put
 * into it through unchecked casts.
 */
public class Zefix_DetailActivity<T> extends AppCompatActivity implements PlaybackListener {
    /**
     * Prefix for the messages the ad branches of the handler log.
     */
    private String TAG = StringDecryptor.decrypt("");

    private RecyclerView mRvRelated;
    private RecyclerRelatedAdapter mAdapter;
    /**
     * Related items from every group whose data_type is not 4, in server order; they become the
     * grid rows after the header.
     */
    private List<RelatedDataModel> mDataAll = new ArrayList<>();
    /**
     * Items from groups whose data_type is 4 are collected here instead of in the grid.
     */
    private List<RelatedDataModel> mActor = new ArrayList<>();
    /**
     * Backing list of the adapter: the detail model at index 0 as a full-width header, then the
     * contents of mDataAll.
     */
    private List<T> dataAll = new ArrayList<>();

    private RelativeLayout mLoading;
    private My_Player videoPlayer;

    /**
     * Filled with the display size in onCreate.
     */
    private Point mPoint = new Point();
    private List<RelatedModel> mRelatedModel;
    private My_DetailModel mMyDetailModel;
    private SubtitlesModel mSubtitleModel;
    /**
     * Milliseconds actually played, summed in onProgress; when zero, showRateDialog skips the
     * rating prompt.
     */
    private long mWatchTime = 0;
    /**
     * Played milliseconds counted toward interval ads; zeroed once after the first ad, so later
     * intervals count from there.
     */
    private long mWatchTimeAd = 0;
    /**
     * Current playback position in whole seconds; saved to history and later passed back as
     * StartPosition.
     */
    private int mPosition = 0;
    /**
     * Playback minute at which the first ad tip may appear; static, so every instance shares it.
     */
    private static int adStart = 3;
    /**
     * Resume point in seconds; playerVideo multiplies it by 1000 for the player's seek.
     */
    private long StartPosition = 0;

    /**
     * False while an interstitial is on screen; onStatePlaying pauses playback until an ad hide
     * callback sets it back to true.
     */
    private boolean isPlay = true;
    /**
     * Interval, in watched minutes, between later ad tips.
     */
    private static int adInterval = 9;

    /**
     * Playback minute of the last ad trigger, so one minute does not fire twice.
     */
    private int mCurrentAdPos = 0;
    /**
     * Watched minute recorded with the last trigger, so an interval is not counted twice.
     */
    private int mWatchCurrentAdPos = 0;
    /**
     * Position in milliseconds from the previous playing progress callback.
     */
    private long mPositionOld = 0;
    private long mDuration = 0;
    /**
     * True until the first ad at adStart has fired.
     */
    private boolean isShowThreeAd = true;
    /**
     * Latches to true once the remote-config share time is reached; showShareDialog and the
     * handler both check it.
     */
    private boolean isShowShare = false;
    private ViewGroup mBannerView;
    private String mSinglePath;
    /**
     * Folder the subtitle archive is unzipped into; the player is pointed at a file inside it.
     */
    private String mSaveFolder;
    /**
     * Holds the running subtitle download task.
     */
    private BaseDownloadTask singleTask;

    /**
     * Resumes from the saved history position in seconds when the id has a history entry,
     * otherwise starts at 0.
     */
    public static void open(Context context, @Nullable String id) {
        My_HistoryModel historyModel = HistoryCache.findHistory(id);
        if (historyModel != null) {
            open(context, id, historyModel.getPosition());
        } else {
            open(context, id, 0);
        }
    }

    public static void open(Context context, @Nullable String id, long StartPosition) {
        // Exact class match: when already called from this screen, the running instance switches
        // video in place instead of stacking a new activity.
        if (context.getClass() == Zefix_DetailActivity.class) {
            ((Zefix_DetailActivity) context).StartPosition = StartPosition;
            ((Zefix_DetailActivity) context).switchVideo(id);
        } else {
            // onCreate reads the id and start position back using these same extra keys.
            Intent intent = new Intent(context, Zefix_DetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), id);
            bundle.putLong(StringDecryptor.decrypt(""), StartPosition);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * VIP users only; anyone else is sent to the VIP screen through MainActivity's instance.
     */
    public static void downloadVideo(My_DetailModel detailModel) {
        //判断是否是VIP
        if (MovieApplication.sIsVip) {
            if (detailModel != null) {

                String url = "";
                // Prefers the Mflx_vid link over Cflink; when both are empty, the user gets a
                // toast and nothing is queued.
                if (detailModel.getMflx_vid().length() > 0) {
                    url = detailModel.getMflx_vid();
                } else if (detailModel.getCflink().length() > 0) {
                    url = detailModel.getCflink();
                }

                if (url.isEmpty()) {
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                    return;
                }

                String id = detailModel.getId();

                //判断下载状态
                int downState = 0;

                if (!id.isEmpty()) {
                    int status = -1;

                    // Without a bound service the status stays -1 and the title counts as not
                    // downloaded.
                    if (DownloadCacheLookup.binder != null) {
                        status = DownloadMovieService.getDownloadState(DownloadCacheLookup.binder.service, id);
                    }

                    // Status -1 maps to 0 (start a download), 1 maps to 2, and any other status
                    // maps to 1; every nonzero value only shows the toast in the else branch.
                    if (status == -1) {
                        downState = 0;
                    } else {
                        downState = status == 1 ? 2 : 1;
                    }
                }


                //判断是否正在下载
                if (downState == 0) {
                    String movieId = detailModel.getId();
                    String movieName = detailModel.getTitle();
                    String coverUrl = detailModel.getCover();
                    ProgressRelay progressListener = new ProgressRelay(new DownloadCacheLookup.ProgressCallback() {
                        @Override
                        public void onProgress(int percent) {
                            Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Checks the storage permission before queuing; when it is missing, the user
                    // sees a toast and no download starts.
                    if (ContextCompat.checkSelfPermission(MovieApplication.getInstance(), StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                        Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Uses the existing binder directly; otherwise starts the service and lets
                    // StartDownloadConnection issue the same call once it binds.
                    if (DownloadCacheLookup.binder != null) {
                        DownloadCacheLookup.binder.startDownload(movieId, url, movieName, coverUrl,  progressListener);
                    } else {
                        DownloadMovieService.startAndBind(MovieApplication.getInstance(), new StartDownloadConnection(movieId, url, movieName, coverUrl,  progressListener));
                    }
                } else {
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Non-VIP users go to the VIP screen.
            Zefix_VipActivity.startFromReal(MainActivity.getInstance(), false);
        }
    }

    /**
     * Main-thread dispatcher for delayed UI work: 101 shows a rewarded ad, 102 hides the loading
     * view, 103 shows an interstitial and 100001 opens the share dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Posted by onTipEndRewarded once the in-player countdown ends; does nothing when
                // no rewarded ad is loaded.
                case 101: {
                    Logger2.logErrorMessage(TAG + StringDecryptor.decrypt(""));
                    if (RewardedAdManager.instance.isRewardedAdReady()) {
                        Logger2.logErrorMessage(TAG + StringDecryptor.decrypt(""));
                        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyY, null);
                        RewardedAdManager.instance.showRewardedAd();
                    } else {
                        Logger2.logErrorMessage(TAG + StringDecryptor.decrypt(""));
                    }
                }
                break;

                // Sent from both the success and error paths of getDetail.
                case 102: {
                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                }
                break;

                // Posted by showGlobalAd; when no interstitial is ready, only a log line is
                // written.
                case 103: {
                    Logger2.logErrorMessage(TAG + StringDecryptor.decrypt(""));
                    if (InterstitialAdListener.instance.isReady()) {
                        Logger2.logErrorMessage(TAG + StringDecryptor.decrypt(""));
                        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyU, null);
                        InterstitialAdListener.instance.show();
                    } else {
                        Logger2.logErrorMessage(TAG + StringDecryptor.decrypt(""));
                    }
                }
                break;

                // Posted by showShareDialog after 2 s; it checks DialogShare.showing and
                // isShowShare again, because either may have changed during the delay.
                case 100001: {
                    if (!DialogShare.showing) {
                        if (isShowShare) {
                            DialogShare.startShareDialog(Zefix_DetailActivity.this, mMyDetailModel.getTitle(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }
                }
                break;
            }
            // Returning false lets the Handler's own handleMessage run as well, per the
            // Handler.Callback contract.
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The views and the player must be assigned before initGlobalInterstitial, initMaxRewarded and
     * initPlayer, because all three use videoPlayer.
     */
    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);

        // Needed for onUpdatedMoviesEventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The local server lets startVideo play a cached download over a local URL; onDestroy
        // stops it.
        LocalServer.getInstance().start();
        isPlay = true;

        // Both paths sit under the external cache dir: mSinglePath receives the downloaded archive
        // and mSaveFolder the unzipped files.
        mSinglePath = getExternalCacheDir() + File.separator + StringDecryptor.decrypt("") + File.separator + StringDecryptor.decrypt("");
        mSaveFolder = getExternalCacheDir() + File.separator + StringDecryptor.decrypt("");

        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));

        getWindowManager().getDefaultDisplay().getSize(mPoint);
        setContentView(R.layout.activity_my_detail);

        // load views
        mRvRelated = findViewById(R.id.rv_related);
        mLoading = findViewById(R.id.detail_loading);

        findViewById(R.id.vipBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Zefix_VipActivity.startFromReal(Zefix_DetailActivity.this, false);
            }
        });

        findViewById(R.id.permission_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zefix_VipActivity.startFromReal(Zefix_DetailActivity.this, false);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();
            }
        });

        mBannerView = findViewById(R.id.bannerView);
        new BannerAdManager().loadBanner(this, mBannerView);

        // The extras must be present, and open() always adds them; a launch without them fails
        // here.
        Bundle b = getIntent().getExtras();
        String id = b.getString(StringDecryptor.decrypt(""));
        StartPosition = b.getLong(StringDecryptor.decrypt(""), 0);

        initVideo(id);

        // init player
        videoPlayer = findViewById(R.id.video_player);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        // Items of type 1 or 3, including the detail header that updateDetail marks as type 3,
        // take all 3 spans; all other items take one third of a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseModel model = (BaseModel) dataAll.get(position);
                if (model.getType() == 1 || model.getType() == 3) {
                    return 3;
                } else {
                    return 1;
                }
            }

        });

        mRvRelated.setLayoutManager(layoutManager);

        initGlobalInterstitial();
        initMaxRewarded();
        initPlayer();
    }

    /**
     * Installs this screen's callback on the shared interstitial singleton, then asks to show one
     * 500 ms later.
     */
    private void initGlobalInterstitial() {
        InterstitialAdListener.instance.callback = new AdCallback() {
            @Override
            public void onLoadFailed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyT, null);
            }

            @Override
            public void onLoaded(boolean isReady) {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyQ, null);
                // A late load that reports ready triggers another show attempt.
                if (isReady) {
                    showGlobalAd();
                }
            }

            @Override
            public void onHidden() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyR, null);

                // Resumes only when a detail is loaded and an ad had paused playback; isPlay is
                // set first so that onStatePlaying does not pause it again.
                if (mMyDetailModel != null && !isPlay) {
                    isPlay = true;
                    Jzvd.goOnPlayOnResume();
                    videoPlayer.onStatePlaying();
                    videoPlayer.startButton.setVisibility(View.GONE);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(StringDecryptor.decrypt(""), "" + mMyDetailModel.getId());
                    hashMap.put(StringDecryptor.decrypt(""), mMyDetailModel.getTitle());
                    AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyH, hashMap);
                }
            }

            @Override
            public void onDisplayed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyS, null);
                // From here on, onStatePlaying pauses any playback that starts until the ad is
                // hidden.
                isPlay = false;
            }
        };

        //load as soon as activity opens
        showGlobalAd();
    }

    /**
     * Installs the rewarded-ad callback on the shared manager and starts loading, so an ad may be
     * ready by the time the first tip fires.
     */
    private void initMaxRewarded() {
        RewardedAdManager rewardedAdManager = RewardedAdManager.instance;
        rewardedAdManager.listener = new RewardedAdCallback() {
            @Override
            public void notifyLoaded() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyV, null);
            }

            @Override
            public void notifyLoadFailed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyX, null);
            }

            @Override
            public void notifyHidden() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyW, null);

                // Closing the ad can bring back the system bars, so immersive mode is reapplied
                // when playback had started.
                if (videoPlayer.isStarted) {
                    hideBottomUIMenu();
                }

                if (mMyDetailModel != null && !isPlay) {
                    isPlay = true;
                    Jzvd.goOnPlayOnResume();
                    videoPlayer.onStatePlaying();
                    videoPlayer.startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void rewardGranted() {

            }
        };

        //load at startup
        rewardedAdManager.loadRewardedAd(Zefix_DetailActivity.this);
    }

    /**
     * Registers this activity for progress and state callbacks. Download and remove-ad actions
     * from the player controls are routed to downloadVideo and the VIP screen.
     */
    private void initPlayer() {
        videoPlayer.setOnProgressListener(this);

        // audio focus changes are ignored
        Jzvd.onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        videoPlayer.downloadListener = new SelectionListener() {
            @Override
            public void onSelected(int position) {
                downloadVideo(mMyDetailModel);
            }
        };
        videoPlayer.removeAdListener = new SelectionListener() {
            @Override
            public void onSelected(int position) {
                Zefix_VipActivity.startFromReal(Zefix_DetailActivity.this, false);
            }
        };
    }

    /**
     * Passed to showTipAndRun; once the player's tip countdown ends, it posts message 101 to the
     * handler after 100 ms.
     */
    private Handler.Callback onTipEndRewarded = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 101;
                    handler.sendMessage(message);
                }
            }, 100);
            return false;
        }
    };

    /**
     * Resets every per-video counter and flag; reportPlayResult must run first, because it reads
     * mPosition and mDuration.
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
     * Loads both the detail and the subtitles for the given id.
     */
    private void initVideo(String id) {
        getDetail(id);
        getSubtitle(id);
    }

    /**
     * mMyDetailModel must already be set. A cached file for the id replaces the remote URL with
     * one served by the local server.
     */
    private void startVideo(String UrlOrig, String title) {
        String url = UrlOrig;
        String filePathCache = DownloadCacheLookup.findCachedFile(mMyDetailModel.getId());

        if (!filePathCache.isEmpty() && filePathCache.length() > 0) {
            url = StringDecryptor.decrypt("") + LocalServer.localIp + "" + LocalServer.port + filePathCache;
        }

        Logger2.logErrorMessage(StringDecryptor.decrypt("") + url);
        playerVideo(url, title);
    }

    /**
     * Example: StartPosition 125 s gives seekToInAdvance 125000 ms, so playback resumes at 2:05.
     */
    private void playerVideo(String playUrl, String title) {
        videoPlayer.seekToInAdvance = StartPosition * 1000;
        videoPlayer.setUp(new JZDataSource(playUrl, title), 0, JZMediaSystem.class);
        videoPlayer.airplayUrl = playUrl;
        videoPlayer.startVideo();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decrypt(""), "" + mMyDetailModel.getId());
        hashMap.put(StringDecryptor.decrypt(""), mMyDetailModel.getTitle());
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyH, hashMap);
    }

    // fetch detail and actors
    private void getDetail(String id) {
        // The loading view is shown here and hidden by message 102 on either outcome; a failed
        // request closes the screen after a toast.
        mLoading.setVisibility(View.VISIBLE);
        AppUtils.postSignedRequest(id, new MultiResultListener() {
            @Override
            public void onResults(Object... data) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);

                // The listener supplies the detail model first and the list of related groups
                // second.
                My_DetailModel model = (My_DetailModel) data[0];
                List<RelatedModel> list = (List<RelatedModel>) data[1];
                updateDetail(model, list);
            }

            @Override
            public void onSuccess(Object extra) {
            }

            @Override
            public void onError(int errorCode) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
                Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    // fetch subtitle

    private void getSubtitle(String id) {
        // Posts the id with a fixed 1. An error response is ignored. Only an HTTP 200 carrying a
        // JSON status of 200 is parsed, and the first subtitle whose lower-cased short language
        // code matches goes to startDownload.
        long time = System.currentTimeMillis();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decrypt(""), id);
        hashMap.put(StringDecryptor.decrypt(""), 1);

        String url = ApiConfig.getBaseUrl(this) + ApiConfig.historyApiPath;
        HttpRequests.postForm(url, hashMap, time, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String resultStr = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int statusCode = jsonObject.getInt(StringDecryptor.decrypt(""));
                        if (200 == statusCode) {
                            Gson gson = new Gson();
                            mSubtitleModel = gson.fromJson(jsonObject.getString(StringDecryptor.decrypt("")), SubtitlesModel.class);
                            if (mSubtitleModel != null && mSubtitleModel.getSubtitle().size() > 0) {
                                for (int i = 0; i < mSubtitleModel.getSubtitle().size(); i++) {
                                    if (mSubtitleModel.getSubtitle().get(i).getL_short().toLowerCase().equals(StringDecryptor.decrypt(""))) {
                                        startDownload(mSubtitleModel.getSubtitle().get(i).getSub(), mSubtitleModel.getSubtitle().get(i).getT_name());
                                        // Returns after the first match, so at most one subtitle
                                        // file is fetched.
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A null detail returns without touching the grid or the player.
     */
    private void updateDetail(
            My_DetailModel myDetailModel,
            List<RelatedModel> relatedModels
    ) {
        mMyDetailModel = myDetailModel;
        mRelatedModel = relatedModels;
        if (mMyDetailModel == null) {
            return;
        }

        // Groups with no data are skipped. A data_type of 4 sends a group to mActor; every other
        // type goes to the grid list.
        if (mRelatedModel.size() > 0) {
            mDataAll.clear();
            for (RelatedModel model : mRelatedModel) {
                if (model.getData() != null && model.getData().size() > 0) {
                    if (Integer.parseInt(model.getData_type()) != 4) {
                        mDataAll.addAll(model.getData());
                    } else {
                        mActor.addAll(model.getData());
                    }
                }
            }
        }

        // Posting to the RecyclerView moves the grid and player setup onto the main thread and
        // after any pending layout pass.
        mRvRelated.post(new Runnable() {
            @Override
            public void run() {
                mRvRelated.setVisibility(View.VISIBLE);
                dataAll.clear();

                dataAll.addAll((Collection<? extends T>) mDataAll);
                // Type 3 makes the header span all three columns in the span lookup.
                mMyDetailModel.setType(3);
                dataAll.add(0, (T) mMyDetailModel);

                mAdapter = new RecyclerRelatedAdapter<T, Object>(Zefix_DetailActivity.this, dataAll);
                mRvRelated.setAdapter(mAdapter);

                // Same link order as downloadVideo. With no playable link, the screen closes after
                // a toast.
                if (mMyDetailModel.getMflx_vid().length() > 0) {
                    startVideo(mMyDetailModel.getMflx_vid(), mMyDetailModel.getTitle());
                } else if (mMyDetailModel.getCflink().length() > 0) {
                    startVideo(mMyDetailModel.getCflink(), mMyDetailModel.getTitle());
                } else {
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Waits 500 ms, then sends message 103; it is called at startup, on a ready load and on every
     * video switch.
     */
    private void showGlobalAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 103;
                handler.sendMessage(message);
            }
        }, 500);
    }

    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing full
     * screen.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onStart() {
        super.onStart();
        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    /**
     * Before a detail exists there is nothing to resume. Otherwise immersive mode is reapplied,
     * and a paused player is resumed by clicking its start button, which toggles play and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + videoPlayer.state);

        if (mMyDetailModel == null) {
            return;
        }

        if (videoPlayer.isStarted) {
            hideBottomUIMenu();
        }

        // 6: paused
        if (videoPlayer.state == Jzvd.STATE_PAUSE) {
            videoPlayer.startButton.performClick();
        }

    }

    /**
     * Mirrors onResume: a playing video is paused through the same toggle, so returning to the
     * screen resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();

        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + videoPlayer.state);

        if (mMyDetailModel == null) {
            return;
        }

        // 5: playing
        if (videoPlayer.state == Jzvd.STATE_PLAYING) {
            videoPlayer.startButton.performClick();
            methodName = StringDecryptor.decrypt("");
            Logger2.logErrorMessage(StringDecryptor.decrypt("") + videoPlayer.state);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Jzvd.releaseAllVideos();
        String methodName = StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));

        // Must come before initSetting, which zeroes the position and duration that this saves to
        // history.
        reportPlayResult();

        LocalServer.getInstance().stop();
        EventBus.getDefault().unregister(this);

        initSetting();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Back in portrait closes the screen through the rating path; in landscape the normal
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            showRateDialog();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * The screen closes in every case. The rating flow runs only after some playback, and it uses
     * MainActivity's instance because this activity is finishing.
     */
    public void showRateDialog() {
        finish();

        if (mWatchTime == 0) {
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
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyK, hashMap);
            }

            @Override
            public void onCancelled() {

            }

        });
    }

    private void reportPlayResult() {
        if (mMyDetailModel != null) {
            // History stores the position in seconds and the last reported duration, so
            // open(context, id) can resume from there.
            HistoryCache.addHistory(new My_HistoryModel()
                    .setCover(mMyDetailModel.getCover())
                    .setId(mMyDetailModel.getId())
                    .setDuration(mDuration)
                    .setName(mMyDetailModel.getTitle())
                    .setM_TT_Type(0)
                    .setPosition(mPosition));

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decrypt(""), "" + mMyDetailModel.getId());
            hashMap.put(StringDecryptor.decrypt(""), mMyDetailModel.getTitle());
            hashMap.put(StringDecryptor.decrypt(""), "" + mWatchTime);
            hashMap.put(StringDecryptor.decrypt(""), "" + mPosition);
            hashMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyI, hashMap);

        } else {
            // if there was no data, still report without detail
            HashMap<String, String> hashMap = new HashMap<>();
            // No detail was loaded, so only the requested id from the launch extras is reported.
            hashMap.put(LogFormatter.putEncoded("", hashMap, StringDecryptor.decrypt(""), ""), getIntent().getExtras().getString(StringDecryptor.decrypt("")));
            AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyI, hashMap);
        }
    }

    /**
     * Called by the player for every progress tick; position and duration are in milliseconds.
     */
    @Override
    public void onProgress(int progress, long position, long duration) {
        if (videoPlayer == null) {
            return;
        }

        // The cast applies to position before the division, so both values are whole minutes and
        // seconds of playback.
        int Minute = (int) position / (1000 * 60);
        mPosition = (int) position / 1000;

        // The remote-config value must split into exactly two parts: a flag compared with a fixed
        // string, and the share time in seconds; any other shape leaves sharing off.
        String AdApprove = FirebaseRemoteConfig.getInstance().getString(StringDecryptor.decrypt(""));
        int mTimeShow = 0;
        boolean ishow_Share = false;
        if (AdApprove != null && AdApprove.length() > 0) {
            String[] strings = AdApprove.split(StringDecryptor.decrypt(""));
            if (strings.length == 2) {
                ishow_Share = strings[0].equals(StringDecryptor.decrypt(""));
                mTimeShow = Integer.parseInt(strings[1]);
            }
        }

        // Example: with a share time of 300, isShowShare becomes true at the first tick at or
        // after 300 s and stays true.
        if (!isShowShare) {
            if (ishow_Share && mPosition >= mTimeShow && mTimeShow > 0) {
                isShowShare = true;
            }
        }

        // 5: playing
        if (ishow_Share && videoPlayer.state == Jzvd.STATE_PLAYING) {
            // mPositionOld is from the previous tick, so this fires when playback has advanced
            // past the previous tick's whole second.
            if (mPosition > mPositionOld / 1000) {
                showShareDialog();
            }
        }

        int watchMinute = 0;

        if (videoPlayer.state == Jzvd.STATE_PLAYING) {

            // Only forward steps under one second count as watching. Example: 10000 to 10500 adds
            // 500 ms, while a seek from 10500 to 60000 adds nothing.
            if (position - mPositionOld < 1000 && position - mPositionOld > 0) {
                mWatchTime = mWatchTime + (position - mPositionOld);
                mWatchTimeAd = mWatchTimeAd + (position - mPositionOld);
            }

            mPositionOld = position;
            watchMinute = (int) mWatchTimeAd / (1000 * 60);
        }

        // Unlike watchMinute, this is computed even when not playing.
        int watchAdMinute = (int) mWatchTimeAd / (1000 * 60);

        if (Minute > 0) {
            // Example: at 180000 ms, Minute is 3, which reaches adStart while isShowThreeAd is
            // still true, so the 10-second tip starts. Later, 9 accumulated watch minutes (9 % 9
            // == 0) trigger it again, provided the playback minute differs from the last trigger.
            if ((Minute >= adStart && isShowThreeAd) || (watchAdMinute > 0 && watchAdMinute % adInterval == 0 && mWatchCurrentAdPos != watchAdMinute)) {
                if (Minute != mCurrentAdPos) {
                    videoPlayer.showTipAndRun(10, onTipEndRewarded);
                }
            }
        }

        if (Minute > 0) {
            // Same test as above, evaluated after the tip call, so it records the trigger minute
            // and blocks a repeat in the same minute. The first ad also clears isShowThreeAd and
            // restarts the watch-time count.
            if ((Minute >= adStart && isShowThreeAd) || (watchMinute > 0 && watchMinute % adInterval == 0 && mWatchCurrentAdPos != watchMinute)) {
                if (Minute != mCurrentAdPos) {
                    mCurrentAdPos = Minute;
                    mWatchCurrentAdPos = watchMinute;
                    if (Minute >= adStart && isShowThreeAd) {
                        isShowThreeAd = false;
                        mWatchTimeAd = 0;
                    }
                }
            }
        }

    }

    /**
     * Not shown to VIP users, and not shown for an id whose share was already recorded in
     * preferences.
     */
    private void showShareDialog() {
        if (mMyDetailModel != null && isShowShare) {
            if (!MovieApplication.sIsVip) {
                if (mMyDetailModel.getId() != null && mMyDetailModel.getId().length() > 0) {
                    if (PrefsHolder.instance.prefs.getBoolean(mMyDetailModel.getId(), false)) {
                        return;
                    }

                }

                // The 2 s delay goes through message 100001, which checks again that a dialog is
                // not already open.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 100001;
                        handler.sendMessage(message);
                    }
                }, 2000);
            }
        }
    }

    /**
     * While an ad is up (isPlay false), any playback that starts is paused at once; the duration
     * is refreshed on each start.
     */
    @Override
    public void onStatePlaying() {
        if (!isPlay) {
            Jzvd.goOnPlayOnPause();
        }

        mDuration = videoPlayer.getDuration();
    }

    /**
     * The order matters: pause, release the player, save the old video's history, then reset
     * counters before loading the new id.
     */
    private void switchVideo(String id) {
        videoPlayer.startButton.performClick();
        Jzvd.releaseAllVideos();
        reportPlayResult();
        initSetting();
        initVideo(id);

        showGlobalAd();
    }

    /**
     * Delivered on the main thread after a share finishes; marks the current id so showShareDialog
     * stops offering it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(ShareDoneEvent event) {
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
        if (mMyDetailModel != null) {
            if (mMyDetailModel.getId() != null && mMyDetailModel.getId().length() > 0) {
                PrefsHolder.instance.prefs.edit()
                        .putBoolean(mMyDetailModel.getId(), true).commit();
            }
        }
    }

    /**
     * Failures to set up the download are logged and do not stop playback.
     */
    private void startDownload(String url, String fileName) {
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + url);
        try {
            FileDownloader.setup(getApplicationContext());
            // Setting up FileDownloader here keeps getImpl() usable even if no other code has set
            // it up.
            BaseDownloadTask task = FileDownloader.getImpl().create(url);

            //手动设置目录
            task.setPath(mSinglePath, true);
            // Caps progress and speed updates at one per 300 ms.
            task.setCallbackProgressMinInterval(300);
            task.setMinIntervalUpdateSpeed(300);

            task.setListener(new FileDownloadListener() {
                @Override
                public void started(BaseDownloadTask downloadTask) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + downloadTask.getUrl()
                            + StringDecryptor.decrypt("") + downloadTask.getPath() + StringDecryptor.decrypt("") + downloadTask.getFilename()
                            + StringDecryptor.decrypt("") + downloadTask.getSpeed() + StringDecryptor.decrypt("") + downloadTask.getTargetFilePath());
                }

                @Override
                public void progress(BaseDownloadTask downloadTask, int receivedBytes, int totalBytes) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + downloadTask.getUrl()
                            + StringDecryptor.decrypt("") + receivedBytes + StringDecryptor.decrypt("") + totalBytes + StringDecryptor.decrypt("") + receivedBytes * 1.0 / totalBytes
                            + StringDecryptor.decrypt("") + downloadTask.getSpeed());
                }

                @Override
                public void pending(BaseDownloadTask baseTask, int receivedBytes, int newSpeed) {
                }

                @Override
                public void paused(BaseDownloadTask baseTask, int receivedBytes, int totalBytes) {
                }

                @Override
                public void warn(BaseDownloadTask baseTask) {
                }

                @Override
                public void completed(BaseDownloadTask downloadTask) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + downloadTask.getUrl()
                            + StringDecryptor.decrypt("") + downloadTask.getPath()
                            + StringDecryptor.decrypt("") + downloadTask.getTargetFilePath() + StringDecryptor.decrypt("") + downloadTask.getFilename());
                    // The player gets the path mSaveFolder plus fileName, so it expects the
                    // archive to hold an entry of that name at its top level.
                    unZipFile(new File(downloadTask.getPath() + File.separator + fileName), mSaveFolder);
                    videoPlayer.setSubtitle(mSaveFolder + File.separator + fileName);
                }

                @Override
                public void error(BaseDownloadTask baseTask, Throwable error) {

                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + baseTask.getUrl() + StringDecryptor.decrypt("") + error.getLocalizedMessage());
                }

            });

            this.singleTask = task;
            task.start();
        } catch (Exception e) {
            Logger2.logErrorMessage(StringDecryptor.decrypt("") + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Entries whose resolved path falls outside descDir are skipped. Directory entries create one
     * folder level. File entries are copied through a 1 KB buffer into the path from
     * getRealFileName.
     */
    private void unZipFile(File zipFile, String descDir) {
        try {
            ZipFile zf = new ZipFile(zipFile);
            byte[] buffer = new byte[1024];
            for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());

                // Checked against the raw entry name first, and again below on the re-encoded
                // path, because re-encoding can change where the path resolves.
                if (!isWithinDir(descDir, new File(descDir, entry.getName()))) {
                    continue;
                }

                if (entry.isDirectory()) {
                    String dirPath = descDir + File.separator + entry.getName();
                    dirPath = new String(dirPath.getBytes(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
                    File file = new File(dirPath);
                    if (!isWithinDir(descDir, file)) {
                        continue;
                    }
                    file.mkdir();
                } else {
                    File target = getRealFileName(descDir, entry.getName());
                    if (!isWithinDir(descDir, target)) {
                        continue;
                    }
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                    InputStream in = new BufferedInputStream(zf.getInputStream(entry));
                    int len;
                    while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    out.close();
                }
            }
            zf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test.
     */
    static boolean isWithinDir(String baseDir, File target) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator blocks sibling-prefix matches: with base "/a/b", "/a/bc/x" fails
        // because it lacks the "/a/b/" prefix, while "/a/b/x" passes.
        return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Splits the entry name into segments and rebuilds them under baseDir, re-encoding each
     * segment and creating the parent folders.
     */
    public File getRealFileName(String baseDir, String absFileName) {
        // re-encode every path segment of the entry name
        String[] dirs = absFileName.split(StringDecryptor.decrypt(""));
        File ret = new File(baseDir);
        String substr = "";
        // Example: three segments produce two nested folders, created with mkdirs, and then the
        // file name inside them.
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    substr = new String(substr.getBytes(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);
            }
            if (!ret.exists()) {
                ret.mkdirs();
            }
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);

        } else {
            // A single-segment name is appended as is, without re-encoding.
            ret = new File(ret, dirs[0]);
        }
        return ret;
    }

    /**
     * Deletes depth-first: a file is removed directly, and a directory is removed after its
     * children.
     */
    public void deleteDir(File path) {
        if (!path.exists()) {
            return;
        }
        if (!path.isDirectory()) {
            path.delete();
            return;
        }
        File[] files = path.listFiles();
        if (files == null || files.length == 0) {
            path.delete();
        }
        for (int i = 0; i < files.length; i++) {
            deleteDir(files[i]);
        }
        path.delete();
    }

}

/*
 * Hosts the TV-show detail and playback screen: it loads a show's detail, then the chosen season's
 * episode list, then one episode's play link and subtitles, and plays the result in the embedded
 * My_Player. The detail, season and link callbacks post message codes (10001–10004, 102) to
 * handler instead of touching views, and handler advances PAGE_STATE from 0 (awaiting detail)
 * through 1 (season) and 2 (link) to 3 (playing), with 4 marking a next-episode request. Two index
 * pairs are kept apart: selSeasonId/selEpisodeId for what the lists show, and
 * selPlayingSeasonId/selPlayingEpisodeId for what is playing. Playback progress feeds watch-time
 * counters that schedule rewarded and interstitial ads and a share prompt, and onDestroy writes a
 * history entry.
 */
package com.melsaro.zefix.ui.me;



import android.widget.Toast;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import com.melsaro.zefix.ui.me.holder.Zefix_MoviesInfoHolder;
import com.melsaro.zefix.ui.me.model.My_EpisodeModel;
import com.melsaro.zefix.ui.me.model.My_EpsListModel;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;
import com.melsaro.zefix.ui.me.model.My_PlayerEpsListModel;
import com.melsaro.zefix.ui.me.model.RelatedDataModel;
import com.melsaro.zefix.ui.me.model.SeasonModel;
import com.melsaro.zefix.ui.me.model.SubtitlesModel;
import com.melsaro.zefix.ui.me.model.TvDetailModel;
import com.melsaro.zefix.ui.me.rate.RatingActivity;
import com.melsaro.zefix.ui.me.views.My_Player;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import app.ads.AdCallback;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdListener;
import app.ads.RewardedAdCallback;
import app.ads.RewardedAdManager;
import app.device.ApiConfig;
import app.device.DeviceInfo;
import app.device.HistoryCache;
import app.device.HttpRequests;
import app.device.LocalServer;
import app.device.PrefsHolder;
import app.device.ResultListener;
import app.device.SeasonCallback;
import app.device.TvDetailCallback;
import app.device2.Logger2;
import app.download.cache.DownloadCacheLookup;
import app.download.notify.AnalyticsTracker;
import app.shared.core.events.ShareDoneEvent;
import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.ui.rating.RatingHelper;
import app.ui.tabs.callbacks.ItemClickListener;
import app.ui.tabs.callbacks.PlaybackListener;
import app.ui.tabs.callbacks.SelectionListener;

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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Zefix_Tv_DetailActivity<T> extends AppCompatActivity
        implements PlaybackListener {
    private ViewGroup mBannerView;
    private String TAG = StringDecryptor.decrypt("");
    /**
     * Package-private so DownloadEpisodeCallback can read it; it stays null until the first detail
     * response, and most lifecycle and ad callbacks return early while it is null.
     */
    TvDetailModel mDetailModel;
    SeasonModel mSeasonModel;
    int selSeasonId = 0;// 当前选择的季（列表下标）
    /**
     * Index into mSeasonModel's episode list; it is -1 after a season switch until an episode is
     * picked, and -1 is skipped by switchEpisode and matches no row in updateSeason.
     */
    private int selEpisodeId = 0;
    private int selPlayingSeasonId = 0;// 当前播放的季（列表下标）
    private int selPlayingEpisodeId = 0;
    /**
     * Copy of dataAll taken when an episode starts playing, so next-episode and onDestroy keep
     * working on the playing season's rows even after the user browses to another season.
     */
    private List<T> mPlayingEpisodes = new ArrayList<>();
    /**
     * Latest play-link response; updateEpisode and updateNextEpisode return without playing while
     * it is null.
     */
    private My_EpisodeModel mMyEpisodeModel;
    private String mSinglePath;// 字幕下载路径
    private ArrayAdapter<String> starAdapter;
    private Spinner spinner;
    private List<String> starArray = new ArrayList<>();
    private List<RelatedDataModel> mActor = new ArrayList<>();
    /**
     * Rows shown in mRvRelated; at runtime the elements are My_EpsListModel objects cast to T, and
     * updateNext and onDestroy cast them back.
     */
    private List<T> dataAll = new ArrayList<>();
    private Zefix_MoviesInfoHolder infoHolder;
    private RecyclerRelatedAdapter mAdapter;
    private Point mPoint = new Point();
    /**
     * mWatchTime sums real playback in milliseconds for reporting; mWatchTimeAd counts the same
     * way but is zeroed after the first ad, so later ads count from there.
     */
    private long mWatchTime = 0L;// 播放时间
    private long mWatchTimeAd = 0L;// 播放时间
    private BaseDownloadTask singleTask;
    /**
     * Current playback position in whole seconds; it is saved as the history position and sent in
     * the play report.
     */
    private int mPosition = 0;
    private long mDuration = 0;// 影视时间
    private boolean isPlay = true;
    /**
     * mCurrentAdPos is the position minute at which an ad was last scheduled, and
     * mWatchCurrentAdPos is the watch minute used for the same purpose; both stop one ad from
     * firing several times within the same minute.
     */
    private int mCurrentAdPos = 0;
    private int mWatchCurrentAdPos = 0;
    /**
     * Position in milliseconds at the previous progress callback while playing; onProgress
     * compares against it to measure how much was actually watched.
     */
    private long mPositionOld = 0L;
    /**
     * Seconds to seek to when the first video starts; it comes from the intent (history resume)
     * and is zeroed by initSetting, so switched episodes start at 0.
     */
    private long StartPosition = 0L;
    /**
     * True until the first ad, scheduled at adStart minutes, has fired; onProgress clears it.
     */
    private boolean isShowThreeAd = true;

    private boolean isShowShare = false;
    private String mSaveFolder;

    /**
     * Season and episode ids (not list indices) from the history entry, or -1 when no history
     * exists; getDetail and getSeason map them to indices.
     */
    private int selHistoryEpisodeId;

    private int selHistorySeasonId;

    /**
     * Both values are in minutes: the first ad at 3 minutes of position, then one every 9 minutes
     * of counted watch time.
     */
    private static int adInterval = 9;
    private static int adStart = 3;

    /**
     * Shows the loading overlay and posts the detail request; success hands control to handler
     * with message 10001, and failure hides the overlay and closes the screen.
     */
    private void getDetail(String detail_id) {
        mLoading.setVisibility(View.VISIBLE);

        ResultListener mListener = new ResultListener() {
            @Override
            public void onSuccess(Object object) {
                mDetailModel = (TvDetailModel) object;
                // Reset before matching history, so each detail load starts from index 0 unless a
                // history season id is found.
                selSeasonId = 0;
                if (mDetailModel.getSsn_list() != null && mDetailModel.getSsn_list().size() > 0) {
                    starArray.clear();
                    for (int Index = 0; Index < mDetailModel.getSsn_list().size(); Index++) {
                        starArray.add(mDetailModel.getSsn_list().get(Index).getTitle());
                        // History stores a season id, so each season's id is compared and the
                        // matching list index is kept.
                        if (selHistorySeasonId != -1) {
                            if (mDetailModel.getSsn_list().get(Index).getId() == selHistorySeasonId) {
                                // 根据播放记录选中对应季
                                selSeasonId = Index;
                            }
                        }
                    }

                    // Index 0 also means no match, so a history match on the first season is
                    // replaced too: with 4 seasons and a match at index 0, selSeasonId ends up 3.
                    if (selSeasonId == 0) {
                        selSeasonId = starArray.size() - 1;// 默认最后一季
                    }

                    videoPlayer.setSelectedIndex(selSeasonId, selEpisodeId);
                }
                // The response callback does no view work itself; message 10001 runs updateDetail
                // and the season request on the handler's thread.
                Message message = new Message();
                message.what = 10001;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
                Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                // A failed detail load ends the activity, since nothing on this screen can work
                // without mDetailModel.
                finish();
            }
        };

        // The same millisecond timestamp goes to postForm and, divided to whole seconds, into two
        // form fields, so both sides see one consistent time.
        long ntp_time = System.currentTimeMillis();
        HashMap<String, Object> data = new HashMap<>();
        data.put(StringDecryptor.decrypt(""), detail_id);
        data.put(StringDecryptor.decrypt(""), 0);
        data.put("", "");
        data.put("", 3);
        data.put("", ntp_time / 1000);
        // The signature is Base64 of the device id followed by the seconds value; for id "abc" and
        // ntp_time 5000 ms it encodes "abc5".
        data.put(StringDecryptor.decrypt(""), AppUtils.encodeUtf8Base64(DeviceInfo.getAndroidId() + (ntp_time / 1000)));
        HttpRequests.postForm(ApiConfig.getBaseUrl(MovieApplication.getInstance()) + ApiConfig.recommendApiPath, data, ntp_time, new TvDetailCallback(mListener));
    }

    /**
     * Loads one season's episode list by season id; it serves both the first load and every later
     * season switch, and handler decides what to do with the result from PAGE_STATE.
     */
    private void getSeason(String season_id) {
        ResultListener mListener = new ResultListener() {
            @Override
            public void onSuccess(Object object) {
                mSeasonModel = (SeasonModel) object;
                // Maps the history episode id to its index in this season; with no match
                // selEpisodeId keeps its old value (0 on first load, -1 after a season switch).
                if (-1 != selHistoryEpisodeId) {
                    for (int i = 0; i < mSeasonModel.getEps_list().size(); i++) {
                        if (selHistoryEpisodeId == mSeasonModel.getEps_list().get(i).getId()) {
                            selEpisodeId = i;
                        }
                    }
                }
                // At PAGE_STATE 1 this continues to subtitles and the play link; at 3 only the
                // list is rebuilt, and at 2 or 4 the message is dropped.
                Message message = new Message();
                message.what = 10002;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
                Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        long ntp_time = System.currentTimeMillis();
        HashMap<String, Object> data = new HashMap<>();
        data.put(StringDecryptor.decrypt(""), season_id);
        data.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        HttpRequests.postForm(ApiConfig.getBaseUrl(MovieApplication.getInstance()) + ApiConfig.userApiPath, data, ntp_time, new SeasonCallback(mListener));
    }

    private SubtitlesModel mSubtitleModel;

    /**
     * Requests the subtitle list for an episode and downloads the first entry whose lower-cased
     * short language code equals the configured one; network failures and non-200 replies are
     * ignored, so playback continues without subtitles.
     */
    private void getSubtitle(String episodeId) {
        HttpRequests.postForm(ApiConfig.getBaseUrl(this) + ApiConfig.historyApiPath, new HashMap<String, Object>() {
            {
                put(StringDecryptor.decrypt(""), episodeId);
                put(StringDecryptor.decrypt(""), 2);
            }
        }, System.currentTimeMillis(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Both the HTTP status and the code field inside the JSON body must be 200 before
                // the payload is parsed.
                if (200 == response.code()) {
                    // The response body can be read only once, so it is kept in this string for
                    // both JSON and Gson parsing.
                    String string = response.body().string();

                    try {
                        JSONObject object = new JSONObject(string);
                        int code = object.getInt(StringDecryptor.decrypt(""));
                        if (200 == code) {
                            Gson gson = new Gson();
                            // The subtitle list is itself a JSON string inside the outer object,
                            // so Gson parses the extracted field rather than the whole body.
                            mSubtitleModel = gson.fromJson(object.getString(StringDecryptor.decrypt("")), SubtitlesModel.class);
                            if (null != mSubtitleModel) {
                                if (mSubtitleModel.getSubtitle().size() > 0) {
                                    for (int i = 0; i < mSubtitleModel.getSubtitle().size(); i++) {
                                        if (mSubtitleModel.getSubtitle().get(i).getL_short().toLowerCase().equals(StringDecryptor.decrypt(""))) {
                                            startDownload(mSubtitleModel.getSubtitle().get(i).getSub(), mSubtitleModel.getSubtitle().get(i).getT_name());
                                            // Only the first matching language is downloaded;
                                            // later entries with the same code are ignored.
                                            break;
                                        }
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
     * Downloads a subtitle archive into mSinglePath with FileDownloader; on completion it unpacks
     * the archive into mSaveFolder and passes the file named fileName inside it to the player.
     */
    private void startDownload(String suburl, final String fileName) {
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + suburl);

        try {
            // FileDownloader must be set up with a context before getImpl() is used; repeated
            // setup calls happen on each subtitle download.
            FileDownloader.setup(getApplicationContext());
            BaseDownloadTask task = FileDownloader.getImpl().create(suburl);
            // The true flag makes mSinglePath a directory; completed() then expects the archive to
            // sit in that directory under fileName.
            task.setPath(mSinglePath, true);
            // Progress and speed callbacks are throttled to at most one every 300 ms, which limits
            // the logging in progress().
            task.setCallbackProgressMinInterval(300);
            task.setMinIntervalUpdateSpeed(300);

            task.setListener(new FileDownloadListener() {
                @Override
                public void started(BaseDownloadTask fileTask) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + fileTask.getUrl() + StringDecryptor.decrypt("") + fileTask.getPath() + StringDecryptor.decrypt("") + fileTask.getFilename() + StringDecryptor.decrypt("")
                            + fileTask.getSpeed() + StringDecryptor.decrypt("") + fileTask.getTargetFilePath());
                }

                @Override
                public void completed(BaseDownloadTask fileTask) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + fileTask.getUrl() + StringDecryptor.decrypt("") + fileTask.getPath() + StringDecryptor.decrypt("") + fileTask.getTargetFilePath() + StringDecryptor.decrypt("") + fileTask.getFilename());

                    // The archive is extracted into mSaveFolder, and the player is then pointed at
                    // an entry with the same name as the archive, so the archive must contain a
                    // top-level file named fileName.
                    unZipFile(new File(fileTask.getPath() + File.separator + fileName + ""), mSaveFolder);

                    videoPlayer.setSubtitle(mSaveFolder + File.separator + fileName);
                }

                @Override
                public void error(BaseDownloadTask downloadTask, Throwable error) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + downloadTask.getUrl() + StringDecryptor.decrypt("") + error.getLocalizedMessage());
                }

                @Override
                public void progress(BaseDownloadTask fileTask, int doneSize, int totalSize) {
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + fileTask.getUrl() + StringDecryptor.decrypt("") + doneSize + StringDecryptor.decrypt("") + totalSize + StringDecryptor.decrypt("") + doneSize * 1.0 / totalSize + StringDecryptor.decrypt("") + fileTask.getSpeed());
                }

                @Override
                public void pending(BaseDownloadTask downloadTask, int doneSize, int totalSize) {
                }

                @Override
                public void paused(BaseDownloadTask downloadTask, int doneSize, int totalSize) {
                }

                @Override
                public void warn(BaseDownloadTask downloadTask) {
                }
            });

            // The task is kept in singleTask after setup; any failure while building or starting
            // it is only logged.
            singleTask = task;
            task.start();
        } catch (Exception e) {
            Logger2.logErrorMessage(StringDecryptor.decrypt("") + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Created during field initialisation on the main thread, so every message below runs on the
     * main looper; returning false leaves the messages to no other handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                // 101 shows a rewarded ad only when one is loaded, otherwise the request is
                // dropped.
                case 101: {
                    if (RewardedAdManager.instance.isRewardedAdReady()) {
                        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyY, null);
                        RewardedAdManager.instance.showRewardedAd();
                    }
                }
                break;
                // 102 hides the loading overlay; it is sent on success and on failure of the
                // detail, season and link requests.
                case 102:
                    if (mLoading != null) {
                        mLoading.setVisibility(View.GONE);
                    }
                    break;
                // 103 shows the interstitial only when ready; showGlobalAd posts it with a delay.
                case 103: {
                    if (InterstitialAdListener.instance.isReady()) {
                        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyU, null);
                        InterstitialAdListener.instance.show();
                    }
                }
                break;
                // The state check makes the detail result take effect only once: it is applied
                // only at state 0, and the state then moves to 1.
                case 10001:
                    if (PAGE_STATE != 0) {
                        break;
                    }
                    updateDetail();
                    // The season request uses the index chosen in getDetail (history match or last
                    // season).
                    getSeason("" + mDetailModel.getSsn_list().get(selSeasonId).getId());
                    PAGE_STATE = 1;
                    break;
                case 10002:
                    switch (PAGE_STATE) {
                        case 1:
                            updateSeason();
                            // Subtitles and play link are requested for selEpisodeId, which is the
                            // history episode's index or 0 when there was no match.
                            getSubtitle("" + mSeasonModel.getEps_list().get(selEpisodeId).getId());
                            getPlayUrl("" + mSeasonModel.getEps_list().get(selEpisodeId).getId());
                            PAGE_STATE = 2;
                            break;
                        case 3:
                            updateSeason();
                            break;
                    }
                    break;
                // 10003 means a play link arrived: at state 2 it is the first play; at 3 the user
                // picked another episode, so switchVideo stops and reports the old one first; at 4
                // it is the next-episode request from the player.
                case 10003:
                    switch (PAGE_STATE) {
                        case 2:
                            updateEpisode();
                            PAGE_STATE = 3;
                            break;
                        case 3:
                            switchVideo(null);
                            updateEpisode();
                            break;
                        case 4:
                            switchVideo(null);
                            updateNextEpisode();
                            PAGE_STATE = 3;
                            break;
                    }
                    break;
                // 10004 comes from the player's next button after selPlayingEpisodeId was
                // incremented; state 4 makes the following 10003 play that episode.
                case 10004:
                    updateNext();
                    PAGE_STATE = 4;
                    break;
                // 100001 opens the share dialog only when no share dialog is open and the share
                // threshold has been reached.
                case 100001:
                    if (!DialogShare.showing && isShowShare) {
                        DialogShare.startShareDialog(Zefix_Tv_DetailActivity.this, mDetailModel.getTitle(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    break;
                // 100002 comes from download progress through updateEpisodeView; arg1 is the row
                // index to redraw.
                case 100002:
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(message.arg1);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 0 awaiting detail, 1 awaiting season, 2 awaiting first play link, 3 playing, 4 awaiting the
     * next episode's link.
     */
    private int PAGE_STATE = 0;

    private void updateDetail() {
        // 初始化完成
        if (mDetailModel == null) {
            return;
        }
        // View work is posted to mRvRelated so it runs on the UI thread after any pending layout.
        mRvRelated.post(new Runnable() {
            @Override
            public void run() {
                //相关影片
                mRvRelated.setVisibility(View.VISIBLE);
                infoHolder.updateTvShowView(mDetailModel);

                // The player's own season picker follows the same steps as the spinner listener;
                // selEpisodeId becomes -1 so no episode is highlighted until one is picked.
                videoPlayer.seasonSelectListener = new SelectionListener() {
                    @Override
                    public void onSelected(int selIndex) {
                        if (selSeasonId == selIndex) {
                            return;
                        }
                        selSeasonId = selIndex;
                        selEpisodeId = -1;
                        videoPlayer.setSelectedIndex(selSeasonId, selEpisodeId);
                        // Setting the spinner here fires its listener, which returns early because
                        // selSeasonId already equals the index.
                        spinner.setSelection(selSeasonId);

                        getSeason("" + mDetailModel.getSsn_list().get(selSeasonId).getId());
                    }
                };
                // starArray was filled with season titles in getDetail, so the player's list and
                // the spinner show the same seasons.
                videoPlayer.seasonTitles.clear();
                videoPlayer.seasonTitles.addAll(starArray);
                videoPlayer.seasonAdapter.notifyDataSetChanged();

                if (starArray.size() > 0) {
                    spinner.setSelection(selSeasonId);
                    starAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void updateSeason() {
        if (mSeasonModel == null) {
            return;
        }
        // When the displayed season is also the playing one, the playing episode is highlighted
        // too; selPlayingEpisodeId indexes this season's list.
        if (selPlayingSeasonId == selSeasonId) {
            mSeasonModel.getEps_list().get(selPlayingEpisodeId).setIsSelected(true);
        }
        mRvRelated.post(new Runnable() {
            @Override
            public void run() {
                //剧集
                mRvRelated.setVisibility(View.VISIBLE);

                // The list is rebuilt from scratch, so earlier rows from another season are
                // dropped.
                dataAll.clear();
                List<My_PlayerEpsListModel> playerEpsModels = new ArrayList<>();
                for (int Index = 0; Index < mSeasonModel.getEps_list().size(); Index++) {
                    mSeasonModel.getEps_list().get(Index).setType(6);
                    // With selEpisodeId at -1 after a season switch, no row is marked here.
                    if (Index == selEpisodeId) {
                        mSeasonModel.getEps_list().get(Index).setIsSelected(true);
                    }
                    dataAll.add((T) mSeasonModel.getEps_list().get(Index));

                    playerEpsModels.add(new My_PlayerEpsListModel(mSeasonModel.getEps_list().get(Index).getId(), mSeasonModel.getEps_list().get(Index).getTitle()));
                }

                // Episode picks from the player and from the list both go through switchEpisode,
                // so both keep the same highlight and requests.
                videoPlayer.episodeSelectListener = new SelectionListener() {
                    @Override
                    public void onSelected(int selIndex) {
                        switchEpisode(selIndex);
                    }
                };
                videoPlayer.episodeItems.clear();
                videoPlayer.episodeItems.addAll(playerEpsModels);
                videoPlayer.episodeAdapter.notifyDataSetChanged();
                // A new adapter is created on every rebuild, and downloadEpisode and
                // updateEpisodeView work on the rows of this latest one.
                mAdapter = new RecyclerRelatedAdapter(Zefix_Tv_DetailActivity.this, dataAll);
                mAdapter.setOnItemClickLister(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switchEpisode(position);
                    }
                });
                mRvRelated.setAdapter(mAdapter);
            }
        });
    }

    private void switchEpisode(int selIndex) {
        // -1 means no episode is chosen, so nothing is requested.
        if (-1 == selIndex) {
            return;
        }
        // The old highlight is removed only when the displayed season is the playing one;
        // otherwise selEpisodeId points into a list that was never marked.
        if (selPlayingSeasonId == selSeasonId && selEpisodeId != -1) {
            mSeasonModel.getEps_list().get(selEpisodeId).setIsSelected(false);
        }
        selEpisodeId = selIndex;
        videoPlayer.setSelectedIndex(selSeasonId, selIndex);
        mSeasonModel.getEps_list().get(selEpisodeId).setIsSelected(true);
        mAdapter.notifyDataSetChanged();
        // Both requests run; at state 3 the link response posts 10003, which triggers switchVideo
        // and plays the new episode.
        getSubtitle("" + mSeasonModel.getEps_list().get(selEpisodeId).getId());
        getPlayUrl("" + mSeasonModel.getEps_list().get(selEpisodeId).getId());
    }

    /**
     * detail_id is not used; the start button click toggles the current video off, the play report
     * is sent, per-video counters are reset and an interstitial is queued.
     */
    private void switchVideo(String detail_id) {
        videoPlayer.startButton.performClick();
        reportPlayResult();
        initSetting();
        showGlobalAd();
    }

    private void updateEpisode() {
        // The displayed selection becomes the playing selection, which next-episode, history and
        // highlight logic read.
        selPlayingSeasonId = selSeasonId;
        selPlayingEpisodeId = selEpisodeId;

        videoPlayer.playingSeasonIndex = selSeasonId;
        videoPlayer.playingEpisodeIndex = selEpisodeId;
        videoPlayer.setSelectedIndex(selSeasonId, selEpisodeId);

        // Snapshot of the current rows, so next-episode stays within this season even if the user
        // browses elsewhere.
        mPlayingEpisodes.clear();
        mPlayingEpisodes.addAll(dataAll);

        if (mMyEpisodeModel == null) {
            return;
        }
        mRvRelated.post(new Runnable() {
            @Override
            public void run() {
                // mflx_vid is preferred over cflink, and the player's current fullscreen state is
                // kept by passing 1 or 0 as the screen mode.
                if (mMyEpisodeModel.getMflx_vid().length() > 0) {
                    if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                        startVideo(mMyEpisodeModel.getMflx_vid(), mSeasonModel.getEps_list().get(selEpisodeId).getTitle(), 1);
                    } else {
                        startVideo(mMyEpisodeModel.getMflx_vid(), mSeasonModel.getEps_list().get(selEpisodeId).getTitle(), 0);
                    }
                } else if (mMyEpisodeModel.getCflink().length() > 0) {
                    if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                        startVideo(mMyEpisodeModel.getCflink(), mSeasonModel.getEps_list().get(selEpisodeId).getTitle(), 1);
                    } else {
                        startVideo(mMyEpisodeModel.getCflink(), mSeasonModel.getEps_list().get(selEpisodeId).getTitle(), 0);
                    }
                } else {
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Called from DownloadStatusListener on whatever thread reports progress; sending message
     * 100002 moves the row refresh onto the handler's thread.
     */
    final void updateEpisodeView(int position) {
        Message message = new Message();
        message.what = 100002;
        message.arg1 = position;
        handler.sendMessage(message);
    }

    /**
     * Reads the row at the already-incremented playing index from the snapshot list and requests
     * its subtitles and link; the link response is handled at state 4.
     */
    private void updateNext() {
        My_EpsListModel epsListModel = (My_EpsListModel) mPlayingEpisodes.get(selPlayingEpisodeId);
        getSubtitle("" + epsListModel.getId());
        getPlayUrl("" + epsListModel.getId());
    }

    /**
     * Unlike updateEpisode, this keeps the playing indices unchanged and closes the screen when
     * the episode has no link.
     */
    private void updateNextEpisode() {
        videoPlayer.playingSeasonIndex = selPlayingSeasonId;
        videoPlayer.playingEpisodeIndex = selPlayingEpisodeId;
        if (mMyEpisodeModel == null) {
            return;
        }
        mRvRelated.post(new Runnable() {
            @Override
            public void run() {
                if (mMyEpisodeModel.getMflx_vid().length() > 0) {
                    if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                        startVideo(mMyEpisodeModel.getMflx_vid(), mSeasonModel.getEps_list().get(selPlayingEpisodeId).getTitle(), 1);
                    } else {
                        startVideo(mMyEpisodeModel.getMflx_vid(), mSeasonModel.getEps_list().get(selPlayingEpisodeId).getTitle(), 0);
                    }
                } else if (mMyEpisodeModel.getCflink().length() > 0) {
                    if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                        startVideo(mMyEpisodeModel.getCflink(), mSeasonModel.getEps_list().get(selPlayingEpisodeId).getTitle(), 1);
                    } else {
                        startVideo(mMyEpisodeModel.getCflink(), mSeasonModel.getEps_list().get(selPlayingEpisodeId).getTitle(), 0);
                    }
                } else {
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * If the episode was downloaded before, playback switches to the cached file served by
     * LocalServer; the lookup uses the displayed season and episode indices.
     */
    private void startVideo(String url, String title, int screen) {
        // 已下载的剧集通过本地服务播放
        String localPath = DownloadCacheLookup.findCachedFileByKey(mDetailModel.getId(),
                "" + mDetailModel.getSsn_list().get(selSeasonId).getId(),
                "" + mSeasonModel.getEps_list().get(selEpisodeId).getId());
        if (!localPath.isEmpty() && localPath.length() > 0) {
            // The remote url is replaced by the local server's address, port and cached file path.
            url = StringDecryptor.decrypt("") + LocalServer.localIp + "" + LocalServer.port + localPath;
        }
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + url);
        // StartPosition is in seconds and the player takes milliseconds: a resume point of 95
        // becomes 95000.
        videoPlayer.seekToInAdvance = StartPosition * 1000L;
        videoPlayer.setUp(new JZDataSource(url, title), screen, JZMediaSystem.class);
        // The url actually played, local or remote, is also stored in airplayUrl.
        videoPlayer.airplayUrl = url;
        videoPlayer.startVideo();
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), "" + mDetailModel.getId());
        map.put(StringDecryptor.decrypt(""), mDetailModel.getTitle());
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyH, map);
    }

    /**
     * Fetches the signed play link; the loading overlay is hidden before 10003 advances the page
     * state, and a failure closes the screen.
     */
    private void getPlayUrl(String episodeId) {
        AppUtils.postSignedStatus(episodeId, new ResultListener() {
            @Override
            public void onSuccess(Object object) {
                mMyEpisodeModel = (My_EpisodeModel) object;
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);

                Message message1 = new Message();
                message1.what = 10003;
                handler.sendMessage(message1);
            }

            @Override
            public void onError(int code) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
                Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    private RecyclerView mRvRelated;
    private RelativeLayout mLoading;
    My_Player videoPlayer;

    /**
     * Reopens at the saved position and season/episode ids when this show has history, otherwise
     * from 0 with -1 ids so getDetail picks the last season.
     */
    public static void open(Context context, @Nullable String detail_id) {
        My_HistoryModel model = HistoryCache.findHistory(detail_id);
        if (null != model) {
            open(context, detail_id, model.getPosition(), model.getSeason_id(), model.getEpisode_id());
        } else {
            open(context, detail_id, 0L, -1, -1);
        }
    }

    public static void open(Context context, @Nullable String detail_id, long startPosition, int s_id, int e_id) {
        // When called from this activity itself, no new screen opens; the current video is only
        // stopped and reset through switchVideo.
        if (context.getClass() == Zefix_Tv_DetailActivity.class) {
            ((Zefix_Tv_DetailActivity) context).switchVideo(detail_id);
        } else {
            // These extras are read back in onCreate under the same keys, and startPosition and
            // both ids default to 0 and -1 when absent.
            Intent intent = new Intent(context, Zefix_Tv_DetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""), detail_id);
            bundle.putLong(StringDecryptor.decrypt(""), startPosition);
            bundle.putInt(StringDecryptor.decrypt(""), s_id);
            bundle.putInt(StringDecryptor.decrypt(""), e_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * The spinner must exist before the detail request, because handling its response calls
     * spinner.setSelection.
     */
    private void initVideo(String detail_id) {
        initSpinner();
        getDetail(detail_id);
    }

    private void initSpinner() {
        starAdapter = new ArrayAdapter<String>(this, R.layout.item_select, starArray);
        starAdapter.setDropDownViewResource(R.layout.item_dropdown);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(starAdapter);
        // The initial selection event at index 0 is ignored by the listener while selSeasonId is
        // still 0, so it does not fetch a season.
        spinner.setSelection(0);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3) {
                // Also returns on programmatic calls that set the current index, which keeps
                // updateDetail's setSelection from loading the season twice.
                if (selSeasonId == postion) {
                    return;
                }
                selSeasonId = postion;
                // No episode is selected in the new season until the user taps one, so the list
                // shows no highlight after loading.
                selEpisodeId = -1;
                videoPlayer.setSelectedIndex(selSeasonId, selEpisodeId);
                getSeason("" + mDetailModel.getSsn_list().get(selSeasonId).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {

            }
        });
    }

    /**
     * Resets the per-video playback, ad and share counters; used when switching videos and in
     * onDestroy.
     */
    private void initSetting() {
        isPlay = true;
        mWatchTime = 0L;
        mWatchTimeAd = 0L;
        mPosition = 0;
        mCurrentAdPos = 0;
        mWatchCurrentAdPos = 0;
        mPositionOld = 0L;
        mDuration = 0;
        StartPosition = 0L;
        isShowThreeAd = true;
        isShowShare = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets ShareDoneEvent reach onUpdatedMoviesEventBus; onDestroy unregisters
        // it.
        EventBus.getDefault().register(Zefix_Tv_DetailActivity.this);
        // Started for the whole life of the screen so downloaded episodes can be streamed from it;
        // onDestroy stops it.
        LocalServer.getInstance().start();
        isPlay = true;
        // mSinglePath receives subtitle archives and mSaveFolder their extracted files, both under
        // the app's external cache.
        mSinglePath = getExternalCacheDir() + File.separator + StringDecryptor.decrypt("") + File.separator + StringDecryptor.decrypt("");
        mSaveFolder = getExternalCacheDir() + File.separator + StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));

        getWindowManager().getDefaultDisplay().getSize(mPoint);

        setContentView(R.layout.activity_my_tvdetail);
        mRvRelated = (RecyclerView) findViewById(R.id.rv_related);
        mLoading = (RelativeLayout) findViewById(R.id.detail_loading);
        infoHolder = new Zefix_MoviesInfoHolder(getWindow().getDecorView());

        findViewById(R.id.vipBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zefix_VipActivity.startFromReal(Zefix_Tv_DetailActivity.this, false);
            }
        });
        findViewById(R.id.permission_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zefix_VipActivity.startFromReal(Zefix_Tv_DetailActivity.this, false);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();
            }
        });
        mBannerView = (ViewGroup) findViewById(R.id.bannerView);
        BannerAdManager ba = new BannerAdManager();
        ba.loadBanner(this, mBannerView);

        // The extras are read without a null check, so the activity expects to be started through
        // open().
        Bundle bundle = getIntent().getExtras();
        String detail_id = bundle.getString(StringDecryptor.decrypt(""));
        StartPosition = bundle.getLong(StringDecryptor.decrypt(""), 0L);
        selHistoryEpisodeId = bundle.getInt(StringDecryptor.decrypt(""), -1);
        selHistorySeasonId = bundle.getInt(StringDecryptor.decrypt(""), -1);

        // The detail request starts before videoPlayer is assigned below, while its success
        // callback calls videoPlayer.setSelectedIndex; this relies on the response arriving after
        // onCreate has returned.
        initVideo(detail_id);

        videoPlayer = (My_Player) findViewById(R.id.video_player);

        // A one-span grid with a constant span size of 1 lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRvRelated.setLayoutManager(gridLayoutManager);

        // Sets the interstitial callback and queues a first show.
        initGlobalInterstitial();

        // 初始化激励视频广告
        initMaxRewarded();

        initPlayer();
    }

    private void initPlayer() {

        // This activity receives onProgress and onStatePlaying from the player.
        videoPlayer.setOnProgressListener(this);
        videoPlayer.setPlayerType(1);
        // Advances within the snapshot list; at the last episode only a toast is shown and the
        // state is unchanged.
        videoPlayer.setNext(new SelectionListener() {
            @Override
            public void onSelected(int selIndex) {
                mAdapter.notifyDataSetChanged();
                if (selPlayingEpisodeId + 1 < mPlayingEpisodes.size()) {
                    // Highlights are updated in mSeasonModel, and the new one is set only when the
                    // displayed season is the playing one.
                    mSeasonModel.getEps_list().get(selPlayingEpisodeId).setIsSelected(false);
                    selPlayingEpisodeId++;
                    if (selPlayingSeasonId == selSeasonId) {
                        mSeasonModel.getEps_list().get(selPlayingEpisodeId).setIsSelected(true);
                    }
                    Message message = new Message();
                    message.what = 10004;
                    handler.sendMessage(message);
                } else {
                    Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Audio-focus changes are handled by an empty listener, so they do not pause or resume
        // playback.
        Jzvd.onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        // Downloads started from the player use mode 1, so progress goes to the player's handler.
        videoPlayer.downloadListener = new SelectionListener() {
            @Override
            public void onSelected(int index) {
                downloadEpisode(index, 1);
            }
        };

        // The player's remove-ads button opens the VIP screen.
        videoPlayer.removeAdListener = new SelectionListener() {
            @Override
            public void onSelected(int index) {
                // 跳转会员
                Zefix_VipActivity.startFromReal(Zefix_Tv_DetailActivity.this, false);
            }
        };


    }

    @Override
    public void onRestart() {
        super.onRestart();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    @Override
    public void onStart() {
        super.onStart();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    @Override
    public void onPause() {
        super.onPause();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + videoPlayer.state);

        // Nothing is playing before the detail loads, so there is nothing to pause.
        if (null == mDetailModel) return;
        // 播放中则暂停
        if (videoPlayer.state == Jzvd.STATE_PLAYING) {
            // The start button acts as a play/pause toggle, so clicking it while playing pauses.
            videoPlayer.startButton.performClick();

            StringDecryptor.decrypt("");
            Logger2.logErrorMessage(StringDecryptor.decrypt("") + videoPlayer.state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + videoPlayer.state);

        // Without loaded detail no video has started yet, so there is nothing to restore.
        if (null == mDetailModel) return;

        if (videoPlayer.isStarted) {
            // 隐藏导航栏
            hideBottomUIMenu();
        }

        // 暂停状态则恢复播放
        if (videoPlayer.state == Jzvd.STATE_PAUSE) {
            // Only a paused video is resumed; other states such as preparing or completed are left
            // as they are.
            videoPlayer.startButton.performClick();
        }
    }

    public void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // 全屏并隐藏导航栏
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Sticky immersive mode lets the bars reappear briefly on a swipe and hide again.
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press (for example to leave fullscreen), the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In portrait, back goes through showRateDialog, which closes the screen; in landscape the
        // press falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showRateDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void showRateDialog() {
        // The screen closes first; the rating prompt is launched on MainActivity's instance, so it
        // appears after this activity is gone.
        finish();


        // No rating prompt when nothing was watched.
        if (mWatchTime == 0) {
            return;
        }
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyJ, null);
        RatingHelper.getInstance().launchRating(MainActivity.getInstance(), new RatingActivity.RatingListener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onRatedOnStore() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyK, null);
            }

            @Override
            public void onFeedbackRequested() {
                HashMap<String, String> c = new HashMap<>();
                c.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyK, c);
            }
        });
    }


    /**
     * Only VIP users can download; others are sent to the VIP screen. The link is requested for
     * episodeIndex in the displayed season, and DownloadEpisodeCallback starts the download.
     */
    public void downloadEpisode(int episodeIndex, int model) {

        if (!MovieApplication.sIsVip) {
            Zefix_VipActivity.startFromReal(this,false);
            return;
        }
        // The log line uses 1-based numbers: season index 0 and episode index 2 are shown as 1 and
        // 3.
        String detailInfo = StringDecryptor.decrypt("") + mDetailModel.getId() + " " + mDetailModel.getTitle() + StringDecryptor.decrypt("") + (selSeasonId + 1) + StringDecryptor.decrypt("") + (episodeIndex + 1) + StringDecryptor.decrypt("");
        Logger2.logErrorMessage(detailInfo);

        AppUtils.postSignedStatus("" + mSeasonModel.getEps_list().get(episodeIndex).getId(), new DownloadEpisodeCallback(Zefix_Tv_DetailActivity.this, episodeIndex, model));

    }


    /**
     * 显示全局插屏广告
     */
    private void showGlobalAd() {
        // The delay runs on the calling thread's looper; after 500 ms handler receives 103, which
        // shows the ad only if it is ready.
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
     * Installs the shared rewarded-ad listener and starts loading; when the ad closes, playback
     * paused for it resumes.
     */
    private void initMaxRewarded() {
        RewardedAdCallback listener = new RewardedAdCallback() {
            @Override
            public void rewardGranted() {
            }

            @Override
            public void notifyHidden() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyW, null);
                if (videoPlayer.isStarted) {
                    hideBottomUIMenu();
                }
                if (null == mDetailModel) return;
                // isPlay is false only while an ad has paused playback, so resuming here does not
                // restart a video the user paused.
                if (!isPlay) {
                    isPlay = true;
                    Jzvd.goOnPlayOnResume();
                    videoPlayer.onStatePlaying();
                    videoPlayer.startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void notifyLoaded() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyV, null);
            }

            @Override
            public void notifyLoadFailed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyX, null);
            }
        };
        RewardedAdManager.instance.listener = listener;
        RewardedAdManager.instance.loadRewardedAd(this);
    }

    /**
     * Installs the shared interstitial callback; onDisplayed clears isPlay so onStatePlaying
     * pauses the video, and onHidden resumes it.
     */
    private void initGlobalInterstitial() {
        AdCallback callback = new AdCallback() {
            @Override
            public void onLoaded(boolean isAutoShow) {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyQ, null);
                // An ad loaded with auto-show is displayed through the same delayed path as other
                // interstitials.
                if (isAutoShow) {
                    showGlobalAd();
                }
            }

            @Override
            public void onLoadFailed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyT, null);
            }

            @Override
            public void onDisplayed() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyS, null);
                isPlay = false;
            }

            @Override
            public void onHidden() {
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyR, null);
                if (null == mDetailModel) return;
                if (!isPlay) {
                    isPlay = true;

                    Jzvd.goOnPlayOnResume();
                    videoPlayer.onStatePlaying();
                    videoPlayer.startButton.setVisibility(View.GONE);
                    HashMap<String, String> c = new HashMap<>();
                    c.put(StringDecryptor.decrypt(""), "" + mDetailModel.getId());
                    c.put(StringDecryptor.decrypt(""), mDetailModel.getTitle());
                    AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyH, c);
                }
            }
        };
        InterstitialAdListener.instance.callback = callback;
        showGlobalAd();
    }

    /**
     * 播放至 adStart 分钟后展示广告，
     * 之后每累计播放 adInterval 分钟展示一次广告
     */
    @Override
    public void onProgress(final int currentPercent, final long position, long duration) {
        // Called by the player with position and duration in milliseconds; before the view is
        // bound there is nothing to update.
        if (null == videoPlayer) return;
        int curSeek = (int) position;
        // Whole minutes of playback position: 185000 ms gives pos 3 and mPosition 185.
        int pos = curSeek / (60 * 1000); // 分钟
        mPosition = curSeek / 1000;

        // The remote value must split into exactly two parts: a flag compared with a fixed string,
        // and a whole-second threshold for the share prompt; any other format disables the prompt.
        String appFrequency = FirebaseRemoteConfig.getInstance().getString(StringDecryptor.decrypt(""));
        int mHistoryUpdider = 0;
        boolean mIsHadHistoryModel = false;
        if (appFrequency != null && appFrequency.length() > 0) {
            String[] result = appFrequency.split(StringDecryptor.decrypt(""));
            if (result.length == 2) {
                mIsHadHistoryModel = result[0].equals(StringDecryptor.decrypt(""));
                mHistoryUpdider = Integer.parseInt(result[1]);
            }
        }

        // Sharing becomes possible once position reaches the threshold; a threshold of 0 never
        // enables it, and once set it stays set until initSetting.
        if (!isShowShare && mIsHadHistoryModel) {
            if (mPosition >= mHistoryUpdider) {
                if (mHistoryUpdider > 0) {
                    isShowShare = true;
                }
            }
        }
        // 播放中弹出分享对话框
        if (mIsHadHistoryModel && videoPlayer.state == Jzvd.STATE_PLAYING) {
            // Checked on each callback in which the position moved past the previous second;
            // showShareDialog itself returns unless the threshold was reached.
            if (mPosition > (mPositionOld / 1000)) {
                showShareDialog();
            }
        }
        int pos_ad = 0;
        if (videoPlayer.state == Jzvd.STATE_PLAYING) {
            // Only forward steps under one second count as watched, so seeks and gaps add nothing:
            // 10000 to 10400 adds 400 ms, while a jump to 60000 adds nothing but still moves
            // mPositionOld.
            if (position - mPositionOld < 1000 && position - mPositionOld > 0)
                mWatchTime += position - mPositionOld;
            // Ad
            if (position - mPositionOld < 1000 && position - mPositionOld > 0)
                mWatchTimeAd += position - mPositionOld;
            // pos_ad is set only while playing, so the bookkeeping below sees 0 watch minutes in
            // other states; pos_watch is always computed.
            pos_ad = (int) mWatchTimeAd / (60 * 1000); // 分钟
            mPositionOld = position;
        }
        int pos_watch = (int) mWatchTimeAd / (60 * 1000); // 分钟
        // An ad is due when the position reaches adStart minutes for the first time, or when
        // counted watch time is a non-zero multiple of adInterval minutes that has not been used
        // yet, e.g. 9 or 18 watched minutes.
        if (pos > 0 && (pos >= adStart && isShowThreeAd || (pos_watch > 0 && pos_watch % adInterval == 0 && mWatchCurrentAdPos != pos_watch))) {
            // Callbacks arrive many times per minute; this check together with mCurrentAdPos set
            // below lets only the first callback of a minute schedule an ad.
            if (pos != mCurrentAdPos) {
                // 展示广告
                videoPlayer.showTipAndRun(10, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message message) {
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
                });
            }
        }

        // Must stay after the scheduling block: it records the minute just used so later callbacks
        // in that minute skip scheduling. After the first ad at minute 3, isShowThreeAd turns
        // false and watch time restarts from 0, so the next ad needs 9 more watched minutes.
        if (pos > 0) {
            if ((pos >= adStart && isShowThreeAd) || (pos_ad > 0 && pos_ad % adInterval == 0 && mWatchCurrentAdPos != pos_ad)) {
                if (pos != mCurrentAdPos) {
                    mCurrentAdPos = pos;
                    mWatchCurrentAdPos = pos_ad;
                    if (pos >= adStart && isShowThreeAd) {
                        isShowThreeAd = false;
                        mWatchTimeAd = 0;
                    }
                }
            }
        }
    }

    /**
     * The prompt is skipped before the threshold, for VIP users, and for shows already shared, as
     * recorded under the show id in preferences by onUpdatedMoviesEventBus.
     */
    private void showShareDialog() {
        if (null == mDetailModel) return;
        if (!isShowShare) return;
        if (MovieApplication.sIsVip) return;
        if (mDetailModel.getId() != null && mDetailModel.getId().length() > 0) {
            if (PrefsHolder.instance.prefs.getBoolean(mDetailModel.getId(), false)) return;
        }

        // Sends 100001 after 2 s; handler checks isShowShare and the dialog state again at that
        // time.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 100001;
                handler.sendMessage(message);
            }
        }, 2 * 1000);
    }

    @Override
    public void onStatePlaying() {
        // While an ad is up (isPlay false) playback is paused as soon as it starts; duration is
        // kept for the history entry.
        if (!isPlay) {
            Jzvd.goOnPlayOnPause();
        }
        mDuration = videoPlayer.getDuration();
    }

    public String getCurrentSelectTvId() {
        if (null == mDetailModel) return "";

        return mDetailModel.getId();
    }

    public String getCurrentSelectTvSeasonId() {
        // Each missing piece (detail, list, index in range, entry) yields "" instead of an
        // exception.
        if (null == mDetailModel || null == mDetailModel.getSsn_list() || mDetailModel.getSsn_list().size() == 0 || mDetailModel.getSsn_list().size() <= selSeasonId || mDetailModel.getSsn_list().get(selSeasonId) == null) {
            return "";
        }

        return "" + mDetailModel.getSsn_list().get(selSeasonId).getId();
    }

    @Override
    public void onStop() {
        super.onStop();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }

    /**
     * Depth-first: children are removed before their directory.
     */
    public void deleteDir(File dir) {
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                dir.delete();
            }
            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
        }
        dir.delete();
    }

    /**
     * Extracts every regular entry of the archive into targetPath, creating parent folders through
     * getRealFileName; an IOException stops extraction and is only logged.
     */
    private void unZipFile(File sourcezip, String targetPath) {
        try {
            ZipFile zipFile = new ZipFile(sourcezip);
            Enumeration<? extends ZipEntry> e = zipFile.entries();
            byte[] buf = new byte[1024];
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                // Entries whose resolved path is not inside targetPath, as judged by
                // Zefix_DetailActivity.isWithinDir, are skipped.
                if (!Zefix_DetailActivity.isWithinDir(targetPath, new File(targetPath, entry.getName()))) {
                    continue;
                }
                if (entry.isDirectory()) {
                    String name = targetPath + File.separator + entry.getName();
                    // Directory names are re-encoded between two charsets named by encoded strings
                    // before the folder is created.
                    name = new String(name.getBytes(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
                    File file_dir = new File(name);
                    file_dir.mkdir(); // 新建目录
                } else { //压缩文件中的文件
                    // getRealFileName creates the entry's parent folders before the output stream
                    // is opened.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(getRealFileName(targetPath, entry.getName())));
                    Logger2.logErrorMessage(StringDecryptor.decrypt("") + getRealFileName(targetPath, entry.getName()).getPath() + StringDecryptor.decrypt("") + getRealFileName(targetPath, entry.getName()).getName());
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    int readLen = 0;
                    while ((readLen = bis.read(buf, 0, 1024)) != -1) {
                        bos.write(buf, 0, readLen);
                    }
                    bis.close();
                    bos.close();
                }
            }
            zipFile.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Splits an entry name into parts; with three parts p1, p2, p3 it creates baseDir/p1/p2 and
     * returns baseDir/p1/p2/p3, while a single part is placed directly in baseDir. Each part is
     * re-encoded between two charsets.
     */
    public File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split(StringDecryptor.decrypt(""));
        File ret = new File(baseDir);
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
				String d = dirs[i];
				try {
					d = new String(d.getBytes(StringDecryptor.decrypt("")),StringDecryptor.decrypt(""));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				ret = new File(ret, d);
            }
            if (!ret.exists())
                ret.mkdirs();//创建文件目录
			String s = dirs[dirs.length - 1];
			try{
				s = new String(s.getBytes(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret = new File(ret, s);
        } else {
            ret = new File(ret, dirs[0]);
        }
        return ret;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedMoviesEventBus(ShareDoneEvent event) {
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
        if (null == mDetailModel) return;
        if (mDetailModel.getId() != null && mDetailModel.getId().length() > 0) {
            PrefsHolder.instance.prefs.edit().putBoolean(mDetailModel.getId(), true).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History is saved only if an episode was actually started, using the playing indices
        // rather than the displayed ones.
        if (null != mPlayingEpisodes && mPlayingEpisodes.size() > 0) {
            if (null != mDetailModel && mDetailModel.getSsn_list() != null && mDetailModel.getSsn_list().size() > 0) {
                My_EpsListModel epsListModel = (My_EpsListModel) mPlayingEpisodes.get(selPlayingEpisodeId);
                // The position is mPosition in seconds, matching how open() passes it back as
                // StartPosition.
                My_HistoryModel model = new My_HistoryModel().setCover(mDetailModel.getCover()).setId(mDetailModel.getId()).setDuration(mDuration).setSeason_name(mDetailModel.getSsn_list().get(selPlayingSeasonId).getTitle()).setSeason_id(mDetailModel.getSsn_list().get(selPlayingSeasonId).getId()).setEpisode_name(epsListModel.getTitle()).setEpisode_id((int) epsListModel.getId()).setName(mDetailModel.getTitle()).setM_TT_Type(1).setPosition(mPosition);
                HistoryCache.addHistory(model);
            }
        }

        EventBus.getDefault().unregister(this);


        initSetting();

        // Releases all player instances and stops the local file server started in onCreate.
        Jzvd.releaseAllVideos();
        LocalServer.getInstance().stop();
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
        reportPlayResult();
    }

    /**
     * Watch time is sent in milliseconds and position in seconds; without loaded detail only the
     * requested id from the intent is reported.
     */
    private void reportPlayResult() {
        if (null != mDetailModel) {
            // 播放时长
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decrypt(""), "" + mDetailModel.getId());
            map.put(StringDecryptor.decrypt(""), mDetailModel.getTitle());
            map.put(StringDecryptor.decrypt(""), "" + mWatchTime);
            map.put(StringDecryptor.decrypt(""), "" + mPosition);
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyI, map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decrypt(""), "");
            map.put("", getIntent().getExtras().getString(StringDecryptor.decrypt("")));
            AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyI, map);
        }
    }
}

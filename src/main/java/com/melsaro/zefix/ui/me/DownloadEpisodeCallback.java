/*
 * Starts a download for one episode once the request for its play link comes back. onSuccess takes
 * the first non-empty link, preferring mflx_vid over cflink. It then builds the show, season and
 * episode ids and a combined display name from the activity's loaded detail and season models.
 * These go to the download service together with a progress forwarder: through the cached binder
 * when one exists, otherwise by starting and binding the service with a connection object that
 * carries the same arguments. Progress is reported back through DownloadStatusListener, which
 * reads this class's mode and episodeIndex fields.
 */
package com.melsaro.zefix.ui.me;


import android.widget.Toast;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.model.My_EpisodeModel;
import com.melsaro.zefix.zefix_download.DownloadMovieService;

import app.device.ResultListener;
import app.download.cache.DownloadCacheLookup;
import app.download.cache.ProgressForwarder;
import app.download.cache.StartDownloadWithKeyConnection;
import app.strings.StringDecryptor;

import feedback.toast.view.Toaster;

/**
 * 获取剧集播放地址后开始下载，并把下载进度回传给界面
 */
public class DownloadEpisodeCallback implements ResultListener {
    /**
     * onSuccess reads mDetailModel, mSeasonModel and selSeasonId from this activity, so the detail
     * and season must already be loaded when the link response arrives.
     */
    public final Zefix_Tv_DetailActivity activity;
    public final int episodeIndex;
    /**
     * Chooses how DownloadStatusListener reports progress: 0 refreshes the episode row through the
     * activity, and any other value posts to the player's handler.
     */
    public final int mode;

    public DownloadEpisodeCallback(Zefix_Tv_DetailActivity activity, int episodeIndex, int mode) {
        this.activity = activity;
        this.episodeIndex = episodeIndex;
        this.mode = mode;
    }

    @Override
    public void onError(int code) {
        Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        My_EpisodeModel object = (My_EpisodeModel) result;
        String url = "";
        // mflx_vid wins when both links are non-empty; if both are empty, url stays empty and the
        // check below shows a toast and starts no download.
        if (object.getMflx_vid().length() > 0) {
            url = object.getMflx_vid();
        } else if (object.getCflink().length() > 0) {
            url = object.getCflink();
        }
        if (url.isEmpty()) {
            Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
            return;
        }
        // These values are read when the response arrives, not when the request was sent, so they
        // follow whatever season is selected in the activity at that moment.
        String movie_id = activity.mDetailModel.getId();
        String season_id = "" + activity.mDetailModel.getSsn_list().get(activity.selSeasonId).getId();
        String episode_id = "" + activity.mSeasonModel.getEps_list().get(episodeIndex).getId();
        String movie_name = "" + activity.mDetailModel.getTitle() + StringDecryptor.decrypt("") + activity.mDetailModel.getSsn_list().get(activity.selSeasonId).getTitle() + StringDecryptor.decrypt("") + activity.mSeasonModel.getEps_list().get(episodeIndex).getTitle();
        String movie_cover = activity.mDetailModel.getCover();
        DownloadStatusListener listener = new DownloadStatusListener(this);

        // Without this permission the user only gets a toast and nothing is queued; the forwarder
        // and service are touched only in the granted branch.
        if (ContextCompat.checkSelfPermission(MovieApplication.getInstance(), StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            Toaster.makeText(MovieApplication.getInstance(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
        } else {
            ProgressForwarder progressForwarder = new ProgressForwarder(listener);
            // The binder is null until the service has been bound once; in that case startAndBind
            // receives a connection object holding the same six values and the forwarder that the
            // direct binder call below uses.
            DownloadMovieService.DownloadBinder binder = DownloadCacheLookup.binder;
            if (null == binder) {
                DownloadMovieService.startAndBind(MovieApplication.getInstance(), new StartDownloadWithKeyConnection(movie_id, season_id, episode_id, url, movie_name, movie_cover, progressForwarder));
            } else {
                binder.startDownloadWithKey(movie_id, season_id, episode_id, url, movie_name, movie_cover, progressForwarder);
            }
        }
    }
}

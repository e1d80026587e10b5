/*
 * Downloads playlist videos through Aria and reports on them in a notification. A screen calls
 * startAndBind, then gets a DownloadBinder in its connection. Each binder call first caches the
 * title's info, then fetches the playlist, handing it to a starter. startM3u8Download creates the
 * Aria task at the path from getFilePath and caches the task id. Because the path comes from the
 * title's key, getDownloadState and checkFileStatus find a task by comparing file paths. The
 * downloader exists only between onCreate and onDestroy, and the notification methods all share
 * one notification id.
 */
package com.melsaro.zefix.zefix_download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.inf.IEntity;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import java.io.File;
import java.util.List;

import app.device2.Logger2;
import app.download.cache.M3U8Fetcher;
import app.download.cache.MovieDownloadStarter;
import app.download.cache.MovieInfoCache;
import app.download.cache.PlaylistDownloadStarter;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

/**
 * Downloads movies and episodes (HLS playlists) with Aria into the app's movie folder, one file a
 * title, and shows their progress in a notification. Screens bind to it and start downloads through
 * its binder, DownloadBinder; Aria's generated DownloadMovieService$$DownloadListenerProxy reports the
 * tasks' events back to it.
 */
public class DownloadMovieService extends Service {
    /**
     * One id for every update, so each notify replaces the same notification instead of stacking
     * new ones.
     */
    public static final int NOTIFICATION_ID = 1210;
    /**
     * Runs posted work on the main thread, so progress callbacks can touch views.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until onCreate; the static helpers assume the service has already been created.
     */
    public DownloadReceiver downloader;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public int failedTaskCount;
    public String statusTitle = "";
    public String statusText = "";
    /**
     * One binder for the service's whole life; every client gets this same object.
     */
    private final DownloadBinder binder = new DownloadBinder();

    public interface DownloadProgressListener {
        void onProgress(int percent);
    }

    /** The binder the screens get: starts a movie or an episode download in this service. */
    public class DownloadBinder extends Binder {
        /**
         * Gives bound clients the service itself for the static helpers.
         */
        public final DownloadMovieService service = DownloadMovieService.this;

        public void startDownload(String id, String url, String title, String cover, DownloadProgressListener listener) {
            MovieTVInfoBean bean = new MovieTVInfoBean(id, title, cover);
            bean.setUrl(url);
            // The info is cached before the fetch, so the title is known even before a task
            // exists.
            MovieInfoCache.saveInfo(service, bean);
            M3U8Fetcher.fetch(url, new MovieDownloadStarter(service, bean, listener));
        }

        public void startDownloadWithKey(String tvId, String seasonId, String episodeId, String url, String title,
                                         String cover, DownloadProgressListener listener) {
            // The TV bean carries the show, season and episode ids, and isTV below makes the key
            // built from them.
            MovieTVInfoBean bean = new MovieTVInfoBean(tvId, seasonId, episodeId, title, cover);
            bean.setIsTV(true);
            bean.setUrl(url);
            MovieInfoCache.saveInfo(service, bean);
            M3U8Fetcher.fetch(url, new PlaylistDownloadStarter(service, bean, listener));
        }
    }

    /** Starts the service and binds the connection, which gets the DownloadBinder. */
    public static void startAndBind(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadMovieService.class);
        // The service is started as well as bound, so it keeps running after every client unbinds.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** The file a title downloads to: the movie folder, the title's key and the download suffix. */
    public static String getFilePath(Context context, String key) {
        // The file name is the title's key plus a fixed suffix, so a movie id and a TV key never
        // share a file.
        return AppUtils.getMovieStorageDir(context) + File.separator + key + StringDecryptor.decrypt("");
    }

    /** Aria's state of the title's task (1 = complete), or -1 when there is none. */
    public static int getDownloadState(DownloadMovieService service, String key) {
        String path = getFilePath(service, key);
        // A null list is treated as no tasks.
        List<DownloadEntity> tasks = service.downloader.getTaskList();
        if (tasks != null) {
            for (DownloadEntity entity : tasks) {
                // Tasks are matched by path rather than by id, because only the key is known here.
                if (path.equals(entity.getFilePath())) {
                    return entity.getState();
                }
            }
        }
        // -1 means Aria has no task for this path.
        return -1;
    }

    /** 1 when the title's task is complete and its file holds data, else 0. */
    public static int checkFileStatus(DownloadMovieService service, String key) {
        File file = new File(getFilePath(service, key));
        // Both checks must pass: a completed task whose file has been deleted or is empty gives 0.
        return getDownloadState(service, key) == IEntity.STATE_COMPLETE && file.isFile() && file.length() > 0 ? 1 : 0;
    }

    public static M3U8VodOption createVodOption(DownloadMovieService service) {
        M3U8VodOption option = new M3U8VodOption();
        // Merging joins the downloaded segments into the single file set by setFilePath.
        option.merge(true);
        return option;
    }

    /** Creates the Aria task for a playlist url; the listener gets the progress the task starts with. */
    public static void startM3u8Download(DownloadMovieService service, String url, MovieTVInfoBean bean,
                                         DownloadProgressListener listener) {
        // A TV key comes from the show, the season and this bean's id, so each episode gets its
        // own file.
        String key = bean.isTV() ? MovieInfoCache.buildTvKey(bean.getTvId(), bean.getSeasonId(), bean.getId()) : bean.getId();
        long taskId = service.downloader.load(url)
                .setFilePath(getFilePath(service, key), true)
                .m3u8VodOption(createVodOption(service))
                .create();
        // The info is saved again with the task id, replacing the entry cached before the fetch.
        bean.setTaskId(taskId);
        bean.setUrl(url);
        MovieInfoCache.saveInfo(service, bean);
        if (listener != null) {
            DownloadEntity entity = service.downloader.getDownloadEntity(taskId);
            // A null entity reports 0; a resumed task reports the percent it already has.
            final int percent = entity == null ? 0 : entity.getPercent();
            final DownloadProgressListener progress = listener;
            // Posting to the main looper makes the listener run on the UI thread, whatever thread
            // calls this.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progress.onProgress(percent);
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // the download channel (the package's name) is the one AppUtils.createDownloadChannel makes
        notificationBuilder = new NotificationCompat.Builder(this, getPackageName())
                .setSmallIcon(R.mipmap.ic_notification)
                .setOnlyAlertOnce(true);
        downloader = Aria.download(this);
        // Registering lets Aria send task events to this service; onDestroy unregisters to end
        // them.
        downloader.register();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        downloader.unRegister();
        super.onDestroy();
    }

    public void updateDownloadStatus(String title, String status) {
        // Only stores the text; nothing here posts it to the notification.
        statusTitle = title;
        statusText = status;
    }

    public void handleTaskStart() {
        notificationBuilder.setContentText(getString(R.string.downloading));
        // Re-posting with the same id updates the notification in place; setOnlyAlertOnce keeps it
        // from alerting again.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void handleTaskStop() {
        notificationBuilder.setContentText(getString(R.string.download_paused));
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void handleTaskCancel() {
        // Removes the notification entirely rather than showing a cancelled state.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public void handleNoSupportBreakPoint() {
        Logger2.logErrorMessage(StringDecryptor.decrypt(""));
    }
}

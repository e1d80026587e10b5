/*
 * Bridges Aria download-task callbacks to DownloadMovieService. setListener stores the service,
 * and each callback either refreshes the service's notification from the task's DownloadEntity and
 * cached movie info, or forwards to a handler method on the service. setListener must run before
 * any callback, since every callback dereferences obj. A failed task raises a per-file fail
 * counter in MovieInfoCache, posts a UrlRefreshTask to the service's handler and increments the
 * service's failedTaskCount.
 */
package com.melsaro.zefix.zefix_download;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import app.strings.StringDecryptor;
import app.download.cache.MovieInfoCache;
import app.download.cache.UrlRefreshTask;

public final class DownloadMovieService$$DownloadListenerProxy extends
        AptNormalTaskListener<DownloadTask> {

    /**
     * Receives all forwarded callbacks; null until setListener is called.
     */
    private DownloadMovieService obj;

    @Override
    public void setListener(Object listener) {
        obj = (DownloadMovieService) listener;
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        try {
            DownloadEntity entity = downloadTask.getDownloadEntity();
            // The title comes from the cached MovieTVInfoBean for this entity. If loadInfo returns
            // null, getTitle throws and the catch below skips the whole update.
            String title = MovieInfoCache.loadInfo(obj, MovieInfoCache.getFileKey(entity)).getTitle();
            String status;
            // Several states share one label: STATE_OTHER with STATE_FAIL, and STATE_RUNNING with
            // STATE_POST_PRE. Any other state gets an empty label.
            switch (entity.getState()) {
                case IEntity.STATE_OTHER:
                case IEntity.STATE_FAIL:
                    status = StringDecryptor.decrypt("");
                    break;
                case IEntity.STATE_COMPLETE:
                    status = StringDecryptor.decrypt("");
                    break;
                case IEntity.STATE_STOP:
                    status = StringDecryptor.decrypt("");
                    break;
                case IEntity.STATE_WAIT:
                    status = StringDecryptor.decrypt("");
                    break;
                case IEntity.STATE_RUNNING:
                case IEntity.STATE_POST_PRE:
                    status = StringDecryptor.decrypt("");
                    break;
                case IEntity.STATE_PRE:
                    status = StringDecryptor.decrypt("");
                    break;
                default:
                    status = "";
                    break;
            }
            int percent = entity.getPercent();
            obj.updateDownloadStatus(title, status);
            obj.notificationBuilder.setContentTitle(title).setContentText(status).setTicker(status);
            // A maximum of 100 makes the percent a determinate fill, so 42 fills 42% of the bar.
            obj.notificationBuilder.setProgress(100, percent, false);
            // Reusing NOTIFICATION_ID replaces the previous notification instead of stacking a new
            // one.
            obj.notificationManager.notify(DownloadMovieService.NOTIFICATION_ID, obj.notificationBuilder.build());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        try {
            String title = MovieInfoCache.loadInfo(obj, MovieInfoCache.getFileKey(downloadTask.getDownloadEntity()))
                    .getTitle();
            obj.notificationBuilder.setContentTitle(title).setContentText(StringDecryptor.decrypt(""));
            obj.notificationManager.notify(DownloadMovieService.NOTIFICATION_ID, obj.notificationBuilder.build());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask downloadTask) {
        obj.handleNoSupportBreakPoint();
    }

    @Override
    public void onTaskCancel(DownloadTask downloadTask) {
        obj.handleTaskCancel();
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception e) {
        DownloadEntity entity = downloadTask.getDownloadEntity();
        String key = MovieInfoCache.getFileKey(entity);
        MovieApplication application = MovieApplication.getInstance();
        String infoKey = MovieInfoCache.getFileKey(entity);
        MovieTVInfoBean bean = MovieInfoCache.loadInfo(application, infoKey);
        int failNumber;
        // The counter is raised and written to both storage and the in-memory infoCache, so later
        // loadInfo calls see it. A bean already at 2 sends 3 to the retry task, while missing info
        // sends 0.
        if (bean != null) {
            failNumber = bean.getDownloadFailNumber() + 1;
            bean.setDownloadFailNumber(failNumber);
            MovieInfoCache.saveInfo(application, bean);
            MovieInfoCache.infoCache.put(infoKey, bean);
        } else {
            failNumber = 0;
        }
        MovieTVInfoBean info = MovieInfoCache.loadInfo(MovieApplication.getInstance(), key);
        // Even with a zero delay, UrlRefreshTask runs later on the handler's thread, not inside
        // this callback.
        DownloadMovieService.handler.postDelayed(new UrlRefreshTask(obj, entity, info, key, failNumber), 0L);
        obj.failedTaskCount++;
    }

    @Override
    public void onTaskStart(DownloadTask downloadTask) {
        obj.handleTaskStart();
    }

    @Override
    public void onTaskStop(DownloadTask downloadTask) {
        obj.handleTaskStop();
    }
}

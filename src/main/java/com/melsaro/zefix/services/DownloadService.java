/*
 * Runs movie downloads in a foreground service through an OkDownload DownloadSerialQueue, and
 * mirrors each task's state into a notification and into sticky DownloadingEventBus events.
 * onStartCommand dispatches on the intent action to stopDownloads, to the queue's resume or pause,
 * to enqueueing one FilePlayer, or to resuming pending downloads. When a FilePlayer has no token,
 * fetchAndEnqueue first asks the server for one; enqueueDownload then builds the task and queues
 * it. The lazily built queue, the notification helper and the action string are shared by these
 * methods and by the listener. After each completed task, the listener rescans the download folder
 * for more work.
 */
package com.melsaro.zefix.services;



import app.device2.Logger2;
import org.greenrobot.eventbus.EventBus;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.internal.DropPlayUtil;
import com.facebook.ads.model.FilePlayer;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.melsaro.zefix.dao.ConfigAppSetting;
import com.melsaro.zefix.eventbus.DialogProgressEventBus;
import com.melsaro.zefix.eventbus.DownloadingEventBus;
import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.network.request.RequestDownloadMovie;
import com.melsaro.zefix.network.response.ResponseDownloadMovie;
import com.melsaro.zefix.status.DownloadCause;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnSQLite;
import com.liulishuo.okdownload.core.breakpoint.RemitStoreOnSQLite;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.download.notify.CauseListenerHolder;
import app.download.notify.CompletedNotification;
import app.download.notify.DownloadNotification;
import app.download.notify.StoragePaths;
import app.cytenix.request.DownloadRequest;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;
import app.device.DeviceInfo;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import brameno.library.base.BaseService;
import brameno.library.base.MyApplication;

public class DownloadService extends BaseService {

    public static final int DEFAULT_CODE = 0;

    /**
     * An empty Binder subclass with no methods of its own; onBind returns the single instance held
     * in binder.
     */
    public class LocalBinder extends Binder {
    }

    public final IBinder binder = new LocalBinder();
    /**
     * started replaces this with a new DownloadNotification for each task, so the last started
     * task's FilePlayer drives the one notification shown. onCreate sets a first helper with a
     * null FilePlayer.
     */
    public DownloadNotification notificationHelper;
    /**
     * getDownloadManager creates the queue lazily and stopDownloads sets it back to null, so the
     * next access builds a fresh queue with the same listener.
     */
    public DownloadSerialQueue downloadManager = null;
    /**
     * Holds the last action seen by onStartCommand; canceled reads it to tell a cancel that
     * deletes files from a pause.
     */
    public String action = null;

    public DownloadListener listener = new ServiceDownloadListener();

    /**
     * Maps each OkDownload task callback to a notification layout and a DownloadCause. It posts
     * the cause with the task as a sticky DownloadingEventBus event, so subscribers that register
     * later still get the latest state.
     */
    public class ServiceDownloadListener extends DownloadListener3 {
        public SpeedCalculator speedMonitor;

        @Override
        public void started(@NonNull DownloadTask task) {
            // The task tag is cast to FilePlayer, so every task put on the queue must carry one as
            // its tag.
            notificationHelper = new DownloadNotification(appContext, (FilePlayer) task.getTag());
            speedMonitor = new SpeedCalculator();
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.PREPARE));
            notificationHelper.show();
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.PREPARE, task));
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.CONNECTED));
            // Clearing the big view leaves only the small layout showing while the task is
            // connected.
            notificationHelper.builder.setCustomBigContentView(null);
            notificationHelper.show();
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.CONNECTED, task, totalLength, currentOffset));
        }

        @Override
        public void warn(@NonNull DownloadTask task) {
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.WARN, task));
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause failedCause) {
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.RETRY));
            notificationHelper.builder.setCustomBigContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_big, DownloadCause.RETRY));
            notificationHelper.show();
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.RETRY, task));
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            // buildRemoteViews receives the current offset and the total length, for example
            // 250000000 of 1000000000 bytes. The big view stays as the last state that set one
            // left it.
            notificationHelper.builder.setCustomContentView(notificationHelper.buildRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.RUNNING, currentOffset, totalLength, null));
            notificationHelper.show();
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.RUNNING, task, totalLength, currentOffset));
        }

        @Override
        public void completed(@NonNull DownloadTask task) {
            // DropPlayUtil checks the downloaded file before the completed state is shown.
            DropPlayUtil.checkFileAfterDownloadCompleted(task);
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.COMPLETED));
            notificationHelper.builder.setCustomBigContentView(null);
            notificationHelper.show();
            // A separate CompletedNotification is built from the helper's context, cytenix,
            // filePlayer and poster, and the object is not kept.
            new CompletedNotification(notificationHelper.context, notificationHelper.cytenix, notificationHelper.filePlayer, notificationHelper.poster);
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.COMPLETED, task));

            // new Handler() binds to the looper of the thread that runs this callback. After 1500
            // ms, resumePendingDownloads queues any remaining pending files, or stops the service
            // when none are found and no task is running.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    resumePendingDownloads();
                }
            }, 1500L);
        }

        @Override
        public void canceled(@NonNull DownloadTask task) {
            // With no recorded action, a cancel is reported as PAUSED without touching the
            // notification. One action value deletes the task's file and reports CANCELLED, and
            // any other value shows the paused layouts in both notification sizes.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecryptor.decrypt(""))) {
                    DropPlayUtil.deleteFiles(task.getFile());
                    EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.CANCELLED, task));
                } else {
                    notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                            com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.PAUSED));
                    notificationHelper.builder.setCustomBigContentView(notificationHelper.createRemoteViews(
                            com.hd.movies.vidman.movcy.R.layout.notification_downloading_big, DownloadCause.PAUSED));
                    notificationHelper.show();
                    EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.PAUSED, task));
                }
            } else {
                EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.PAUSED, task));
            }
        }

        @Override
        public void error(@NonNull DownloadTask task, @NonNull Exception e) {
            // Errors are logged first, then shown with the FAILED layouts in both notification
            // sizes.
            Logger2.logThrowable(e);
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.FAILED));
            notificationHelper.builder.setCustomBigContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_big, DownloadCause.FAILED));
            notificationHelper.show();
            EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.FAILED, task));
        }
    }

    /**
     * Builds an explicit intent to this service that carries only an action for onStartCommand to
     * match, with no extras.
     */
    public static Intent createStartIntent(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(StringDecryptor.decrypt(""));
        return intent;
    }

    /**
     * Has the same shape as createStartIntent: an explicit intent to this service with only an
     * action set.
     */
    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(StringDecryptor.decrypt(""));
        return intent;
    }

    /**
     * Returns true only after starting the service in the foreground with the FilePlayer as an
     * extra. When DeviceInfo.isChannelEnabled reports the channel as off, it shows the
     * notification permission dialog and returns false. Below Android O no channel is created, and
     * null is passed to the check.
     */
    public static boolean startForegroundDownload(Context context, FilePlayer download) {
        NotificationChannel channel = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = AppUtils.createDownloadChannel(context);
        }

        boolean isChannelEnabled = DeviceInfo.isChannelEnabled(context, channel);
        if (isChannelEnabled) {

            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringDecryptor.decrypt(""), download);
            intent.setAction(StringDecryptor.decrypt(""));

            // startForegroundService obliges the service to call startForeground soon, which
            // onStartCommand does before it dispatches on the action.
            ContextCompat.startForegroundService(context, intent);

            return true;
        } else {
            AppUtils.showNotificationPermissionDialog(context, channel);
        }

        return false;
    }

    /**
     * Prepares a temp file if DropPlayUtil needs one and builds the DownloadTask. It resumes the
     * queue before enqueueing, so a queue that was paused earlier still runs the new task.
     */
    public void enqueueDownload(FilePlayer filePlayer) {
        DropPlayUtil.createTempFileIfNeed(filePlayer);
        DownloadTask queueSet = DropPlayUtil.getDownloadRequestBuilder(filePlayer);
        getDownloadManager().resume();
        getDownloadManager().enqueue(queueSet);
    }

    /**
     * The queue reports every task to the shared listener, so all notification and event updates
     * go through ServiceDownloadListener.
     */
    public DownloadSerialQueue getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadSerialQueue(listener);
        }
        return downloadManager;
    }

    /**
     * A FilePlayer that has a token is enqueued at once. Without a token, a progress dialog is
     * shown and a DownloadRequest for the file's id and resolution is sent. The returned
     * FilePlayer is enqueued only when the response succeeded, was parsed, and its type equals the
     * expected string. The dialog is dismissed on success, on failure and on rejected responses
     * alike.
     */
    public final void fetchAndEnqueue(final FilePlayer file) {
        String downloadUrl = file.getToken();
        if (TextUtils.isEmpty(downloadUrl)) {
            DialogProgressEventBus.show();
            ApiCall<RequestDownloadMovie, retrofit2.Response, ResponseDownloadMovie> apiCall = new DownloadRequest(new RequestDownloadMovie(file.getId(), file.getResolution()));
            // disposables is inherited rather than declared here, so it is created on first use if
            // it is still null.
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            ResponseObserver disposableObserver = new ResponseObserver<RequestDownloadMovie, retrofit2.Response, ResponseDownloadMovie>() {

                @Override
                public Class<?> getResultClass() {
                    return ResponseDownloadMovie.class;
                }

                @Override
                public void onError(Throwable e) {
                    DialogProgressEventBus.dismiss();
                }

                @Override
                public void onNext(retrofit2.Response response) {
                    // result is a field of ResponseObserver, not a local; it can be null even when
                    // the HTTP response succeeded.
                    if (response.isSuccessful() && result != null) {
                        ResponseDownloadMovie cytenix = result;
                        FilePlayer filePlayer = cytenix.getResult();
                        if (filePlayer != null && filePlayer.getType().equals(StringDecryptor.decrypt(""))) {
                            enqueueDownload(filePlayer);
                        }
                    }
                    DialogProgressEventBus.dismiss();
                }
            };
            apiCall.execute(disposableObserver);
            disposables.add(disposableObserver);
        } else {
            enqueueDownload(file);
        }
    }

    /**
     * Returns true when at least one pending download was passed to fetchAndEnqueue. It does
     * nothing and returns false while a task is running (a working task id other than 0) or when
     * the download folder is not a directory. If the folder holds no matching file with a readable
     * local model, it stops the service and returns false.
     */
    public boolean resumePendingDownloads() {
        int downloading = getDownloadManager().getWorkingTaskId();

        File folder = new File(StoragePaths.getDownloadFolder());

        if (downloading == 0) {
            if (folder.isDirectory()) {
                int added = 0;

                File[] files = folder.listFiles();
                if (files != null && files.length > 0) {
                    // newest files first
                    Arrays.sort(files, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            // Comparing o2 to o1 reverses the order, so a file modified at 2000 ms
                            // sorts before one modified at 1000 ms.
                            return Long.valueOf(((File) o2).lastModified()).compareTo(((File) o1).lastModified());
                        }

                    });
                    for (File file : files) {
                        // Only files whose names end with the expected suffix are considered, and
                        // DropPlayUtil must turn each one into a Download. Each resulting
                        // FilePlayer's token decides whether fetchAndEnqueue needs a server
                        // request.
                        if (file.getName().endsWith(StringDecryptor.decrypt(""))) {
                            Download download = DropPlayUtil.getModelDownloadLocal(file);
                            if (download != null) {
                                FilePlayer filePlayer = new FilePlayer(download);
                                Logger2.logError(filePlayer);
                                fetchAndEnqueue(filePlayer);
                                added += 1;
                            }
                        }
                    }
                }

                if (added != 0) {
                    return true;
                } else {
                    stopSelf();
                }
            }
        }

        return false;
    }

    /**
     * Shuts down the queue and drops it, so a later getDownloadManager call builds a new one. It
     * then leaves the foreground state, removing the notification, and cancels id -2, the id that
     * startForeground uses in onStartCommand.
     */
    public void stopDownloads() {
        getDownloadManager().shutdown();
        downloadManager = null;
        stopForeground(true);
        NotificationManagerCompat.from(appContext).cancel(-2);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Any throwable from this setup is logged and swallowed, so the statements after the
        // failing one are skipped and the service still starts.
        try {
            OkDownload.Builder builder = new OkDownload.Builder(MyApplication.mContext);

            BreakpointStoreOnSQLite breakpointStore = new BreakpointStoreOnSQLite(MyApplication.mContext);
            // createRemitSelf wraps the SQLite breakpoint store so that breakpoint writes are
            // delayed, and setRemitToDBDelayMillis below sets that delay to 3000 ms.
            builder.downloadStore(breakpointStore.createRemitSelf());

            builder
                    .monitor(CauseListenerHolder.noOpListener);

            OkDownload.setSingletonInstance(builder.build());

            // The parallel limit comes from ConfigAppSetting, while the serial queue itself still
            // runs its tasks one at a time.
            DownloadDispatcher.setMaxParallelRunningCount(ConfigAppSetting.getInstance().getMaxParallelDownloadRunning());
            RemitStoreOnSQLite.setRemitToDBDelayMillis(3000);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }

        // The helper is created after setup with a null FilePlayer, so onStartCommand has a
        // builder for its foreground notification before any task starts.
        notificationHelper = new DownloadNotification(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutting down the queue here means it stops whenever the service is destroyed, including
        // after stopSelf.
        stopDownloads();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // action is stored before dispatch so that the listener's canceled callback can tell
            // how a cancel was requested.
            this.action = intent.getAction();
            Notification notification = notificationHelper.builder.build();
            // startForeground runs for every non-null intent, before any branch, using id -2,
            // which stopDownloads later cancels.
            startForeground(-2, notification);

            // The action is compared without a null check, so every intent sent to this service
            // needs an action, which the create helpers and startForegroundDownload set.
            if (this.action.equals(StringDecryptor.decrypt(""))) {
                stopDownloads();

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                getDownloadManager().resume();

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                getDownloadManager().pause();

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                // Reads a FilePlayer extra; when it is missing, nothing is queued but the service
                // stays in the foreground.
                FilePlayer file = (FilePlayer) intent.getSerializableExtra(StringDecryptor.decrypt(""));
                if (file != null) {
                    Logger2.logError(file);
                    fetchAndEnqueue(file);
                }

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                boolean myDownloading = getDownloadManager().getWorkingTaskId() != 0;
                // When no task is running and no pending file was queued, the service stops
                // itself. resumePendingDownloads may already have called stopSelf on the same
                // path.
                if (!myDownloading && !resumePendingDownloads()) {
                    stopSelf();
                }
            }
        }

        // START_NOT_STICKY keeps the system from recreating the service with a null intent after
        // the service is killed.
        return START_NOT_STICKY;
    }
}

package com.melsaro.zefix.services;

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

import e.r.b.a;
import e.r.b.h.e.j_2;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.download.notify.CauseListenerHolder;
import app.download.notify.CompletedNotification;
import app.download.notify.DownloadNotification;
import app.download.notify.StoragePaths;
import app.cytenix.request.DownloadRequest;
import app.network.client.ApiCall;
import app.network.client.ResponseObserver;
import app.device2.DeviceInfo;
import kit.base.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import brameno.library.base.BaseService;
import brameno.library.base.MyApplication;

public class DownloadService extends BaseService {

    public static final int DEFAULT_CODE = 0;

    public class LocalBinder extends Binder {
    }

    public final IBinder binder = new LocalBinder();
    public DownloadNotification notificationHelper;
    public e.r.b.c downloadManager = null;
    public String action = null;

    public a listener = new ServiceDownloadListener();

    public class ServiceDownloadListener extends e.r.b.h.k.c {
        public e.r.b.g_2 speedMonitor;

        @Override
        public void o(@NonNull e.r.b.d task) {
            notificationHelper = new DownloadNotification(appContext, (FilePlayer) task.s);
            speedMonitor = new e.r.b.g_2();
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.PREPARE));
            notificationHelper.notifyUpdate();
            x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.PREPARE, task));
        }

        public void r(@NonNull e.r.b.d task, int blockCount, long currentOffset, long totalLength) {
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.CONNECTED));
            notificationHelper.builder.setCustomBigContentView(null);
            notificationHelper.notifyUpdate();
            x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.CONNECTED, task, totalLength, currentOffset));
        }

        @Override
        public void q(@NonNull e.r.b.d task) {
            x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.WARN, task));
        }

        public void s(@NonNull e.r.b.d task, @NonNull ResumeFailedCause failedCause) {
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.RETRY));
            notificationHelper.builder.setCustomBigContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_big, DownloadCause.RETRY));
            notificationHelper.notifyUpdate();
            x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.RETRY, task));
        }

        @Override
        public void m(@NonNull e.r.b.d task) {
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.COMPLETED));
            notificationHelper.builder.setCustomBigContentView(null);
            notificationHelper.notifyUpdate();
            new CompletedNotification(notificationHelper.context, notificationHelper.cytenix, notificationHelper.filePlayer, notificationHelper.poster);
            x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.COMPLETED, task));

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    resumePendingDownloads();
                }
            }, 1500L);
        }

        @Override
        public void c(@NonNull e.r.b.d task) {
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecryptor.decrypt(""))) {
                    DropPlayUtil.deleteFiles(task.h());
                    x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.CANCELLED, task));
                } else {
                    notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                            com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.PAUSED));
                    notificationHelper.builder.setCustomBigContentView(notificationHelper.createRemoteViews(
                            com.hd.movies.vidman.movcy.R.layout.notification_downloading_big, DownloadCause.PAUSED));
                    notificationHelper.notifyUpdate();
                    x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.PAUSED, task));
                }
            } else {
                x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.PAUSED, task));
            }
        }

        @Override
        public void n(@NonNull e.r.b.d task, @NonNull Exception e) {
            Logger.logThrowable(e);
            notificationHelper.builder.setCustomContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_small, DownloadCause.FAILED));
            notificationHelper.builder.setCustomBigContentView(notificationHelper.createRemoteViews(
                    com.hd.movies.vidman.movcy.R.layout.notification_downloading_big, DownloadCause.FAILED));
            notificationHelper.notifyUpdate();
            x.e.a.c.b().i(new DownloadingEventBus(DownloadCause.FAILED, task));
        }
    }

    public static Intent createStartIntent(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(StringDecryptor.decrypt(""));
        return intent;
    }

    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(StringDecryptor.decrypt(""));
        return intent;
    }

    public static boolean startForegroundDownload(Context context, FilePlayer download) {
        NotificationChannel channel = null;

        if (Build.VERSION.SDK_INT >= 26) {
            channel = AppUtils.createDownloadChannel(context);
        }

        boolean isChannelEnabled = DeviceInfo.isChannelEnabled(context, channel);
        if (isChannelEnabled) {

            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringDecryptor.decrypt(""), download);
            intent.setAction(StringDecryptor.decrypt(""));

            ContextCompat.startForegroundService(context, intent);

            return true;
        } else {
            AppUtils.showNotificationPermissionDialog(context, channel);
        }

        return false;
    }

    public void enqueueDownload(FilePlayer filePlayer) {
        DropPlayUtil.createTempFileIfNeed(filePlayer);
        e.r.b.d queueSet = DropPlayUtil.getDownloadRequestBuilder(filePlayer);
        getDownloadManager().m();
        e.r.b.c manager = getDownloadManager();
        synchronized (manager) {
            manager.e_4.add(queueSet);
            Collections.sort(manager.e_4);
            // start the serial loop unless it is paused or already running
            if (!manager.c && !manager.b_3) {
                manager.b_3 = true;
                e.r.b.c.g.execute(manager);
            }
        }
    }

    public e.r.b.c getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new e.r.b.c(listener);
        }
        return downloadManager;
    }

    public final void fetchAndEnqueue(final FilePlayer file) {
        String downloadUrl = file.getA();
        if (TextUtils.isEmpty(downloadUrl)) {
            DialogProgressEventBus.show();
            ApiCall<RequestDownloadMovie, retrofit2.Response, ResponseDownloadMovie> apiCall = new DownloadRequest(new RequestDownloadMovie(file.getId(), file.getResolution()));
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
                    if (response.isSuccessful() && result != null) {
                        ResponseDownloadMovie cytenix = ((ResponseDownloadMovie) result);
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

    public boolean resumePendingDownloads() {
        int downloading = 0;
        e.r.b.c downloadManager = getDownloadManager();
        e.r.b.d runningTask = downloadManager
                .d_3;
        if (runningTask != null) {
            downloading = runningTask.b_3;
        }

        File folder = new File(StoragePaths.getDownloadFolder());

        if (downloading == 0) {
            if (folder.isDirectory()) {
                int added = 0;

                File[] files = folder.listFiles();
                if (files != null && files.length > 0) {
                    // newest files first
                    Arrays.sort(files, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            return Long.valueOf(((File) o2).lastModified()).compareTo(((File) o1).lastModified());
                        }

                    });
                    for (File file : files) {
                        if (file.getName().endsWith(StringDecryptor.decrypt(""))) {
                            Download download = DropPlayUtil.getModelDownloadLocal(file);
                            if (download != null) {
                                FilePlayer filePlayer = new FilePlayer(download);
                                Logger.logError(filePlayer);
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

    public void stopDownloads() {
        e.r.b.c manager = getDownloadManager();
        synchronized (manager) {
            manager.a_4 = true;
            if (manager.d_3 != null) {
                manager.d_3.g();
            }
            e.r.b.d[] tasks = new e.r.b.d[manager.e_4.size()];
            manager.e_4.toArray(tasks);
            manager.e_4.clear();
        }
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

        try {
            e.r.b.f_2.a builder = new e.r.b.f_2.a(MyApplication.mContext);

            e.r.b.h.e.g_2 breakpointStore = new e.r.b.h.e.g_2(MyApplication.mContext);
            builder.c = new j_2(breakpointStore);

            builder
                    .h = CauseListenerHolder.noOpListener;

            e.r.b.f_2.a(builder.a());

            e.r.b.h.g.b.k(ConfigAppSetting.getInstance().getMaxParallelDownloadRunning());
            j_2.n(3000);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }

        notificationHelper = new DownloadNotification(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopDownloads();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            this.action = intent.getAction();
            Notification notification = notificationHelper.builder.build();
            startForeground(-2, notification);

            if (this.action.equals(StringDecryptor.decrypt(""))) {
                stopDownloads();

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                getDownloadManager().m();

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                e.r.b.c downloadManager = getDownloadManager();
                synchronized (downloadManager) {
                    if (downloadManager.c) {
                        e.r.b.h.d.i(e.r.b.c.h, StringDecryptor.decrypt("") + downloadManager.e_4
                                .size() + StringDecryptor.decrypt(""));
                        return 2;
                    }

                    downloadManager.c = true;

                    if (downloadManager
                            .d_3 != null) {
                        downloadManager
                                .d_3.g();
                        downloadManager.e_4
                                .add(0, downloadManager.d_3);
                        downloadManager
                                .d_3 = null;
                    }
                }

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                FilePlayer file = (FilePlayer) intent.getSerializableExtra(StringDecryptor.decrypt(""));
                if (file != null) {
                    Logger.logError(file);
                    fetchAndEnqueue(file);
                }

            } else if (this.action.equals(StringDecryptor.decrypt(""))) {
                e.r.b.c downloadManager = getDownloadManager();
                boolean myDownloading = (downloadManager.d_3 != null ? downloadManager.d_3.b_3 : 0) != 0;
                if (!myDownloading) {
                    stopSelf();
                } else {
                    if (!resumePendingDownloads()) {
                        stopSelf();
                    }
                }
            }
        }

        return START_NOT_STICKY;
    }
}

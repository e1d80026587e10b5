/*
 * Runs a periodic background job that scans the download folder for files with a given suffix and
 * logs the modification time of each one older than a configured number of days. It then starts
 * DownloadService in the foreground with a fixed action. The job is scheduled at most once every
 * 240 minutes and only while the device is connected, charging, idle and not low on battery or
 * storage.
 */
package com.melsaro.zefix.work;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melsaro.zefix.dao.ConfigAppSetting;
import com.melsaro.zefix.services.DownloadService;

import app.strings.StringDecryptor;
import app.download.notify.StoragePaths;
import app.device2.Logger2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class DownloadWork extends Worker {

    /**
     * Each call enqueues a new periodic request instead of replacing an existing one, so repeated
     * calls add parallel schedules.
     */
    public static void initSchedule(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresDeviceIdle(true)
                .setRequiresStorageNotLow(true)
                .setRequiresCharging(true)
                .build();

        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(DownloadWork.class, 240, TimeUnit
                .MINUTES)
                .setConstraints(constraints)
                .build();

        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(workRequest);
    }

    public DownloadWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        int defaultFileExpireTime = ConfigAppSetting.getInstance().getDownloadCleanUpDays();
        File folder = new File(StoragePaths.getDownloadFolder());
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                if (file.exists() && file.isFile() && file.getName().endsWith(StringDecryptor.decrypt(""))) {
                    DateTime last = new DateTime(file.lastModified());
                    // Age is compared by day of year, which ignores the year. A file modified on
                    // day 360 with a 7-day expiry gives 367, which no date in the following
                    // January (day 1 to 31) reaches.
                    if (last.getDayOfYear() + defaultFileExpireTime <= new DateTime().getDayOfYear()) {
                        Logger2.logError(file.lastModified());
                    }
                }
            }
        }
        Context applicationContext = getApplicationContext();
        Intent intent = new Intent(applicationContext, DownloadService.class);
        intent.setAction(StringDecryptor.decrypt(""));
        // On Android 8.0 and later this starts the service as a foreground service, and the
        // service must then call startForeground within the platform's time limit.
        ContextCompat.startForegroundService(applicationContext, intent);
        return Result.success();
    }
}

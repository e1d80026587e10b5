/*
 * Sends report URLs with retries and keeps unfinished ones in a ReportStore so they can be resent
 * later. report wraps each URL in a new ReportRecord with five tries and runs a ReportTask for it
 * on a single-thread executor, so tasks run one after another. reportPending reads stored records
 * on that same executor, then posts to the main looper, where a ReportTask is started for each. A
 * ReportTask inserts its record before the first try, updates it after each failed try, and
 * deletes it on success or when tries run out.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.ModeSwitcher;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.UrlUtils;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import app.download.DownloadInfo;
import app.download.file.QueryRequest;
import app.log2.AppUtils;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.strings.StringDecryptor;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 汇报URL到服务端的操作实现类
 */
public class UrlReporter implements ReportSender {
  private final Context context;
  private final ReportStore store;
  /**
   * One thread serves both the tasks and the pending-record query, so within this reporter store
   * access and sends never overlap.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public UrlReporter(Context context, ReportStore store) {
    this.context = context;
    this.store = store;
  }

  /**
   * Returns the shared sender held by AppContext rather than building a new UrlReporter.
   */
  public static ReportSender createSender() {
    return AppContext.getTrackManager();
  }

  @Override
  public void shutdown() {
    try {
      // shutdownNow interrupts running work and drops queued tasks; any error it raises is
      // ignored.
      executor.shutdownNow();
    } catch (Throwable t) {}
  }

  public Context getContext() {
    // Falls back to the application context when none was given.
    return context == null? AppContext.getContext() : context;
  }

  @SuppressLint("StaticFieldLeak")
  public class ReportTask extends AsyncTask<Void, Void, Void> {
    private final ReportRecord record;

    private ReportTask(ReportRecord record) {
      this.record = record;
    }

    @Override
    protected Void doInBackground(Void... voids) {
      // Nothing is sent or stored unless primary mode is on; report applies the same check before
      // creating tasks.
      if (!ModeSwitcher.isPrimaryMode()) {
        return null;
      }

      if (!isValidUrl(record.getUrl())) {
        return null;
      }

      // A record loaded with zero tries left is only removed from the store.
      if (record.getRetryCount() == 0) {
        store.delete(record);
        return null;
      }

      while (record.getRetryCount() > 0 && !isCancelled()) {
        try {
          // A count of 5 marks a fresh record from report, so it is written to the store once
          // before the first send; later passes see 4 or less and update instead.
          if (record.getRetryCount() == 5) {
            store.insert(record);
          }

          // Without a network the task ends and the record stays stored with its current count,
          // for reportPending to pick up later.
          if (!NetworkUtils.isNetworkConnected(getContext())) {
            return null;
          }

          String url = record.getUrl();
          QueryRequest request = ImageManager.getInstance().getLoader().newCallQueue();
          request.url = UrlUtils.appendParam(url);
          request.headers.put(StringDecryptor.decrypt(""), DeviceInfoUtils.loadUserAgent());

          DownloadInfo response = null;
          try {
            response = request.execute();
          } catch (Throwable t) {
          }

          // A send counts as delivered when the response is non-null and its resumable flag is
          // set; the record is then deleted.
          if (response != null && response.resumable) {
            store.delete(record);
            if (Logger2.enabled) {
              Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + record.getUrl());
            }
            return null;
          }

          if (Logger2.enabled) {
            Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + record.getUrl());
          }
          // Each failed send costs one try: a new record goes 5, 4, 3, 2, 1, and at 0 it is
          // deleted, so at most five sends are made.
          record.setRetryCount(record.getRetryCount() - 1);
          if (record.getRetryCount() == 0) {
            store.delete(record);
            if (Logger2.enabled) {
              Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + record.getUrl());
            }
            return null;
          }
          store.update(record);
        } catch (Throwable t) {
          // An exception during an attempt also costs one try, but that new count is not written
          // to the store.
          record.setRetryCount(record.getRetryCount() - 1);
        }
      }

      return null;
    }

    public boolean isValidUrl(String url) {
      // A URL must be non-empty and start with one of two prefixes; any other record ends its task
      // before the store is touched.
      return !TextUtils.isEmpty(url) &&
          (url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt("")));
    }
  }

  @Override
  public void report(List<String> urls) {
    if (!ModeSwitcher.isPrimaryMode()) {
      return;
    }

    if (AppUtils.isNotEmptyList(urls)) {
      for (String url : urls) {
        // The id joins a random UUID and the current time, so every URL, even a duplicate, gets
        // its own row.
        String id = UUID.randomUUID().toString() + StringDecryptor.decrypt("") + System.currentTimeMillis();
        ReportRecord record = new ReportRecord(id, url, 5);
        new ReportTask(record).executeOnExecutor(executor);
      }
    }
  }

  @Override
  public void reportPending() {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        final List<ReportRecord> records = store.query();
        // Tasks are started from the main looper, since AsyncTask.executeOnExecutor must be called
        // on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            submitRecords(records);
          }
        });
      }
    });
  }

  private void submitRecords(List<ReportRecord> records) {
    if (AppUtils.isNotEmptyList(records)) {
      // Each stored record gets its own task, queued behind any tasks already on the executor.
      for (ReportRecord record : records) {
        new ReportTask(record).executeOnExecutor(executor);
      }
    }
  }
}

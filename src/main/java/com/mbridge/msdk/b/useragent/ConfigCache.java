/*
 * Keeps one process-wide copy of a text configuration, looked up first in memory, then in a file
 * under the SDK storage directory, then in a built-in fallback. When none is found, getContent
 * reads a log URL from the stored settings and passes it to updateFromNetwork. That method
 * downloads the text unless the URL matches the one recorded after the last successful download. A
 * successful response is set in memory, written to the file on a background thread, and its URL
 * recorded, while callers get the fallback until a later call finds content.
 */
package com.mbridge.msdk.b.useragent;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.FileIoUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.strings.StringDecryptor;

import java.io.File;

public class ConfigCache {

    /**
     * Volatile so a thread passing the unlocked null check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile ConfigCache instance;
    // Fallback returned while no content is cached yet
    private static final String defaultValue;
    /**
     * Null until getContent loads the file or a download calls setContent; access is not
     * synchronized.
     */
    private String content;

    static {
        String raw = StringDecryptor.decrypt("");
        String firstPattern = StringDecryptor.decrypt("");
        String secondPattern = StringDecryptor.decrypt("");
        // Computed once at class load; replaceAll treats both patterns as regular expressions and
        // removes every match.
        defaultValue = raw.replaceAll(firstPattern, "").replaceAll(secondPattern, "");
    }

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                // Checked again inside the lock so two threads racing past the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string when the file is missing, unreadable or fails to read, which
     * getContent treats as nothing cached.
     */
    private String readCacheFile() {
        File cacheFile;
        String str = "";
        try {
            cacheFile = new File(LayoutManager.getPath(Constants.STORAGE_DIR), StringDecryptor.decrypt(""));
            if (cacheFile.exists() && cacheFile.canRead()) {
                str = FileIoUtils.readFile(cacheFile);
            }
        } catch (Exception e) {
            Logger2.e(StringDecryptor.decrypt(""), e.getMessage());
        }
        return str;
    }

    public final void updateFromNetwork(Context context, final String url) {
        if (context == null) {
            return;
        }
        // The stored URL is written only in onSuccess, so a failed or empty download of the same
        // URL is tried again on the next call.
        String lastUrl = KeyValueStore.getInstance().getString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(lastUrl)) {
            if (lastUrl.equals(url)) {
                return;
            }
        }
        try {
            new BaseRequest(context).requestGet(0, url, null, new ReportCallback() {
                @Override
                public final void onSuccess(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ConfigCache.setContent(ConfigCache.this, msg);
                        // Memory is set before the file write starts, so getContent returns the
                        // new text at once even if the background write later fails.
                        saveAsync(ConfigCache.this, msg);
                        KeyValueStore.getInstance().put(StringDecryptor.decrypt(""), url);
                    }
                }

                @Override
                public final void onFailure(String msg) {
                }
            });
        } catch (Exception e) {
            Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
        }
    }

    public final String getContent() {
        try {
            // The file is read only while memory holds nothing.
            if (TextUtils.isEmpty(this.content)) {
                this.content = readCacheFile();
            }
            if (TextUtils.isEmpty(this.content)) {
                // Nothing cached: trigger a download and return the fallback for now
                SdkConfig settings = SettingCacheManager.getInstance().loadSetting(DeviceInfoManager.getInstance().getUserId());
                if (settings != null && !TextUtils.isEmpty(settings.getLogUrl())) {
                    updateFromNetwork(DeviceInfoManager.getInstance().getContext(), settings.getLogUrl());
                }
                // The download started above finishes asynchronously, so this call still returns
                // the fallback and only later calls see the result.
                return defaultValue;
            }
            return this.content;
        } catch (Exception e) {
            // Any failure during lookup also yields the fallback.
            return defaultValue;
        }
    }

    public static void saveAsync(final ConfigCache cache, final String content) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    File cacheFile = new File(LayoutManager.getPath(Constants.STORAGE_DIR), StringDecryptor.decrypt(""));
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    // Encodes with the platform default charset; failures are only logged, leaving
                    // the in-memory copy in place.
                    FileIoUtils.writeFile(content.getBytes(), cacheFile);
                } catch (Exception e) {
                    Logger2.e(StringDecryptor.decrypt(""), e.getMessage());
                }
            }
        }).start();
    }

    public static String setContent(ConfigCache cache, String content) {
        cache.content = content;
        return content;
    }
}

/*
 * Wraps a download listener: each success is forwarded and then stamped in the JSON store with the
 * current time under the file's name, and each failure passes through unchanged.
 */
package com.ironsource.sdk.cache;

import org.json.JSONObject;

import com.ironsource.sdk.download.DownloadListener2;
import com.ironsource.sdk.model.ErrorInfo;

import app.strings.StringDecryptor;

public final class TimestampingListener implements DownloadListener2 {

    private CacheHolder holder;
    private DownloadListener2 listener;

    public TimestampingListener(CacheHolder holder, DownloadListener2 listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onDownloadSuccess(final CacheFile file) {
        // The wrapped listener is notified before the store write, and store errors are only
        // printed. A failed stamp therefore goes unnoticed, and put replaces any earlier entry for
        // that name instead of merging into it.
        listener.onDownloadSuccess(file);
        try {
            holder.store.put(file.getName(), new JSONObject() {
                {
                    put(StringDecryptor.decrypt(""), System.currentTimeMillis());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadFailed(CacheFile file, ErrorInfo error) {
        listener.onDownloadFailed(file, error);
    }

}

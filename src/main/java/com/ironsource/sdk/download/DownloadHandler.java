/*
 * Receives download outcome messages posted by worker threads and turns them into listener
 * callbacks on the handler's thread. A what value of 1016 means success; any other value becomes
 * an ErrorInfo built from that code and its ErrorMessages text.
 */
package com.ironsource.sdk.download;

import android.os.Handler;
import android.os.Message;

import com.ironsource.environment.ErrorMessages;
import com.ironsource.sdk.cache.CacheFile;
import com.ironsource.sdk.model.ErrorInfo;
import com.ironsource.sdk.utils.Logger;

import app.strings.StringDecryptor;

public final class DownloadHandler extends Handler {
    public DownloadListener2 listener;

    @Override
    public final void handleMessage(Message msg) {
        DownloadListener2 current = listener;
        // With no listener attached, as after FileDownloader.release, the message is logged and
        // dropped.
        if (current == null) {
            Logger.i(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(msg.toString()).toString());
            return;
        }
        // Throwables from the listener or from the CacheFile cast are caught and logged, so they
        // do not escape handleMessage.
        try {
            int msgWhat = msg.what;
            if (msgWhat == 1016) { // download completed
                current.onDownloadSuccess((CacheFile) msg.obj);
            } else {
                String reason = ErrorMessages.forCode(msgWhat);
                ErrorInfo error = new ErrorInfo(msgWhat, reason);
                listener.onDownloadFailed((CacheFile) msg.obj, error);
            }
        } catch (Throwable t) {
            Logger.i(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(t.getMessage()).toString());
            t.printStackTrace();
        }
    }
}

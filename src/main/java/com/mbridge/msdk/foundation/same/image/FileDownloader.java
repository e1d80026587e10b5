/*
 * Background task that makes sure one file exists at a local path, downloading it from a URL when
 * needed, and reports the outcome to a DownloadListener2. start decides between an immediate
 * result and a download. download hands the transfer to BaseRequest.download, whose callbacks lead
 * to deliverResult or notifyFailure. deliverResult reports success only when the file is really
 * present afterwards.
 */
package com.mbridge.msdk.foundation.same.image;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.task.BaseTask;

import java.io.File;

public final class FileDownloader extends BaseTask {

    private String key;
    private String url;
    private String filePath;
    private DownloadListener2 listener;
    /**
     * When true, start skips both the empty-path check and the existing-file shortcut.
     */
    private boolean forceDownload = false;

    public FileDownloader(String key, String url, String path) {
        this.key = key;
        this.url = url;
        this.filePath = path;
    }

    /**
     * Exceptions and OutOfMemoryError raised while starting the transfer are reported as failures
     * instead of being thrown; the stack trace is printed only when MBridgeConstans.DEBUG is set.
     */
    private void download() {
        try {
            File dirFile = new File(filePath);
            // mkdirs followed by delete leaves the parent directories in place and removes
            // whatever sits at filePath itself, so the download writes to a free path.
            if (!dirFile.exists()) dirFile.mkdirs();
            //删除已存在的文件
            if (dirFile.exists()) dirFile.delete();
            BaseRequest.download(dirFile, url, new ResponseListener<Void>() {


                @Override
                public final void onResponse(NetworkResponse response) {
                    // A response alone does not mean success; deliverResult checks that the file
                    // now exists.
                    deliverResult();
                }

                @Override
                public final void onError(NetworkError error) {
                    // The failure message is a decoded prefix, the error code appended through
                    // LogFormatter, then the URL.
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecryptor.decrypt(""));
                    LogFormatter.appendIntPrefix(builder, error.code, "");
                    reportFailure(FileDownloader.this, FileDownloader.this.url, builder.append(FileDownloader.this.url).toString());
                }

                @Override
                public final void onProgress(long total, long current) {

                }

                @Override
                public final void onCancel() {

                }
            });
        } catch (Exception err) {
            // A missing listener makes failures silent.
            notifyFailure(url, err.getMessage());
            if (MBridgeConstans.DEBUG) {
                err.printStackTrace();
            }
        } catch (OutOfMemoryError err) {
            notifyFailure(url, err.getMessage());
        }
    }


    /**
     * 检查文件是否下载完成
     */
    public final void deliverResult() {
        // With a listener set, onSuccess gets the URL and path when the file exists; otherwise
        // onFailure gets a message built around filePath.
        File fltmp = new File(filePath);
        if (fltmp.exists()) {
            final DownloadListener2 tmp = this.listener;
            if (tmp != null) {
                String url = FileDownloader.this.url;
                String path = filePath;
                tmp.onSuccess(url, path);
            }
        } else {
            String msg = LogFormatter.concatDecoded(new StringBuilder().append(StringDecryptor.decrypt("")), filePath, "");
            notifyFailure(FileDownloader.this.url, msg);
        }
    }


    /**
     * Static helper that lets the anonymous response listener report a failure on the given
     * downloader.
     */
    public static void reportFailure(FileDownloader downloader, String url, String url2) {
        downloader.notifyFailure(url, url2);
    }

    public final void setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }

    public final void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    private void notifyFailure(String url, String msg) {
        DownloadListener2 tmp = this.listener;
        if (tmp != null) {
            tmp.onFailure(url, msg);
        }

    }

    /**
     * Without forcing, an empty path fails at once, and a non-empty existing file is delivered
     * without any network access.
     */
    @Override
    public final void start() {
        //强制下载则直接开始下载
        if (forceDownload) {
            download();
        } else {
            //检查路径是否为空
            if (TextUtils.isEmpty(filePath)) {
                notifyFailure(url, StringDecryptor.decrypt(""));
            } else {
                //检查是否存在文件
                File file = new File(filePath);
                // A zero-length file is treated as missing and downloaded again.
                if (file.exists() && file.length() > 0) {
                    //直接回调
                    deliverResult();
                } else {
                    //开始下载
                    download();
                }
            }
        }
    }

    @Override
    public final void cancel() {

    }

    /**
     * Receives the URL together with either the local path or a failure reason.
     */
    public interface DownloadListener2 {
        void onSuccess(String url, String path);

        void onFailure(String url, String reason);
    }

}

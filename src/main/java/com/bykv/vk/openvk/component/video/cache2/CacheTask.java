/*
 * Downloads one video over HTTP into a temp file and tells every registered PreloadCallback how
 * the download ended. The first addListener call either reports success at once, when enough is
 * already on disk, or starts an asynchronous request that resumes at the temp file's current
 * length and covers the whole video or only the preload size. The response callback streams the
 * body into the file in 8192-byte chunks and renames the temp file to the final cache file once a
 * full download is complete. On every ending it removes the task from CacheManager's map, and the
 * volatile cancelled flag, set through CacheManager.cancelCache, stops the copy loop between
 * reads.
 */
package com.bykv.vk.openvk.component.video.cache2;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.AppContext;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.loader.callback.PreloadCallback;
import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import com.bykv.vk.openvk.component.video.core.utils.CacheFileUtils;

import app.strings.StringDecryptor;

import app.http.core.HttpCall;
import app.http.core.HttpCallback;
import app.http.core.HttpClient;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.RealHttpCall;
import app.http.core.ResponseBody;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CacheTask {
    private VideoInfo2 request;
    /**
     * Written by cancelCache on another thread and read in the copy loop, hence volatile.
     */
    private volatile boolean cancelled = false;
    private Context context;
    /**
     * Both paths come from the request's cache dir and key; the temp file holds partial bytes, the
     * cache file only a finished full download.
     */
    private File tempFile = null;
    private File cacheFile = null;
    /**
     * Guarded by the PreloadCallback class lock once the task is running, since notifications
     * iterate it from the HTTP callback thread.
     */
    private final List<PreloadCallback> listeners = new ArrayList<>();
    /**
     * Set once the download starts, so later listeners are only added and never trigger a second
     * download.
     */
    private volatile boolean running = false;

    public CacheTask(Context context, VideoInfo2 request){
        this.context = context;
        this.request = request;
        tempFile = CacheFileUtils.getTempFile(request.getCacheDir(), request.getKey());
        cacheFile = CacheFileUtils.getFile(request.getCacheDir(), request.getKey());
    }

    /**
     * Called by startCache for every caller of the same key.
     */
    public void addListener(PreloadCallback listener) {
        if (this.running) {
            synchronized (PreloadCallback.class) {
                this.listeners.add(listener);
            }
            return;
        }
        this.listeners.add(listener);
        // Already cached when the final file exists, or, for a preload, when the temp file holds
        // at least preloadSize bytes; e.g. preloadSize 512000 and a 600000-byte temp file skips
        // the network.
        if (cacheFile.exists() || (!request.isFullDownload() && tempFile.length() >= request.getPreloadSize())) {
            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            request.setCacheStatus(1);
            notifyCompleted(request, 200);
            // Drops this task from the map so the next startCache builds a new one.
            CacheManager.cancelCache(request);
        } else {
            // Marked before the request goes out so listeners added meanwhile join this download.
            this.running = true;
            request.setCacheStatus(0);
            startDownload();
        }
    }

    /**
     * Used after any exception during the copy, so a half-written file is not later taken as
     * cached data.
     */
    private void deleteFiles() {
        try {
            cacheFile.delete();
            tempFile.delete();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startDownload() {
        HttpClient.Builder builder;
        final long length;
        // Reuses the shared client's settings when one is configured, then overrides its timeouts
        // in milliseconds with the request's own values.
        if (AppContext.getHttpClient() != null) {
            builder = new HttpClient.Builder(AppContext.getHttpClient());
        }
        else {
            builder = new HttpClient.Builder();
        }
        builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS);
        builder.writeTimeout(request.getWriteTimeout(), TimeUnit.MILLISECONDS);
        HttpClient client = new HttpClient(builder);
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        // Resume from the bytes already stored in the temp file.
        length = tempFile.length();
        // A full download's header value is built from the start offset alone; a preload's value
        // also appends getPreloadSize() after the offset.
        if (request.isFullDownload()) {
            requestBuilder.header(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + length + StringDecryptor.decrypt(""));
            requestBuilder.url(request.getUrl());
            requestBuilder.get();
            requestBuilder.build();
        } else {
            requestBuilder.header(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + length + StringDecryptor.decrypt("") + request.getPreloadSize());
            requestBuilder.url(request.getUrl());
            requestBuilder.get();
            requestBuilder.build();
        }

        // Final copy of the start offset for use inside the callback.
        final long length2 = length;
        HttpCall httpCall = client.newCall(requestBuilder.build());
        RealHttpCall realCall = (RealHttpCall) httpCall;
        // Runs on the HTTP client's thread; every path through it ends with cancelCache so the map
        // entry is released.
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                // Transport failures report code 601, as does a null response below.
                notifyError(getRequest(), 601, e.getMessage());
                CacheManager.cancelCache(getRequest());
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                ResponseBody body = null;
                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    if (response != null) {
                        boolean successful = response.isSuccessful();
                        if (successful) {
                            body = response.body;
                        }
                        // An unsuccessful response or a missing body reports the response's own
                        // code and message.
                        if (!successful || body == null) {
                            notifyError(getRequest(), response.code, response.message);
                            closeQuietly(null);
                            closeQuietly(null);
                            closeQuietly(body);
                            closeQuietly(response);
                            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), getRequest().getUrl(), StringDecryptor.decrypt(""), Integer.valueOf(getRequest().getPreloadSize()));
                            CacheManager.cancelCache(getRequest());
                        } else {
                            long offset = length2;
                            // E.g. 300000 stored bytes plus a 200000-byte body gives 500000, which
                            // the rename check compares against the final file length.
                            long totalLength = offset + body.contentLength();
                            inputStream = body.byteStream();
                            if (inputStream == null) {
                                notifyError(getRequest(), response.code, response.message);
                                closeQuietly(null);
                                closeQuietly(null);
                                closeQuietly(body);
                                closeQuietly(response);
                                VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), getRequest().getUrl(), StringDecryptor.decrypt(""), Integer.valueOf(getRequest().getPreloadSize()));
                                CacheManager.cancelCache(getRequest());
                                return;
                            }
                            randomAccessFile = new RandomAccessFile(tempFile, StringDecryptor.decrypt(""));
                            // buffered counts bytes waiting in buffer and readTotal all bytes read
                            // from this body; each read asks for at most the room left, so
                            // buffered never exceeds 8192.
                            byte[] buffer = new byte[8192];
                            long readTotal = 0;
                            int buffered = 0;
                            while (true) {
                                int read = inputStream.read(buffer, buffered, 8192 - buffered);
                                if (read != -1) {
                                    // Checked only after a read returns, so a blocked read delays
                                    // cancellation; nothing further is written and the loop exits
                                    // to the shared cleanup below.
                                    if (cancelled) {
                                        notifyCanceled(getRequest(), response.code);
                                        break;
                                    }
                                    buffered += read;
                                    readTotal += (long) read;
                                    // Flush on every full chunk and on the last byte of the body.
                                    if (readTotal % 8192 != 0 && readTotal != totalLength - length2) {
                                        // read is reused as a flush flag. With a 20000-byte body
                                        // the flushes fall at readTotal 8192, 16384 and 20000,
                                        // each writing the whole buffer.
                                        read = 0;
                                    } else {
                                        read = 1;
                                    }
                                    if (read != 0) {
                                        // offset starts at the stored length and advances by each
                                        // flushed chunk, giving each write the position just past
                                        // the previous one.
                                        CacheFileUtils.writeToFile(randomAccessFile, buffer, Long.valueOf(offset).intValue(), buffered, getRequest().getKey());
                                        offset += (long) buffered;
                                        buffered = 0;
                                    }
                                } else {
                                    if (buffered > 0) { // the body ended within a chunk, as one without a length does
                                        CacheFileUtils.writeToFile(randomAccessFile, buffer, Long.valueOf(offset).intValue(), buffered, getRequest().getKey());
                                    }
                                    // Only a full download becomes the cache file, and only when
                                    // the length is unknown or the file reached totalLength; a
                                    // preload stays in the temp file, which addListener later
                                    // measures against preloadSize.
                                    if (getRequest().isFullDownload() && (body.contentLength() < 0 || totalLength == tempFile.length())){
                                        renameTempFile();
                                    }
                                    // Success is reported for preloads and for full downloads
                                    // whose rename was skipped or failed alike.
                                    notifyCompleted(getRequest(), response.code);
                                    closeQuietly(randomAccessFile);
                                    closeQuietly(inputStream);
                                    closeQuietly(body);
                                    closeQuietly(response);
                                    VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), getRequest().getUrl(), StringDecryptor.decrypt(""), Integer.valueOf(getRequest().getPreloadSize()));
                                    CacheManager.cancelCache(getRequest());
                                    return;
                                }
                            }
                            // Reached only after a cancel break; the copy ends without a
                            // completion notice.
                            closeQuietly(randomAccessFile);
                            closeQuietly(inputStream);
                            closeQuietly(body);
                            closeQuietly(response);
                            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), getRequest().getUrl(), StringDecryptor.decrypt(""), Integer.valueOf(getRequest().getPreloadSize()));
                            CacheManager.cancelCache(getRequest());
                        }
                    } else {
                        // A null response is treated like a transport failure.
                        notifyError(getRequest(), 601, StringDecryptor.decrypt(""));
                        closeQuietly(null);
                        closeQuietly(null);
                        closeQuietly(null);
                        closeQuietly(response);
                        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), getRequest().getUrl(), StringDecryptor.decrypt(""), Integer.valueOf(getRequest().getPreloadSize()));
                        CacheManager.cancelCache(getRequest());
                    }
                } catch (Throwable e) {
                    // Any exception, including a failed write, discards both files so the next
                    // attempt starts from offset 0.
                    e.printStackTrace();
                    deleteFiles();
                    notifyError(getRequest(), response != null ? response.code : 601, e.getMessage());
                    closeQuietly(randomAccessFile);
                    closeQuietly(inputStream);
                    closeQuietly(body);
                    closeQuietly(response);
                    VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), getRequest().getUrl(), StringDecryptor.decrypt(""), Integer.valueOf(getRequest().getPreloadSize()));
                    CacheManager.cancelCache(getRequest());
                }
            }
        };

        realCall.enqueue(callback);
    }

    /**
     * Close errors are swallowed so cleanup of the remaining resources still runs.
     */
    private void closeQuietly(Closeable resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (Exception ignored) {
            }
        }
    }

    public VideoInfo2 getRequest(){
        return request;
    }

    /**
     * Read only by the copy loop in onResponse.
     */
    public void setCanceled(boolean b) {
        cancelled = b;
    }

    /**
     * All three notifiers hold the PreloadCallback class lock while iterating, matching
     * addListener's locked add while running; null callbacks are skipped.
     */
    private void notifyCompleted(VideoInfo2 request, int statusCode){
        synchronized (PreloadCallback.class)
        {
            for (PreloadCallback callback : listeners)
            {
                if (callback != null){
                    callback.onSuccess(request, statusCode);
                }
            }
        }
    }

    private void notifyError(VideoInfo2 request, int statusCode, String message){
        synchronized (PreloadCallback.class)
        {
            for (PreloadCallback callback : listeners)
            {
                if (callback != null){
                    callback.onFailure(request, statusCode, message);
                }
            }
        }
    }

    private void notifyCanceled(VideoInfo2 request, int statusCode){
        synchronized (PreloadCallback.class)
        {
            for (PreloadCallback callback : listeners)
            {
                if (callback != null){
                    callback.onCanceled(request, statusCode);
                }
            }
        }
    }

    /**
     * A failed rename is only logged and leaves the bytes in the temp file.
     */
    private void renameTempFile() {
        try {
            if (!tempFile.renameTo(cacheFile)) {
                throw new IOException(StringDecryptor.decrypt("") + tempFile + StringDecryptor.decrypt("") + cacheFile + StringDecryptor.decrypt(""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            VideoLog.verbose(StringDecryptor.decrypt(""), e.getMessage());
        }
    }
}

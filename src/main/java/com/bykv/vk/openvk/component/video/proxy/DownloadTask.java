/*
 * Downloads a media file into a local cache file, resuming from the bytes already on disk and
 * stopping at an optional size limit. run() holds the cache key acquired for the whole download,
 * tries URLs from the rotator until one succeeds, records the elapsed time and notifies the
 * listener. Each attempt checks the stored response info to skip complete files and to reject a
 * response whose total length differs from the stored one. While bytes arrive, it wakes threads
 * waiting on lock if a request is attached and updates progress; cache-file errors and size
 * mismatches stop further URLs and are kept for callers.
 */
package com.bykv.vk.openvk.component.video.proxy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bykv.vk.openvk.component.video.cache.proxy.exception.CancelledException;
import com.bykv.vk.openvk.component.video.cache.proxy.error.SizeMismatchException;
import com.bykv.vk.openvk.component.video.cache.proxy.error.ResponseException;
import com.bykv.vk.openvk.component.video.cache.proxy.response.HttpResponse;
import com.bykv.vk.openvk.component.video.cache.db.CachedResponse;
import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.cache.file.AbstractFileCache;
import com.bykv.vk.openvk.component.video.util.HttpUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

public class DownloadTask extends BaseTask{
    /**
     * Byte limit for this key; zero or negative means no limit.
     */
    private final int maxSize;
    private final Listener finishListener;
    /**
     * Set when the cache file fails; volatile so a thread calling getError() after completion sees
     * it.
     */
    private volatile RandomAccessCache.FileException error;
    private volatile SizeMismatchException exception;
    /**
     * lock is this task itself and is notified as bytes are written for an attached request;
     * writeLock is whatever tag the builder held.
     */
    public final Object lock, writeLock;

    public DownloadTask(Builder builder) {
        super(builder.dataSource, builder.storage);
        this.maxSize = builder.maxSize;
        this.finishListener = builder.listener;
        this.lock = this;
        this.url = builder.url;
        this.cacheKey = builder.key;
        this.headers = builder.headers;
        this.rangeProvider = builder.rangeProvider;
        this.request = builder.request;
        this.writeLock = builder.tag;
    }

    /**
     * Tries URLs in rotator order until one downloadRange call returns normally, which includes
     * early returns for a complete file or no response. A bad response marks the URL slow and a
     * socket timeout marks it failed before the next URL is tried; a cache-file error or size
     * mismatch is stored and ends the loop; any other throwable ends it silently.
     */
    private boolean download() throws CancelledException {
        boolean result = false;
        while (rangeProvider.hasNext()) {
            throwIfCancelled();
            UrlRotator.UrlItem url = rangeProvider.next();
            try {
                downloadRange(url);
                result = true;
                break;
            } catch (ResponseException e) {
                url.markSlow();
                onError(isFromNetwork(), this.url, e);
            } catch (IOException e) {
                if (e instanceof SocketTimeoutException) {
                    url.markFailed();
                }
                // Errors raised after cancellation are not reported.
                if (!isCancelled()) {
                    onError(isFromNetwork(), this.url, e);
                }
            } catch (RandomAccessCache.FileException e) {
                error = e;
                result = false;
                onError(isFromNetwork(), this.url, e);
                break;
            } catch (SizeMismatchException e) {
                exception = e;
                result = false;
                break;
            } catch (Throwable e) {
                break;
            }
        }
        return result;
    }

    public RandomAccessCache.FileException getError() {
        return error;
    }

    public SizeMismatchException getException() {
        return exception;
    }

    /**
     * offset is the current file length, so a resumed download asks only for the missing part.
     * Example: 300000 bytes on disk with maxSize 1000000 passes 300000 and 1000000 to
     * buildRequest; with 1000000 already on disk it returns without a request.
     */
    private void downloadRange(UrlRotator.UrlItem url) throws IOException, RandomAccessCache.FileException, CancelledException, SizeMismatchException {
        HttpResponse response = null;
        RandomAccessCache output = null;
        boolean shouldCancel = true;
        File file = source.getFile(cacheKey);
        long offset = file.length();
        if (maxSize > 0 && offset >= maxSize) {
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + cacheKey + StringDecryptor.decrypt("") + offset + StringDecryptor.decrypt("") + maxSize);
            }
            return;
        }
        int sourceType = getSourceType();
        int contentLength = 0;
        CachedResponse info = cache.load(cacheKey, sourceType);
        // If the stored total length is already reached, the file is complete and no request is
        // made; missing info always proceeds.
        if (!(info == null || offset < info.totalLength)) {
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + cacheKey);
            }
            return;
        }
        int position = (int) offset;
        int endPoint = maxSize;
        throwIfCancelled();
        response = this.buildRequest(url, position, endPoint, StringDecryptor.decrypt(""));
        // This return happens before the try, so the finally block does not run and the task is
        // not cancelled.
        if (response == null) {
            return;
        }

        try {
            throwIfCancelled();
            // Returns a message when the response is unusable; the second argument is true only
            // when no request is attached and preloading is enabled.
            String errorMsg = HttpUtils.checkResponseError(response, request == null && CacheConfig.preloadEnabled, true);
            if (errorMsg != null) {
                throw new ResponseException(errorMsg + StringDecryptor.decrypt("") + this.url + StringDecryptor.decrypt("") + url);
            } else {
                int totalLength = HttpUtils.parseTotalLength(response);
                // The stored total must equal this response's total, otherwise appending would
                // combine bytes counted against two different lengths; download() keeps the
                // exception and tries no other URL.
                if (!(info == null || info.totalLength == totalLength)) {
                    if (CacheConfig.debug) {
                        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + info.totalLength + StringDecryptor.decrypt("") + totalLength + StringDecryptor.decrypt("") + cacheKey);
                    }
                    throw new SizeMismatchException(StringDecryptor.decrypt("") + info.totalLength + StringDecryptor.decrypt("") + totalLength + StringDecryptor.decrypt("") + this.url + StringDecryptor.decrypt("") + url + StringDecryptor.decrypt("") + info.url);
                }
                // Saves this response's info and reloads it to get a total for progress;
                // contentLength stays 0 if the reload yields null.
                HttpUtils.obtainCachedResponse(response, this.cache, this.cacheKey, sourceType);
                info = cache.load(this.cacheKey, sourceType);
                if (info != null) {// 返回结构，可能执行后返回null
                    contentLength = info.totalLength;
                }
                InputStream inputStream = response.getInputStream();
                boolean shouldKeepOriginal = CacheConfig.enabled;
                output = new RandomAccessCache(file, StringDecryptor.decrypt(shouldKeepOriginal ? "" : ""));
                output.setLength(offset);
                if (CacheConfig.debug) {
                    Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + offset);
                }

                byte[] buffer = new byte[8192];
                while (true) {
                    int len = inputStream.read(buffer);
                    // End of stream is the only normal completion: shouldCancel is cleared so
                    // finally does not cancel, and finish() is called.
                    if (len < 0) {
                        shouldCancel = false;
                        this.finish();
                        if (CacheConfig.debug) {
                            Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                        return;
                    }
                    throwIfCancelled();
                    if (len > 0) {
                        output.write(buffer, 0, len);
                        position += len;
                        // Waiting readers are woken only when a request is attached.
                        if (request != null) {
                            synchronized (this.lock) {
                                this.lock.notifyAll(); // 唤醒等待数据的读取线程
                            }
                        }

                        this.bytesDownloaded.addAndGet(len);
                        this.updateProgress(contentLength, position);
                    }
                    // Reaching maxSize stops reading without finish(), and shouldCancel stays
                    // true, so finally cancels the task.
                    if (this.maxSize > 0 && position >= this.maxSize) {
                        if (CacheConfig.debug) {
                            Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position + StringDecryptor.decrypt("") + this.maxSize);
                        }
                        break;
                    }
                    throwIfCancelled();
                }
            }
        } finally {
            HttpUtils.closeQuietly(response.getInputStream());
            if (output != null) {
                output.close();
            }
            // Every exit except end of stream, including exceptions and the size limit, cancels
            // the task.
            if (shouldCancel) {
                cancel();
                if (CacheConfig.debug) {
                    Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }

            }
        }
    }

    @Override
    public void run() {
        // The key is always released after download(), since any throwable from it is swallowed.
        source.acquire(cacheKey);
        long startTime = SystemClock.elapsedRealtime();
        try {
            download();
        } catch (Throwable ignored) {
        }
        elapsedTime.set(SystemClock.elapsedRealtime() - startTime);
        source.release(cacheKey);
        // The listener runs on the download thread after release and can read getError() and
        // getException().
        if (finishListener != null) {
            finishListener.onFinish(this);
        }
    }

    public interface Listener {
        void onFinish(DownloadTask task);
    }

    /**
     * build() requires a data source, storage, url, key and range provider, and the matching
     * setters reject empty or null values; headers, listener, request, tag and maxSize are
     * optional.
     */
    public static final class Builder {

        public String key;
        public String url;
        public UrlRotator rangeProvider;
        public List<HttpRequest.HttpHeader> headers;
        public Listener listener;
        public AbstractFileCache dataSource;
        public SqlCacheStore storage;
        public HttpRequest request;
        public int maxSize;
        public Object tag;


        public Builder setUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.url = url;
            return this;
        }

        public Builder setKey(String key) {
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.key = key;
            return this;
        }

        public Builder setRangeProvider(UrlRotator provider) {
            if (provider == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            rangeProvider = provider;
            return this;
        }

        public Builder setDataSource(AbstractFileCache dataSource) {
            if (dataSource == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.dataSource = dataSource;
            return this;
        }

        public Builder setStorage(SqlCacheStore storage) {
            if (storage == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.storage = storage;
            return this;
        }

        public Builder setHeaders(List<HttpRequest.HttpHeader> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRequest(HttpRequest request) {
            this.request = request;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadTask build() {
            if (dataSource == null || storage == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || rangeProvider == null) {
                throw new IllegalArgumentException();
            }
            return new DownloadTask(this);
        }
    }
}

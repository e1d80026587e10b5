/*
 * Base for proxy video tasks: it builds ranged HTTP requests for a cache source and reports
 * download progress to a listener. The atomic state moves from 0 to either 1 (cancelled) or 2
 * (finished), never both, and subclasses check it through throwIfCancelled. buildRequest reads the
 * volatile fields headers, request and interrupted, so they must be set before it is called; the
 * presence of request decides whether preload or proxy-server endpoints are used. updateProgress
 * posts only increasing percentages to the main thread.
 */
package com.bykv.vk.openvk.component.video.proxy;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.cache.proxy.exception.CancelledException;
import com.bykv.vk.openvk.component.video.cache.proxy.listener.ProgressListener;
import com.bykv.vk.openvk.component.video.cache.proxy.response.HttpClient;
import com.bykv.vk.openvk.component.video.cache.proxy.net.HttpFactory;
import com.bykv.vk.openvk.component.video.cache.proxy.response.HttpResponse;
import com.bykv.vk.openvk.component.video.cache.proxy.response.ResponseMeta;
import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.cache.file.AbstractFileCache;
import com.bykv.vk.openvk.component.video.cache.file.FileCache;
import com.bykv.vk.openvk.component.video.util.HttpUtils;

import app.strings.StringDecryptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseTask implements Task {

    public final SqlCacheStore cache;
    public final AtomicInteger bytesDownloaded = new AtomicInteger();
    public final AtomicLong elapsedTime = new AtomicLong();
    /**
     * One-shot flag: buildRequest clears it and returns null instead of executing the request.
     */
    public volatile boolean interrupted = false;
    public volatile String cacheKey;
    public volatile String url;
    public volatile AbstractFileCache source;
    public volatile List<HttpRequest.HttpHeader> headers;
    public volatile UrlRotator rangeProvider;
    public volatile HttpRequest request;
    public ProgressListener listener;
    public final long taskId = ID_GENERATOR.incrementAndGet();
    /**
     * Shared by all tasks, so each task gets a distinct increasing taskId starting at 1.
     */
    private static final AtomicLong ID_GENERATOR = new AtomicLong();
    // 0 = 进行中, 1 = 已取消, 2 = 已完成
    private final AtomicInteger state = new AtomicInteger(0);
    /**
     * Highest percentage already posted; starting at -1 lets a first value of 0 be reported.
     */
    private int lastProgress = -1;

    public BaseTask(AbstractFileCache dataSource, SqlCacheStore cache) {
        this.source = dataSource;
        this.cache = cache;
    }

    /**
     * 是否被取消
     */
    public boolean isCancelled() {
        return state.get() == 1;
    }

    /**
     * 标记任务已完成
     */
    public void finish() {
        // Succeeds only from state 0, so a cancelled task can never become finished; cancel
        // behaves the same way in reverse.
        state.compareAndSet(0, 2);
    }

    /**
     * 是否已完成
     */
    public boolean isFinished() {
        return state.get() == 2;
    }

    /**
     * 如果取消则抛出CancelledException异常
     */
    public void throwIfCancelled() throws CancelledException {
        if (isCancelled()) {
            throw new CancelledException();
        }
    }

    /**
     * With a request the value comes from its params.cacheEnabled; without one it is 1 only when
     * the source is a FileCache, else 0.
     */
    public int getSourceType() {
        if (request != null) {
            return request.params.cacheEnabled;
        }
        return (source instanceof FileCache) ? 1 : 0;
    }

    public boolean isFromNetwork() {
        return getSourceType() == 1;
    }

    /**
     * 取消任务
     */
    public void cancel() {
        state.compareAndSet(0, 1);
    }

    /**
     * Returns null without any network call when interrupted was set, so callers must handle a
     * null response.
     */
    public HttpResponse buildRequest(UrlRotator.UrlItem item, int start, int end, String method) throws IOException {
        HttpClient client = HttpFactory.getInstance().getClient();
        ResponseMeta callable = new ResponseMeta();
        HashMap<String, String> headers = new HashMap<>();
        callable.url = item.url;
        callable.type = 0;
        // The method is matched case-insensitively against one fixed name; a match sets type 4,
        // anything else keeps 0.
        if (StringDecryptor.decrypt("").equalsIgnoreCase(method)) {
            callable.type = 4;
        }
        List<HttpRequest.HttpHeader> requestHeaders = this.headers;
        if ((requestHeaders != null) && !requestHeaders.isEmpty()) {
            for (HttpRequest.HttpHeader header : requestHeaders) {
                // Caller headers whose names match any of four fixed names are dropped; all others
                // are copied.
                if (!StringDecryptor.decrypt("").equalsIgnoreCase(header.name)
                        && !StringDecryptor.decrypt("").equalsIgnoreCase(header.name)
                        && !StringDecryptor.decrypt("").equalsIgnoreCase(header.name)
                        && !StringDecryptor.decrypt("").equalsIgnoreCase(header.name)) {
                    headers.put(header.name, header.value);
                }
            }
        }
        String range = HttpUtils.buildRangeHeader(start, end);
        // When buildRangeHeader gives null, no range header is sent.
        if (range != null) {
            headers.put(StringDecryptor.decrypt(""), range);
        }
        if (CacheConfig.forceOffline) {
            headers.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }

        PreloadManager preloadManager = PreloadManager.getInstance();
        VideoProxyServer proxyServer = VideoProxyServer.getInstance();

        Endpoint primary = null;
        Endpoint secondary = null;
        // A null request marks a preload task, which takes its endpoints from PreloadManager
        // instead of VideoProxyServer.
        boolean isPreload = request == null;
        if (isPreload) {
            primary = preloadManager.getDefaultConfig();
            secondary = preloadManager.getConfig();
        } else {
            primary = proxyServer.getPrimaryEndpoint();
            secondary = proxyServer.getSecondaryEndpoint();
        }

        if ((primary != null) || (secondary != null)) {
            if (primary != null) {
                // Each endpoint resolves a host from the item's sequence; a missing endpoint
                // leaves that host unset.
                callable.primaryHost = primary.resolve(item.sequence);
            }
            if (secondary != null) {
                callable.secondaryHost = secondary.resolve(item.sequence);
            }
        }
        callable.headers = headers;
        if (interrupted) {
            interrupted = false;
            return null;
        } else {
            return client.execute(callable);
        }
    }

    public void onError(Boolean fromNetwork, String url, @NonNull Throwable throwable) {
    }

    public void updateProgress(int fileLength, int writeLength) {
        if (fileLength <= 0 || writeLength < 0) {
            return;
        }
        int mode = CacheConfig.mode;
        int sourceType = getSourceType();
        // Mode 1 always reports, mode 2 reports only when getSourceType is 1, and any other mode
        // reports nothing.
        if (mode != 1 && (mode != 2 || sourceType != 1)) {
            return;
        }
        // For example writeLength 512 of fileLength 2048 gives 25; values over the length are
        // clamped to 100.
        int currentProgress = (int) (((float) writeLength) / fileLength * 100);
        if (currentProgress > 100) {
            currentProgress = 100;
        }
        // Locked so that concurrent writers post each percentage at most once and never a lower
        // one.
        synchronized (this) {
            if (currentProgress <= lastProgress) {
                return;
            }
            lastProgress = currentProgress;
        }
        // The listener runs on the main thread and is given the current rangeProvider.
        HttpUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(rangeProvider, lastProgress);
                }
            }
        });
    }
}

/*
 * Serves one proxied media request that arrives on a local socket. It parses the request, picks a
 * file cache, and then answers with either a response description alone or that description
 * followed by body bytes taken from the cached file or from the network. run opens the connection,
 * marks the cache key as in use, and hands a StreamWriter to processRequests, which tries URLs
 * from a UrlRotator until one attempt ends or a stopping error occurs. When the cached file is
 * incomplete, a background DownloadTask fills it while writeToCache streams it. Otherwise
 * downloadWithCache copies the network body to the socket and to a temp file. The writer's offset
 * is the position shared by all steps.
 */
package com.bykv.vk.openvk.component.video.proxy;

import android.os.SystemClock;
import android.util.Log;

import com.bykv.vk.openvk.component.video.cache.db.CachedResponse;
import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.cache.proxy.error.ProxyException;
import com.bykv.vk.openvk.component.video.cache.proxy.error.ResponseException;
import com.bykv.vk.openvk.component.video.cache.proxy.error.SizeMismatchException;
import com.bykv.vk.openvk.component.video.cache.proxy.error.StreamException;
import com.bykv.vk.openvk.component.video.cache.file.AbstractFileCache;
import com.bykv.vk.openvk.component.video.cache.proxy.response.HttpResponse;
import com.bykv.vk.openvk.component.video.util.HttpUtils;

import app.strings.StringDecryptor;
import app.task.PriorityFuture;
import app.task.PriorityTask;
import app.task.ThreadPools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class ProxyTask extends BaseTask {
    private final Socket socket;
    private final Listener listener3;
    /**
     * Cleared after a RandomAccessCache.FileException in processRequests, so later URL attempts
     * skip the cached file and handleCachedFile goes straight to downloadWithCache.
     */
    private volatile boolean cacheEnabled = true;
    /**
     * Background download that fills the cached file while writeToCache reads it. It is replaced
     * in writeToCache and cleared and cancelled by cancelCurrent.
     */
    private volatile DownloadTask downloader;
    private final PreloadManager manager;

    /**
     * strategy and cache are passed to BaseTask; manager is the shared PreloadManager instance,
     * which run and the download listener notify.
     */
    public ProxyTask(Builder builder) {
        super(builder.strategy, builder.cache);
        socket = builder.socket;
        listener3 = builder.listener;
        manager = PreloadManager.getInstance();
    }

    /**
     * Static accessor used by the anonymous DownloadTask listener in writeToCache to reach the
     * manager of the enclosing task.
     */
    public static PreloadManager getManager(ProxyTask task) {
        return task.manager;
    }

    /**
     * onTaskStart is called in run only after openConnection returns a writer, and onTaskEnd only
     * after the socket has been closed; a failed connection triggers neither.
     */
    public interface Listener {
        public void onTaskStart(ProxyTask task);

        public void onTaskEnd(ProxyTask task);
    }

    public final static class Builder {
        public SqlCacheStore cache;
        public Socket socket;
        public AbstractFileCache strategy;
        public Listener listener;

        /**
         * Rejects null at once, so build only has to check fields that were never set.
         */
        public Builder setCache(SqlCacheStore cache) {
            if (cache == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }

            this.cache = cache;
            return this;
        }

        public Builder setSocket(Socket socket) {
            if (socket == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.socket = socket;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * cache and socket must be set; listener may stay null, and strategy has no setter, so it
         * is only set by assigning the public field.
         */
        public ProxyTask build() {
            if (cache == null || socket == null) {
                throw new IllegalArgumentException();
            }
            return new ProxyTask(this);
        }
    }

    /**
     * Tracks the absolute byte position within the resource, starting at the request's start
     * offset, and lets the response description reach the socket at most once.
     */
    public static class StreamWriter {
        private final OutputStream out;
        private int offset;
        private boolean headerWritten;

        public StreamWriter(OutputStream out, int offset) {
            this.out = out;
            this.offset = offset;
        }

        public boolean isHeaderWritten() {
            return headerWritten;
        }

        /**
         * The offset grows only after a successful write, so it always counts body bytes actually
         * handed to the stream. An IOException becomes a StreamException, which makes
         * processRequests stop trying further URLs.
         */
        public void writeAndCount(byte[] buf, int off, int len) throws StreamException {
            try {
                out.write(buf, off, len);
                offset += len;
            } catch (IOException e) {
                throw new StreamException(e);
            }
        }

        /**
         * Calls after the first successful one are ignored, so a retry with another URL does not
         * resend the description. The offset is not advanced: a writer at 1000 that writes 300
         * description bytes stays at 1000.
         */
        public void writeOnce(byte[] buf, int off, int len) throws StreamException {
            if (!headerWritten) {
                try {
                    out.write(buf, off, len);
                    headerWritten = true;
                } catch (IOException e) {
                    throw new StreamException(e);
                }
            }
        }

        public int getOffset() {
            return offset;
        }
    }

    /**
     * Chosen by dispatch when the request method matches the name it tests. It writes only the
     * response description, built from stored metadata or from a fresh network response, and sends
     * no body.
     */
    private void writeFully(StreamWriter writer, UrlRotator.UrlItem urlItem)
            throws StreamException, IOException {
        CachedResponse response = cache.load(cacheKey, request.params.cacheEnabled);
        byte[] buf = readCachedBytes(response, writer, urlItem);
        // A null result means buildRequest gave no response; nothing is written, and dispatch
        // returns normally, which processRequests counts as success.
        if (buf == null) {
            return;
        }
        writer.writeOnce(buf, 0, buf.length);
    }

    /**
     * Serves from the cached file when it holds bytes past the writer offset, and downloads
     * otherwise. Example: file 500000, offset 200000 gives len 300000 and writeToCache; at offset
     * 500000 it falls through and downloads from 500000.
     */
    private void handleCachedFile(StreamWriter writer, UrlRotator.UrlItem urlItem)
            throws StreamException, IOException, ProxyException, SizeMismatchException,
            RandomAccessCache.FileException {
        if (cacheEnabled) {
            final File file = source.getFile(cacheKey);
            final long fileLen = file.length();
            final CachedResponse response = cache.load(cacheKey, request.params.cacheEnabled);
            final int offset = writer.getOffset();
            int len = (int) (fileLen - offset);
            if (fileLen > writer.getOffset()) {
                if (CacheConfig.debug) {
                    Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                            + (fileLen - offset));
                }
                logRange(true, len, response == null ? -1 : response.totalLength, (int) fileLen, offset);
                writeToCache(response, file, writer, urlItem);
                return;
            }
            logRange(false, len, response == null ? -1 : response.totalLength, (int) fileLen, offset);
        } else {
            // Caching was switched off after a file error, so this attempt goes to the network.
            logRange(false, 0, 0, 0, writer.getOffset());
        }
        downloadWithCache(writer, urlItem);
    }

    /**
     * Stops any background download started by writeToCache before fetching the range from the
     * writer offset to endOffset itself, so the two do not both fetch the same bytes.
     */
    private void downloadWithCache(StreamWriter writer, UrlRotator.UrlItem urlItem)
            throws StreamException, IOException, ProxyException, SizeMismatchException {
        cancelCurrent();
        final long costTimeBegin = SystemClock.elapsedRealtime();
        final int startOffset = writer.getOffset();
        final int bufferSize = 1024 * 8;// 8KB
        final HttpResponse response = buildRequest(urlItem, startOffset, request.params.endOffset,
                StringDecryptor.decrypt(""));
        // No response is treated like writeFully's null case: the method returns normally.
        if (response == null) {
            return;
        }

        RandomAccessCache cacheFile = null;
        int costDownloadBytes = 0;
        try {
            String msg = HttpUtils.checkResponseError(response, false, true);
            if (msg != null) {
                throw new ResponseException(msg + StringDecryptor.decrypt("") + url + StringDecryptor.decrypt("")
                        + urlItem);
            }
            final CachedResponse cachedResponse = cache.load(cacheKey, getSourceType());

            int totalLength = HttpUtils.parseTotalLength(response);
            // If stored metadata and the new response disagree on total length, a
            // SizeMismatchException is thrown, and processRequests then returns false without
            // trying other URLs.
            if (cachedResponse != null && cachedResponse.totalLength != totalLength) {
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                            + cachedResponse.totalLength + StringDecryptor.decrypt("") + totalLength + StringDecryptor.decrypt("")
                            + cacheKey);
                }
                throw new SizeMismatchException(StringDecryptor.decrypt("") + cachedResponse.totalLength
                        + StringDecryptor.decrypt("") + totalLength + StringDecryptor.decrypt("") + url + StringDecryptor.decrypt("")
                        + urlItem + StringDecryptor.decrypt("") + cachedResponse.etag);
            }
            // The description is built against the current offset; on a retry it is already
            // written and skipped.
            if (!writer.isHeaderWritten()) {
                String msg2 = HttpUtils.describeResponse(response, writer.getOffset());
                throwIfCancelled();
                byte[] buf = msg2.getBytes(HttpUtils.charset);
                writer.writeOnce(buf, 0, buf.length);
            }
            throwIfCancelled();
            final File tempFile = source.getTempFile(cacheKey);
            // The temp file is appended to only when its length reaches the writer offset, so new
            // bytes land contiguously. Example: a 4096-byte temp file with offset 8192 would leave
            // a gap, so it is not used.
            if (cacheEnabled && tempFile != null && tempFile.length() >= writer.getOffset()) {
                // Stores the response metadata for the key before body bytes are written to the
                // temp file.
                HttpUtils.obtainCachedResponse(response, cache, cacheKey,
                        request.params.cacheEnabled);
                try {
                    cacheFile = new RandomAccessCache(tempFile, StringDecryptor.decrypt(""));
                    cacheFile.seek(writer.getOffset());
                } catch (RandomAccessCache.FileException e) {
                    e.printStackTrace();
                    cacheFile = null;
                }
                if (CacheConfig.debug) {
                    Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                            + tempFile.length() + StringDecryptor.decrypt("") + writer.getOffset());
                }
            } else {
                if (CacheConfig.debug) {
                    Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                            + tempFile.length() + StringDecryptor.decrypt("") + writer.getOffset());
                }
            }
            // Reloaded after obtainCachedResponse may have stored metadata; total is 0 when none
            // exists and is passed to updateProgress.
            final CachedResponse current = cache.load(cacheKey, getSourceType());
            final int total = current == null ? 0 : current.totalLength;
            final byte[] chunk = new byte[bufferSize];
            final InputStream in = response.getInputStream();
            int len;
            // Reads until end of stream (-1). Zero-length reads write nothing, and cancellation is
            // checked before and after each chunk.
            while ((len = in.read(chunk)) >= 0) {
                throwIfCancelled();
                if (len > 0) {
                    writer.writeAndCount(chunk, 0, len);
                    costDownloadBytes += len;
                    if (cacheFile != null) {
                        try {
                            cacheFile.write(chunk, 0, len);
                        } catch (Throwable e) {
                            cacheFile.close();
                            if (CacheConfig.debug) {
                                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                                        + Log.getStackTraceString(e));
                            }
                            cacheFile = null;
                        }
                    }
                    updateProgress(total, writer.getOffset());
                }
                throwIfCancelled();
            }
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            finish();
        } finally {
            HttpUtils.closeQuietly(response.getInputStream());
            if (cacheFile != null) {
                cacheFile.close();
            }
            bytesDownloaded.addAndGet(costDownloadBytes);
            elapsedTime.addAndGet(SystemClock.elapsedRealtime() - costTimeBegin);
        }
    }

    /**
     * Parses the request from the socket, chooses the file cache by whether params.cacheEnabled is
     * 1, and fills the inherited fields used by later steps. It returns a writer at startOffset,
     * or null when no cache is configured or parsing fails.
     */
    private StreamWriter openConnection() {
        try {
            request = HttpRequest.parse(socket.getInputStream());
            final OutputStream out = socket.getOutputStream();
            final AbstractFileCache dataSource = request.params.cacheEnabled == 1 ? CacheConfig.cacheDirConfig : CacheConfig.cacheConfig;
            if (dataSource == null) {
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                }
                return null;
            }
            this.source = dataSource;
            this.url = request.params.sourceUrl;
            this.cacheKey = request.params.cacheName;
            this.rangeProvider = new UrlRotator(request.params.urlList);
            this.headers = request.headers;
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        + request.toString());
            }
            return new StreamWriter(out, request.params.startOffset);
        } catch (IOException e) {
            // On an I/O or parse error the socket is closed and the error is reported; source may
            // still be null here, so the first argument is null then.
            HttpUtils.closeSocket(socket);
            if (CacheConfig.debug) {
                Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
            }
            onError(source == null ? null : isFromNetwork(), url, e);
        } catch (HttpRequest.ParseException e) {
            HttpUtils.closeSocket(socket);
            if (CacheConfig.debug) {
                Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
            }
            onError(source == null ? null : isFromNetwork(), url, e);
        }
        return null;
    }

    /**
     * Reads the volatile field once and clears it before cancelling that snapshot, so a task
     * swapped in concurrently is not the one cancelled.
     */
    private void cancelCurrent() {
        final BaseTask task = downloader;
        downloader = null;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void run() {
        // A null writer means the request could not be served; run ends before the listener,
        // acquire, or the manager are involved.
        final StreamWriter writer = openConnection();
        if (writer == null) {
            return;
        }
        if (listener3 != null) {
            listener3.onTaskStart(this);
        }
        // acquire and the release below bracket all processing; release still runs after any
        // error, because every Throwable is caught.
        source.acquire(cacheKey);
        // When strategy is non-zero and the file is missing or shorter than the stored total, the
        // manager is told about this key; the call with null after processing clears it.
        if (CacheConfig.strategy != 0) {
            final CachedResponse response = cache.load(cacheKey, request.params.cacheEnabled);
            if (response == null || source.getFile(cacheKey).length() < response.totalLength) {
                manager.onNetworkChanged(isFromNetwork(), cacheKey);
            }
        }
        try {
            processRequests(writer);
        } catch (ProxyException e) {
            if (CacheConfig.debug) {
                Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
            }
        } catch (Throwable e) {
            if (CacheConfig.debug) {
                Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
            }
        }
        source.release(cacheKey);
        manager.onNetworkChanged(isFromNetwork(), null);
        // cancel also stops any background DownloadTask before the socket is closed.
        cancel();
        HttpUtils.closeSocket(socket);
        if (listener3 != null) {
            listener3.onTaskEnd(this);
        }
    }

    /**
     * Applies a per-error policy: some errors move on to the next URL, while StreamException and
     * SizeMismatchException stop the loop. The boolean result is ignored by run.
     */
    private boolean processRequests(StreamWriter writer) throws ProxyException {
        while (rangeProvider.hasNext()) {
            throwIfCancelled();
            UrlRotator.UrlItem urlItem = rangeProvider.next();
            try {
                dispatch(writer, urlItem);
                return true;
            } catch (ResponseException e) {
                // A bad response marks this URL slow, and the loop tries the next one.
                urlItem.markSlow();
                onError(isFromNetwork(), url, e);
            } catch (IOException e) {
                // Only timeouts mark the URL failed; other I/O errors just move on to the next
                // URL.
                if (e instanceof SocketTimeoutException) {
                    urlItem.markFailed();
                }
                // Errors raised while the task is being cancelled are only logged, not reported
                // through onError.
                if (isCancelled()) {
                    if (CacheConfig.debug) {
                        if (StringDecryptor.decrypt("").equalsIgnoreCase(e.getMessage())) {
                            Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        } else {
                            Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                        }
                    }
                } else {
                    onError(isFromNetwork(), url, e);
                }
            } catch (StreamException e) {
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                }
                return true;
            } catch (RandomAccessCache.FileException e) {
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                }
                // The cached file is unusable, so caching is turned off, and the next URL is
                // served through downloadWithCache.
                cacheEnabled = false;
                onError(isFromNetwork(), url, e);
            } catch (SizeMismatchException e) {
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                }
                return false;
            } catch (Exception e) {
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), Log.getStackTraceString(e));
                }
            }
        }
        return false;
    }

    /**
     * A request whose method matches the tested name gets only the description; every other
     * request gets the body.
     */
    private void dispatch(StreamWriter writer, UrlRotator.UrlItem urlItem)
            throws ProxyException, IOException, RandomAccessCache.FileException, StreamException, SizeMismatchException {
        if (StringDecryptor.decrypt("").equalsIgnoreCase(request.requestLine.method)) {
            writeFully(writer, urlItem);
        } else {
            handleCachedFile(writer, urlItem);
        }
    }

    /**
     * Uses stored metadata when present. Otherwise it fetches from offset 0 with no end (-1) only
     * to obtain and store metadata, then builds the description at the writer's offset.
     */
    private byte[] readCachedBytes(CachedResponse response, StreamWriter writer,
                                   UrlRotator.UrlItem urlItem) throws IOException {
        if (response != null) {
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            String msg = HttpUtils.describeCachedResponse(response, writer.getOffset());
            return msg.getBytes(HttpUtils.charset);
        }
        HttpResponse response2 = buildRequest(urlItem, 0, -1, StringDecryptor.decrypt(""));
        if (response2 == null) {
            return null;
        }
        try {
            String msg = HttpUtils.checkResponseError(response2, false, false);
            if (msg != null) {
                throw new ResponseException(msg + StringDecryptor.decrypt("") + url
                        + StringDecryptor.decrypt("") + urlItem);
            }
            response = HttpUtils.obtainCachedResponse(response2, cache, cacheKey,
                    request.params.cacheEnabled);
            if (CacheConfig.debug) {
                Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            msg = HttpUtils.describeCachedResponse(response, writer.getOffset());
            return msg.getBytes(HttpUtils.charset);
        } finally {
            // Only the headers of this response are used, so its body stream is closed unread.
            HttpUtils.closeQuietly(response2.getInputStream());
        }
    }

    private void logRange(boolean hitLocal, int has, int total, int fileLen, int offset) {
    }

    /**
     * Sends the description if needed, makes sure metadata exists, starts a background download if
     * the file is incomplete, then streams from the file up to the limit, waiting while the
     * download catches up.
     */
    private void writeToCache(CachedResponse response, File file, StreamWriter writer,
                              UrlRotator.UrlItem urlItem) throws IOException, StreamException, RandomAccessCache.FileException, ProxyException, SizeMismatchException {
        RandomAccessCache cacheFile = null;
        PriorityFuture future = null;
        try {
            if (!writer.isHeaderWritten()) {
                byte[] buf = readCachedBytes(response, writer, urlItem);
                throwIfCancelled();
                if (buf == null) {
                    return;
                }
                writer.writeOnce(buf, 0, buf.length);
            }
            // The description may have been sent earlier without metadata being stored.
            // readCachedBytes with null fetches and stores it; the returned bytes are discarded
            // because writeOnce already ran.
            if (response == null) {
                response = cache.load(cacheKey, request.params.cacheEnabled);
                if (response == null) {
                    if (CacheConfig.debug) {
                        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                    readCachedBytes(null, writer, urlItem);
                    response = cache.load(cacheKey, request.params.cacheEnabled);
                    if (response == null) {
                        throw new ResponseException(StringDecryptor.decrypt("") + url
                                + StringDecryptor.decrypt("") + urlItem);
                    }
                }
            }
            // A new downloader is started only when the file is shorter than the total and no live
            // downloader exists, so repeated attempts reuse the one already running.
            if (file.length() < response.totalLength) {
                final BaseTask task = this.downloader;
                if (task == null || task.isCancelled() || task.isFinished()) {
                    final DownloadTask duplicateTask = new DownloadTask.Builder()
                            .setDataSource(source)
                            .setStorage(cache)
                            .setUrl(url)
                            .setKey(cacheKey)
                            .setRangeProvider(new UrlRotator(urlItem.url))
                            .setHeaders(headers)
                            .setRequest(request)
                            .setListener(new DownloadTask.Listener() {
                                @Override
                                public void onFinish(DownloadTask task) {
                                    // Merges the download's statistics into this task and wakes
                                    // the streaming loop that waits on task.lock.
                                    bytesDownloaded.addAndGet(task.bytesDownloaded.get());
                                    elapsedTime.addAndGet(task.elapsedTime.get());
                                    synchronized (task.lock) {
                                        task.lock.notifyAll();
                                    }
                                    if (task.isFinished()) {
                                        getManager(ProxyTask.this).onNetworkChanged(isFromNetwork(), null);
                                    }
                                }
                            })
                            .build();
                    this.downloader = duplicateTask;
                    // The future is kept so the finally block can block on it after streaming
                    // ends.
                    future = new PriorityFuture(duplicateTask, null, 10, 1);
                    final PriorityFuture pending = future;
                    ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt("")) {
                        @Override
                        public void run() {
                            pending.run();
                        }
                    });
                    if (CacheConfig.debug) {
                        Log.e(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""));
                    }
                }
            }
            byte[] buf = new byte[1024 * 8];
            cacheFile = new RandomAccessCache(file, StringDecryptor.decrypt(""));
            cacheFile.seek(writer.getOffset());
            int len, limit;
            // Example: total 1000000 with endOffset 600000 gives limit 600000; with endOffset 0
            // the limit is 1000000.
            if (request.params.endOffset > 0) {
                limit = Math.min(response.totalLength, request.params.endOffset);
            } else {
                limit = response.totalLength;
            }

            while (writer.getOffset() < limit) {
                throwIfCancelled();
                // Reads bytes already present in the file. On a short read it checks the
                // downloader for errors, fails if no live downloader remains, and otherwise waits.
                if ((len = cacheFile.read(buf)) > 0) {
                    writer.writeAndCount(buf, 0, len);
                } else {
                    final DownloadTask duplicateTask = this.downloader;
                    if (duplicateTask != null) {
                        SizeMismatchException e = duplicateTask.getException();
                        if (e != null) {
                            throw e;
                        }
                        RandomAccessCache.FileException e2 = duplicateTask.getError();
                        if (e2 != null) {
                            throw e2;
                        }
                    }
                    // With no running download the file cannot grow, so a ResponseException makes
                    // processRequests try the next URL.
                    if (duplicateTask == null || duplicateTask.isCancelled() || duplicateTask.isFinished()) {
                        if (CacheConfig.debug) {
                            Log.e(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""));
                        }
                        throw new ResponseException(StringDecryptor.decrypt("") + url
                                + StringDecryptor.decrypt("") + urlItem);
                    }
                    throwIfCancelled();
                    // Wait for the background download to write more data into the file
                    synchronized (duplicateTask.lock) {
                        try {
                            duplicateTask.lock.wait(1000);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                throwIfCancelled();
            }
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        + writer.getOffset() + StringDecryptor.decrypt("") + limit);
            }
            finish();
        } finally {
            if (cacheFile != null) {
                cacheFile.close();
            }
            // Blocks on the background future started above; any Throwable it reports is printed
            // and not rethrown.
            if (future != null) {
                try {
                    future.get();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels this task and then any background DownloadTask it owns.
     */
    @Override
    public void cancel() {
        super.cancel();
        cancelCurrent();
    }
}

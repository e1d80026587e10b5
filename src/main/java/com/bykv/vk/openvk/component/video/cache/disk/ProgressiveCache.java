/*
 * Downloads one video into a local file while serving reads from that same file, so playback can
 * start before the download ends. If the finished file already exists, the constructor opens it.
 * Otherwise it opens the temp file, records its length as downloadedBytes and starts an
 * asynchronous GET whose body is appended after those bytes. The callback publishes contentLength,
 * which waitForSize polls. It writes chunks under lock, which readAt also takes while polling
 * until the requested position is on disk. Once the temp file reaches contentLength it is renamed
 * to the finished file and reopened.
 */
package com.bykv.vk.openvk.component.video.cache.disk;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.AppContext;
import com.bykv.vk.openvk.component.video.api.utils.VideoLog;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.core.utils.CacheFileUtils;

import app.http.core.ResponseBody;
import app.http.core.HttpCall;
import app.http.core.HttpCallback;
import app.http.core.HttpClient;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.RealHttpCall;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class ProgressiveCache implements CacheLayer {
    /**
     * Sentinel for not yet known; the download callback replaces it with the full length or with
     * -1 on failure.
     */
    private volatile long contentLength = -2147483648L;
    private final VideoInfo2 videoModel;
    private final Object  lock = new Object();
    private long downloadedBytes = 0L;
    /**
     * Never assigned in this class, so every failure path that copies it sets contentLength to -1.
     */
    private volatile long cachedLength = -1;
    private volatile boolean closed = false;
    private volatile boolean cacheComplete = false;
    /**
     * Shared by the download writer and readAt. Every write and every seek-and-read happens under
     * lock, so positioning by one never interleaves with the other.
     */
    private RandomAccessFile randomFile = null;
    private File cacheFile;
    private File partialFile;

    public ProgressiveCache(Context context, VideoInfo2 videoModel) {
        this.videoModel = videoModel;
        try {
            // cacheFile is the temp file being filled, and partialFile is the finished file it is
            // renamed to.
            this.cacheFile = CacheFileUtils.getTempFile(videoModel.getCacheDir(), videoModel.getFileName());
            this.partialFile = CacheFileUtils.getFile(videoModel.getCacheDir(), videoModel.getFileName());
            if (hasPartialFile()) {
                this.randomFile = new RandomAccessFile(partialFile, StringDecryptor.decrypt(""));
            } else {
                this.randomFile = new RandomAccessFile(cacheFile, StringDecryptor.decrypt(""));
            }
            // An existing finished file needs no network. Otherwise the download resumes after the
            // bytes already in the temp file: for example, 3000 bytes on disk makes
            // downloadedBytes 3000, and the body is written from offset 3000.
            if (!hasPartialFile()) {
                this.downloadedBytes = cacheFile.length();
                startDownload();
            }
        } catch (Throwable e)  {
            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), videoModel.getUrl(), StringDecryptor.decrypt(""));
        }
    }
    private boolean hasPartialFile() {
        return partialFile.exists();
    }
    private long getCurrentLength() {
        if (hasPartialFile()) {
            return partialFile.length();
        }
        return cacheFile.length();
    }

    private void renameToCache() throws IOException {
        synchronized (lock) {
            if (hasPartialFile()) {
                VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), videoModel.getUrl(), videoModel.getFileName());
                return;
            }
            try{
                if (!cacheFile.renameTo(partialFile)) {
                    throw new IOException(StringDecryptor.decrypt("") + cacheFile + StringDecryptor.decrypt("") + partialFile + StringDecryptor.decrypt(""));
                }
                // The old handle still points at the renamed file. It is replaced by a handle on
                // partialFile while lock is held, so no read runs in between.
                if (randomFile != null) {
                    randomFile.close();
                }

                randomFile = new RandomAccessFile(partialFile, StringDecryptor.decrypt(""));
                VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), videoModel.getFileName(), videoModel.getUrl());
            } catch (Throwable t) {
                t.printStackTrace();
                VideoLog.info(StringDecryptor.decrypt(""), t.getMessage());
            }
        }
    }

    @Override
    public long waitForSize() throws IOException {
        // With the finished file present, its length is the size and no waiting happens.
        if(hasPartialFile()) {
            contentLength= partialFile.length();
        }else {
            synchronized (lock) {
                int spentWaitTime = 0;
                // Nothing notifies lock, so the loop re-checks the volatile contentLength after
                // each 5 ms timed wait. The counter adds 15 per pass, and the method returns -1
                // once the counter exceeds 20000, which happens after 1334 passes.
                while (contentLength == -2147483648L) {
                    try {
                        VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        lock.wait(5);
                        spentWaitTime += 15;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        throw new IOException(StringDecryptor.decrypt(""));
                    }
                    if (spentWaitTime > 20000) {
                        return -1L;
                    }
                }
            }
        }

        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), contentLength);
        return contentLength;
    }

    public void startDownload() {
        HttpClient.Builder builder = null;
        // Starts from the shared client's settings when one is set, then overrides the three
        // timeouts with the model's values in milliseconds.
        if (AppContext.getHttpClient() != null) {
            builder = new HttpClient.Builder(AppContext.getHttpClient());
        } else {
            builder = new HttpClient.Builder();
        }
        builder.connectTimeout(videoModel.getConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.readTimeout(videoModel.getReadTimeout(), TimeUnit.MILLISECONDS);
        builder.writeTimeout(videoModel.getWriteTimeout(), TimeUnit.MILLISECONDS);

        HttpClient client = new HttpClient(builder);
        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), downloadedBytes, StringDecryptor.decrypt(""), videoModel.getFileName());
        // The header value embeds downloadedBytes. The response body is then treated as starting
        // at that offset.
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();requestBuilder.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + downloadedBytes + StringDecryptor.decrypt(""));
        requestBuilder.url(videoModel.getUrl());
        requestBuilder.get();
        HttpCall httpCall = client.newCall(requestBuilder.build());
        ((RealHttpCall) httpCall).enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                cacheComplete = false;
                contentLength = -1L;
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                if (response == null) {
                    cacheComplete = false;
                    contentLength = cachedLength;
                    return;
                }
                InputStream inputStream = null;
                ResponseBody hostState = null;
                try {
                    // An unsuccessful status leaves the body unread and sets contentLength to -1
                    // through cachedLength.
                    cacheComplete = response.isSuccessful();
                    if (!cacheComplete) {
                        cacheComplete = false;
                        contentLength = cachedLength;
                    } else {
                        hostState = response.body;
                    }
                    if (cacheComplete && hostState != null) {
                        // The expected total adds the bytes already on disk; for example, a
                        // 7000-byte body after 3000 cached bytes gives 10000.
                        contentLength = hostState.contentLength() + downloadedBytes;
                        inputStream = hostState.byteStream();
                    }

                    if (inputStream != null) {
                        byte[] bytes = new byte[8192];
                        long startWritePos = downloadedBytes;
                        long bufferLength = 0;
                        // bytes held in the buffer that are not yet written to the file
                        int bufferOffset = 0;
                        int readCount;
                        while ((readCount = inputStream.read(bytes, bufferOffset, 8192 - bufferOffset)) != -1) {
                            bufferOffset += readCount;
                            bufferLength += readCount;
                            // Flushes when the buffer is full or the last expected byte has
                            // arrived. For example, contentLength 20000 with downloadedBytes 0
                            // gives flushes of 8192 at offset 0, 8192 at offset 8192, then 3616 at
                            // offset 16384. Because flushes happen only at these points,
                            // bufferOffset reaches 8192 exactly when bufferLength is a multiple of
                            // 8192, so the requested read size never drops to zero.
                            boolean canWriteToFile = bufferLength % 8192 == 0 || bufferLength == contentLength - downloadedBytes;
                            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), canWriteToFile, StringDecryptor.decrypt(""), bufferOffset, StringDecryptor.decrypt(""), contentLength, StringDecryptor.decrypt(""), bufferLength, StringDecryptor.decrypt(""), downloadedBytes, StringDecryptor.decrypt(""), videoModel.getFileName(), StringDecryptor.decrypt(""), videoModel.getUrl());
                            if (canWriteToFile) {
                                synchronized (lock) {
                                    // Written under lock, which readAt holds while it checks the
                                    // file length and reads, so the two do not interleave.
                                    CacheFileUtils.writeToFile(randomFile, bytes, Long.valueOf(startWritePos).intValue(), bufferOffset, videoModel.getFileName());
                                    startWritePos += bufferOffset;
                                    bufferOffset = 0;
                                }
                            }
                        }
                        if (bufferOffset > 0) { // the stream ended within a buffer, before any expected length
                            synchronized (lock) {
                                CacheFileUtils.writeToFile(randomFile, bytes, Long.valueOf(startWritePos).intValue(), bufferOffset, videoModel.getFileName());
                                startWritePos += bufferOffset;
                            }
                        }
                        if (hostState.contentLength() < 0) { // unknown length: the end of the stream is the end of the file
                            contentLength = startWritePos;
                        }
                        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), downloadedBytes, StringDecryptor.decrypt(""), contentLength, StringDecryptor.decrypt(""), bufferLength, StringDecryptor.decrypt(""), bufferLength == contentLength - downloadedBytes, StringDecryptor.decrypt(""), videoModel.getUrl());
                    }
                } catch (Throwable t) {
                    // Any error mid-stream marks the download incomplete and sets contentLength to
                    // -1, so no rename happens.
                    cacheComplete = false;
                    contentLength = cachedLength;
                    t.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (hostState != null) {
                            hostState.close();
                        }
                        response.close();
                        // The rename needs both a successful response and a temp file whose length
                        // matches contentLength. A short or failed download stays in the temp
                        // file, and the next instance resumes from its length.
                        if (cacheComplete && cacheFile.length() == contentLength) {
                            renameToCache();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        try {
            // Reading at contentLength reports end of data at once.
            if (position == contentLength) {
                return -1;
            }
            int tryReadTime = 0;
            int havedRead = 0;
            // Polls under lock until position is on disk; wait(33) releases lock so the download
            // can write meanwhile. Each wait adds 33 to the counter, so after 607 waits (20031) a
            // SocketTimeoutException is thrown. Setting closed ends the loop, and the read returns
            // -1.
            while (!closed) {
                synchronized (lock) {
                    long cl = getCurrentLength();
                    if (position < cl) {
                        VideoLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position + StringDecryptor.decrypt(""));
                        randomFile.seek(position);
                        havedRead = randomFile.read(buffer, offset, size);
                    } else {
                        VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), position, StringDecryptor.decrypt(""), cl);
                        tryReadTime += 33;
                        lock.wait(33);
                    }
                }
                if (havedRead > 0) {
                    return havedRead;
                }
                if (tryReadTime >= 20000) {
                    throw new SocketTimeoutException();
                }

            }
            return -1;
        } catch (Throwable e) {
            // Any other Throwable, including an InterruptedException from wait, becomes an
            // IOException, so callers see only that type.
            throw e instanceof IOException ? (IOException) e : new IOException();
        }
    }

    @Override
    public void close() {
        try {
            // The handle is closed only once. closed is set even if closing fails, which stops any
            // readAt that is waiting.
            if (!closed) {
                randomFile.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        closed = true;
    }
}

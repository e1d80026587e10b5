/*
 * Downloads a URL to a local file with resume support: bytes build up in tempFile and, once its
 * size matches the expected total, it is renamed to finalFile. setPaths must run first to fill
 * both files. downloadSync and downloadAsync then share one flow: ask to start at the temp file's
 * current length, check whether the response honors that offset, append to or rewrite the temp
 * file in 16 KiB blocks, and check the final size. The static helpers read response headers to
 * detect a partial response, the body length and gzip encoding, and deleteFiles clears both files
 * on unrecoverable errors.
 */
package app.download.file;

import android.text.TextUtils;
import android.util.Log;

import app.download.DownloadCallback;
import app.download.DownloadInfo;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

import app.http.core.Headers;
import app.http.core.HttpCall;
import app.http.core.HttpCallback;
import app.http.core.HttpClient;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.RealHttpCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ResumableDownload extends BaseRequest {
    /**
     * Partial data is written here across attempts; its length is the resume offset for the next
     * request, so deleting it restarts from byte 0.
     */
    public File tempFile;
    /**
     * The completed download; a non-empty file here makes both download methods report success at
     * once without sending a request.
     */
    public File finalFile;

    public ResumableDownload(HttpClient client) {
        super(client);
    }

    /**
     * Treats the response as partial content if either of two header lookups equals its fixed
     * expected value, or if a third header starts with a fixed prefix. When the third header is
     * empty, a fourth is read instead. Callers use the result to choose between seeking to the
     * resume offset and truncating the temp file.
     */
    public static boolean isRangeResponse(Map<String, String> headers) {
        if (TextUtils.equals(headers.get(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""))) {
            return true;
        }
        if (TextUtils.equals(headers.get(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""))) {
            return true;
        }
        String contentRange = headers.get(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(contentRange)) {
            contentRange = headers.get(StringDecryptor.decrypt(""));
        }
        return contentRange != null && contentRange.startsWith(StringDecryptor.decrypt(""));
    }


    /**
     * Reads the first present of two header keys and parses it as a long. A missing or empty
     * value, or one Long.valueOf rejects, yields 0: "2048" gives 2048 and "12ab" gives 0. Callers
     * treat any result of 0 or below as an unknown length.
     */
    public static long parseContentLength(Map<String, String> headers) {
        String cl = null;
        if (headers.containsKey(StringDecryptor.decrypt(""))) {
            cl = headers.get(StringDecryptor.decrypt(""));
        } else if (headers.containsKey(StringDecryptor.decrypt(""))) {
            cl = headers.get(StringDecryptor.decrypt(""));
        }
        if (TextUtils.isEmpty(cl)) {
            return 0L;
        }
        long length = 0L;
        if (cl != null) {
            try {
                length = Long.valueOf(cl);
            } catch (Throwable ignored) {
            }
        }
        return length;
    }

    /**
     * True only when one header equals a fixed value exactly; both download methods then wrap the
     * body stream in a GZIPInputStream.
     */
    public static boolean isGzipEncoded(Map<String, String> header) {
        return TextUtils.equals(header.get(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
    }

    /**
     * Blocking variant. On success it returns a DownloadInfo whose cacheFile is finalFile. It
     * returns null for missing paths, a bad URL, an unsuccessful response, an offset mismatch, a
     * size mismatch, a failed rename or an I/O error.
     */
    public DownloadInfo downloadSync() {
        if (finalFile == null || tempFile == null) {
            return null;
        } else if (finalFile.exists() && finalFile.length() != 0L) {
            long now = System.currentTimeMillis();
            DownloadInfo result = new DownloadInfo(true, 200, StringDecryptor.decrypt(""), null, null, now, now);
            result.cacheFile = finalFile;
            return result;
        }

        final long tempFileLength = tempFile.length();
        // File.length is 0 for a missing temp file, so a first attempt asks to start at byte 0.
        long beginRange = tempFileLength < 0 ? 0 : tempFileLength;

        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.tag = requestId;

        // The header value is built from beginRange and added to the inherited headers map ahead
        // of the applyHeaders call below.
        headers.put(StringDecryptor.decrypt(""), LogFormatter.buildLongSuffix("", new StringBuilder(), beginRange, ""));

        if (TextUtils.isEmpty(url)) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return null;
        }
        try {
            requestBuilder.url(url);
        } catch (IllegalArgumentException e) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return null;
        }

        applyHeaders(requestBuilder);

        requestBuilder.get();
        final HttpCall call = client.newCall(requestBuilder.build());
        try {
            final HttpResponse response = ((RealHttpCall) call).execute();
            if (!response.isSuccessful()) {
                return null;
            }
            Map<String, String> headers = new HashMap<String, String>();
            Headers responseHeaders = response.headers;
            if (responseHeaders != null) {
                for (int i = 0; i < responseHeaders.size(); ++i) {
                    headers.put(responseHeaders.name(i), responseHeaders.value(i));
                }
            }
            DownloadInfo resultInfo = new DownloadInfo(response.isSuccessful(), response.code, response.message, headers, null, response.sentRequestAtMillis, response.receivedResponseAtMillis);

            // The body's own length is preferred; the headers are parsed only when the body
            // reports 0 or less.
            long contentLength = response.body.contentLength();
            if (contentLength <= 0) {
                contentLength = parseContentLength(headers);
            }

            long tempLength = this.tempFile.length();
            boolean isRanged = isRangeResponse(headers);
            // In a partial response the body covers only the missing tail, so adding the temp
            // length gives the full file size. With 1000 bytes on disk and a 500-byte body,
            // contentLength becomes 1500 and the expected range text is built from 1000 and 1499.
            // If the returned header lacks that text, both files are deleted and null is returned.
            if (isRanged) {
                if (contentLength > 0) {
                    contentLength += tempLength;
                }
                String range = headers.get(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(range)) {
                    String start = StringDecryptor.decrypt("") + tempLength + StringDecryptor.decrypt("") + (contentLength - 1);
                    if (TextUtils.indexOf(range, start) == -1) {
                        StringDecryptor.decrypt("");
                        String msg = StringDecryptor.decrypt("") + start + StringDecryptor.decrypt("") + range + StringDecryptor.decrypt("") + this.tempFile + StringDecryptor.decrypt("");

                        this.deleteFiles();
                        return null;
                    }
                }
            }
            // The temp file already holds the whole file, so it is renamed without reading the
            // body.
            if (contentLength > 0 && this.tempFile.exists() && this.tempFile.length() == contentLength) {
                boolean renameOk = this.tempFile.renameTo(this.finalFile);
                if (renameOk) {
                    resultInfo.cacheFile = this.finalFile;
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    return null;
                }
                return resultInfo;
            }

            RandomAccessFile file = null;
            long cursor;
            try {
                // A ranged response is appended at beginRange. Otherwise the server sent the whole
                // file, so the temp file is cut to 0 and rewritten from the start. If opening
                // fails, file stays null and cursor is 0.
                file = new RandomAccessFile(this.tempFile, StringDecryptor.decrypt(""));
                if (isRanged) {
                    file.seek(beginRange);
                    cursor = beginRange;
                } else {
                    file.setLength(0L);
                    cursor = 0L;
                }
            } catch (Throwable th) {
                cursor = 0L;
            }

            InputStream inputStream = null;
            try {
                inputStream = response.body.byteStream();
                // Wraps the stream only when the header says gzip and the stream is not already
                // decompressing, so data is never inflated twice.
                if (isGzipEncoded(headers) && !(inputStream instanceof GZIPInputStream)) {
                    inputStream = new GZIPInputStream(inputStream);
                }

                long total = 0L;
                byte[] buffer = new byte[1024 * 16];
                int len;
                int off = 0;
                // Each read fills the buffer from off onward. Since off is reset only at a flush,
                // it equals total modulo 16384 until the last block, so the buffer is exactly full
                // whenever total reaches a multiple of 16384. The second flush condition fires
                // when total reaches the bytes still expected, e.g. 500 for contentLength 1500 and
                // beginRange 1000.
                while ((len = inputStream.read(buffer, off, buffer.length - off)) != -1) {
                    total += len;
                    off += len;
                    // write out once a full block is buffered or the expected end is reached
                    final boolean notify = (total % (1024 * 16) == 0) || (total == contentLength - beginRange);
                    if (notify) {
                        // cursor holds the file offset of the next block, so each flush lands
                        // right after the previous one.
                        file.seek(cursor);
                        file.write(buffer, 0, off);
                        cursor += off;
                        off = 0;
                    }
                }

                // Writes whatever bytes are still buffered after the stream ends, such as the tail
                // of a body whose length was unknown.
                if (len != 0) {
                    file.seek(cursor);
                    file.write(buffer, 0, off);
                }

                // Without a verified total, the temp file's own length becomes the target, so any
                // non-empty result passes the size check below.
                if (!isRanged || contentLength <= 0) {
                    contentLength = this.tempFile.length();
                }

                // Only an exact size match is renamed to finalFile; otherwise null is returned and
                // the temp file is kept for a later resume.
                if (contentLength > 0 && this.tempFile.exists() && this.tempFile.length() == contentLength) {
                    boolean renameOk = this.tempFile.renameTo(this.finalFile);
                    if (renameOk) {
                        resultInfo.cacheFile = this.finalFile;
                    } else {
                        return null;
                    }
                    return resultInfo;
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    this.tempFile.length();

                    return null;
                }
            } catch (Throwable th) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                th.printStackTrace();
                // A ranged download keeps its partial temp file so the next call resumes from its
                // length; a full-body download is discarded.
                if (!isRanged) {
                    this.deleteFiles();
                }
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                    }
                }
                try {
                    file.close();
                } catch (Throwable th2) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
            }
        } catch (IOException e) {
            // Failures from execute or from the response setup remove both files, so the next
            // attempt starts from byte 0.
            e.printStackTrace();
            this.deleteFiles();
            return null;
        }
    }

    /**
     * Forwards progress to the callback, skipping a null one.
     */
    public void notifyProgress(long progress, long max, DownloadCallback callback) {
        if (callback != null) callback.onProgress(this, progress, max);
    }

    /**
     * Asynchronous variant of downloadSync with the same offset, validation and block-writing
     * rules; every outcome is reported through callback instead of a return value.
     */
    public void downloadAsync(DownloadCallback callback) {
        if (finalFile == null || tempFile == null) {
            callback.onFailure(this, new IOException(StringDecryptor.decrypt("")));
            return;
        } else if (finalFile.exists() && finalFile.length() != 0L) {
            final long now = System.currentTimeMillis();
            DownloadInfo result = new DownloadInfo(true, 200, StringDecryptor.decrypt(""), null, null, now, now);
            result.cacheFile = finalFile;
            callback.onSuccess(this, result);
            return;
        }

        final long tempFileLength = tempFile.length();
        final long startOffset = tempFileLength < 0 ? 0 : tempFileLength;

        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.tag = this.requestId;
        headers.put(StringDecryptor.decrypt(""), LogFormatter.buildLongSuffix("", new StringBuilder(), startOffset, ""));

        if (TextUtils.isEmpty(url)) {
            callback.onFailure(this, new IOException(StringDecryptor.decrypt("")));
            return;
        }
        try {
            requestBuilder.url(url);
        } catch (IllegalArgumentException e) {
            callback.onFailure(this, new IOException(StringDecryptor.decrypt("")));
            return;
        }

        applyHeaders(requestBuilder);

        requestBuilder.get();

        final HttpCall call = client.newCall(requestBuilder.build());
        ((RealHttpCall) call).enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall httpCall, IOException e) {
                if(callback != null) callback.onFailure(ResumableDownload.this, e);
                deleteFiles();
            }

            @Override
            public void onResponse(HttpCall httpCall, HttpResponse response) throws IOException {
                // Without a callback there is nowhere to report, so the body is left unread.
                if (callback == null) return;

                Map<String, String> headers = new HashMap<String, String>();
                Headers responseHeaders = response.headers;
                if (responseHeaders != null) {
                    for ( int i =0 ;i < responseHeaders.size(); ++i) {
                        headers.put(responseHeaders.name(i), responseHeaders.value(i));
                    }
                }
                DownloadInfo resultInfo = new DownloadInfo(response.isSuccessful(), response.code, response.message, headers, null, response.sentRequestAtMillis, response.receivedResponseAtMillis);

                // An unsuccessful HTTP response is passed to onSuccess, not onFailure; the
                // receiver must check the success flag in the DownloadInfo.
                if (!response.isSuccessful()) {
                    callback.onSuccess(ResumableDownload.this, resultInfo);
                    return;
                }

                long contentLength = response.body.contentLength();
                if (contentLength <= 0) {
                    contentLength = parseContentLength(headers);
                }


                // cursor stays 0 unless the response is ranged and the file opens, which matches
                // the truncation done for a full body.
                long cursor = 0L;
                boolean ok = isRangeResponse(headers);
                if (ok) {
                    if (contentLength > 0) {
                        contentLength += startOffset;
                    }
                    String range = headers.get(StringDecryptor.decrypt(""));
                    if (!TextUtils.isEmpty(range)) {
                        String start = StringDecryptor.decrypt("") + startOffset + StringDecryptor.decrypt("") + (contentLength - 1);
                        if (TextUtils.indexOf(range, start) == -1) {
                            deleteFiles();
                            callback.onFailure(ResumableDownload.this, new IOException(StringDecryptor.decrypt("") + start + StringDecryptor.decrypt("") + range + StringDecryptor.decrypt("") + tempFile + StringDecryptor.decrypt("")));
                            return;
                        }
                    }
                }

                // The temp file is already complete: it is renamed, 100 percent progress is
                // reported, then success.
                if (contentLength > 0 && tempFile.exists() && tempFile.length() == contentLength) {
                    boolean renameOk = tempFile.renameTo(finalFile);
                    if (renameOk) {
                        notifyProgress(contentLength, contentLength, callback);
                        resultInfo.cacheFile = finalFile;
                        callback.onSuccess(ResumableDownload.this, resultInfo);
                    } else {
                        callback.onFailure(ResumableDownload.this, new IOException(StringDecryptor.decrypt("")));
                    }
                    return;
                }


                RandomAccessFile file = null;
                InputStream inputStream = null;
                try {
                    try {
                        file = new RandomAccessFile(tempFile, StringDecryptor.decrypt(""));
                        if (ok) {
                            file.seek(startOffset);
                            cursor = startOffset;
                        } else {
                            file.setLength(0L);
                        }
                    } catch (Throwable th) {
                        cursor = 0L;
                    }

                    long total = 0L;
                    inputStream = response.body.byteStream();
                    if (isGzipEncoded(headers) && !(inputStream instanceof GZIPInputStream)) {
                        inputStream = new GZIPInputStream(inputStream);
                    }

                    byte[] buffer = new byte[1024 * 16];
                    int len;
                    int off = 0;
                    // Same block logic as downloadSync, plus a progress report after every read,
                    // counted from the resume point. With startOffset 1000 and 200 bytes read,
                    // progress is 1200 of 1500.
                    while ((len = inputStream.read(buffer, off, buffer.length - off)) != -1) {
                        total += len;
                        off += len;
                        final boolean notify = (total % (1024 * 16) == 0) || (total == contentLength - startOffset);
                        if (notify) {
                            file.seek(cursor);
                            file.write(buffer, 0, off);
                            cursor += off;
                            off = 0;
                        }
                        notifyProgress(startOffset + total, contentLength, callback);
                    }

                    if (len != 0) {
                        file.seek(cursor);
                        file.write(buffer, 0, off);
                    }

                    // As in downloadSync, an unverified total falls back to the temp file's own
                    // length.
                    if (!ok || contentLength <= 0) {
                        contentLength = tempFile.length();
                    }

                    if (contentLength > 0 && tempFile.exists() && tempFile.length() == contentLength) {
                        boolean renameOk = tempFile.renameTo(finalFile);
                        if (renameOk) {
                            notifyProgress(contentLength, contentLength, callback);
                            resultInfo.cacheFile = finalFile;
                            callback.onSuccess(ResumableDownload.this, resultInfo);
                        } else {
                            callback.onFailure(ResumableDownload.this, new IOException(StringDecryptor.decrypt("")));
                        }
                    } else {
                        // The failure message ends with whether the temp length matched the
                        // target.
                        callback.onFailure(ResumableDownload.this, new IOException(StringDecryptor.decrypt("") + (tempFile.length() == contentLength)));
                    }
                } catch (Throwable th) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    th.printStackTrace();
                    // Any error while reading or writing is reported with its message. Only a
                    // full-body download deletes its files, so a ranged one can resume.
                    callback.onFailure(ResumableDownload.this, new IOException(th.getMessage()));
                    if (!ok) {
                        deleteFiles();
                    }
                } finally {
                    // close streams
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th2) {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                        }
                    }
                    try {
                        file.close();
                    } catch (Throwable th2) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                    }
                }
            }
        });
    }

    /**
     * Prepares the two target files; it must be called before either download method, which
     * otherwise report failure at once.
     */
    public void setPaths(String savePath, String fileName) {
        File dir = new File(savePath);
        // A regular file at savePath is removed so the directory can be created in its place.
        if(dir.isFile()) dir.delete();
        if (!dir.exists()) dir.mkdirs();
        finalFile = new File(savePath, fileName);
        // The temp file sits in the same directory as the final file, under a name derived from
        // fileName by the LogFormatter helpers.
        tempFile = new File(savePath, LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(fileName))   );
    }

    /**
     * Each delete has its own try, so a failure on finalFile still lets tempFile be deleted.
     * Before setPaths, the null fields throw inside the try blocks and the errors are swallowed.
     */
    public final void deleteFiles() {
        try {
            finalFile.delete();
        } catch (Throwable th) {
        }
        try {
            tempFile.delete();
        } catch (Throwable th) {
        }
    }

}

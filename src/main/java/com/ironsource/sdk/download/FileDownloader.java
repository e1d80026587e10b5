/*
 * Downloads URLs into files on background threads and reports each outcome to an Android Handler
 * as a Message whose what holds a status code and whose obj is the target CacheFile. Each download
 * call starts a thread running DownloadRunnable, which makes sure the folder exists and runs
 * DownloadTask2. DownloadTask2 fetches with retries, saves the bytes to a temp file in the cache
 * subdirectory and renames that file into place. FileDownloader is a process-wide singleton whose
 * shared DownloadHandler carries results back to one listener.
 */
package com.ironsource.sdk.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ironsource.sdk.cache.CacheFile;
import com.ironsource.sdk.utils.IronSourceStorageUtils;
import com.ironsource.sdk.utils.Logger;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.Callable;

import app.strings.StringDecryptor;

public final class FileDownloader {
    private static FileDownloader instance;

    public final String cacheDir;
    private Thread worker;

    /**
     * Every download() call shares this handler. The no-argument Handler constructor binds it to
     * the Looper of the thread that first calls getInstance, so results arrive on that thread.
     */
    public DownloadHandler handler;

    private FileDownloader(String cacheDir) {
        this.cacheDir = cacheDir;

        handler = new DownloadHandler();
        // The subdirectory is deleted and then recreated, so each new instance starts with an
        // empty temp area and discards files left by an earlier instance.
        IronSourceStorageUtils.deleteFolder(getCacheDir());
        IronSourceStorageUtils.makeDir(getCacheDir());
    }

    /**
     * The cacheDir argument matters only on the first call, or on the first call after release;
     * later calls return the existing instance unchanged.
     */
    public static synchronized FileDownloader getInstance(String cacheDir) {
        if (instance == null) {
            instance = new FileDownloader(cacheDir);
        }
        return instance;
    }

    private String getCacheDir() {
        return IronSourceStorageUtils.buildAbsolutePathToDirInCache(cacheDir, StringDecryptor.decrypt(""));
    }

    /**
     * Detaching the listener makes pending messages get logged and dropped. Clearing the singleton
     * lets the next getInstance build a new downloader, which wipes the temp directory again.
     */
    public synchronized void release() {
        instance = null;

        if (handler != null) {
            handler.listener = null;
            handler = null;
        }
    }

    /**
     * Only the latest thread is remembered, so isRunning reflects this call and not an earlier
     * download that is still in progress.
     */
    public void download(CacheFile file, String sourceUrl) {
        DownloadRunnable downloader = new DownloadRunnable(file, sourceUrl, handler, getCacheDir());
        worker = new Thread(downloader);
        worker.start();
    }

    /**
     * Results go to the caller's handler instead of the shared one, and isRunning does not track
     * this thread.
     */
    public void downloadWithHandler(CacheFile file, String sourceUrl, Handler handler) {
        DownloadRunnable downloader = new DownloadRunnable(file, sourceUrl, handler, getCacheDir());
        new Thread(downloader).start();
    }

    public boolean isRunning() {
        return (worker != null && worker.isAlive());
    }

    public static final class DownloadRunnable implements Runnable {//download with retries.

        private final long maxAttempts = 3l;
        private String url;
        private String parentPath;
        private String fileName;
        private final String cacheDir;
        private long attempts;
        private Handler handler;

        public DownloadRunnable(CacheFile file, String url, Handler handler, String cacheDir) {
            this.url = url;
            // Only the parent path and name are kept; run rebuilds a CacheFile from them on the
            // worker thread.
            this.parentPath = file.getParent();
            this.fileName = file.getName();
            // This is always 3 here, so each runnable allows up to three fetches.
            this.attempts = maxAttempts;
            this.handler = handler;
            this.cacheDir = cacheDir;
        }

        @Override
        public void run() {
            CacheFile cacheFile = new CacheFile(parentPath, fileName);
            DownloadTask2 DownloadTask2 = null;
            Message message = new Message();

            // The message always carries the file, so the receiver knows which download a failure
            // belongs to.
            message.obj = cacheFile;

            // A null return from makeDir is treated as the folder being unavailable, and no fetch
            // is attempted.
            final String folder = IronSourceStorageUtils.makeDir(cacheFile.getParent());
            if (folder == null) {
                message.what = 1020; // folder could not be created
            } else {
                String fileName = cacheFile.getName();
                long retries = attempts;
                DownloadTask2 = new DownloadTask2(url, folder, fileName, retries, cacheDir);
                DownloadResult result = DownloadTask2.execute();
                // Only exactly 200 becomes 1016. Other 2xx or 3xx statuses and the task's own
                // error codes are sent as they are, so a 204 arrives as what 204 and
                // DownloadHandler reports it as a failure.
                message.what = (result.code == HttpURLConnection.HTTP_OK) // HTTP 1.1 Status-Code 200: "OK"
                        ? 1016 : result.code;
            }
            handler.sendMessage(message);

        }
    }

    public static final class DownloadTask2 implements Callable { // downloads with a specified number of retries.

        private String url;
        private String folder;
        private String fileName;
        private long retries;
        private String tempFolder;

        public DownloadTask2(String url, String folder, String fileName, long retries, String cacheDir) {
            this.url = url;
            this.folder = folder;
            this.fileName = fileName;
            this.retries = retries;
            this.tempFolder = cacheDir;
        }

        @Override
        public Object call() {
            return execute();
        }

        public DownloadResult execute() {
            DownloadResult result = null;
            // A retry count of 0 still gives one attempt.
            long attempts = (retries == 0) ? 1 : retries;
            // With three attempts, timeouts (1008) on the first two and a 200 on the third stop
            // the loop with data. Three timeouts leave code 1008 and no data, so nothing is
            // written.
            for (int attempt = 0; attempt < attempts; attempt++) {
                result = fetch(url, attempt);
                // retry only on timeout or network error
                if (result.code != 1008 && result.code != 1009) {
                    break;
                }
            }
            // Data exists only when fetch got a 2xx or 3xx response, so a failed fetch skips the
            // file write and keeps its fetch code.
            if (result != null && result.data != null) {
                final String outputPath = folder + File.separator + fileName;
                // The bytes are first saved under a temp path in the cache subdirectory and only
                // then renamed to the output path.
                final String tempPath = tempFolder + File.separator + StringDecryptor.decrypt("") + fileName;
                int code = 1018;
                try {
                    // A save error replaces the HTTP code: 0 from saveFile gives 1006, a failed
                    // rename 1020, FileNotFoundException 1018, other exceptions 1009 and Errors
                    // 1019.
                    if (IronSourceStorageUtils.saveFile(result.data, tempPath) == 0) {
                        result.code = 1006;
                    } else if (!IronSourceStorageUtils.renameFile(tempPath, outputPath)) {
                        result.code = 1020;
                    }
                } catch (FileNotFoundException e) {
                    result.code = code;
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Logger.i(StringDecryptor.decrypt(""), e.getMessage());
                    }
                    code = 1009;
                    result.code = code;
                } catch (Error e) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Logger.i(StringDecryptor.decrypt(""), e.getMessage());
                    }
                    code = 1019;
                    result.code = code;
                }
            }
            return result;
        }

        private DownloadResult fetch(String filePath, int attempt) {
            DownloadResult result = new DownloadResult();
            int code = 1009;
            if (TextUtils.isEmpty(filePath)) {
                result.url = filePath;
                result.code = 1007; // empty url
                return result;
            }
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(filePath);
                // toURI makes a URL that parses but breaks URI syntax fail with
                // URISyntaxException, which maps to 1010.
                url.toURI();
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(StringDecryptor.decrypt(""));
                // Connect and read timeouts raise SocketTimeoutException, which maps to 1008, a
                // code that execute retries.
                connection.setConnectTimeout(5000); //5s
                connection.setReadTimeout(5000); //5s
                connection.connect();

                int responseCode = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);
                if (responseCode >= 200 && responseCode < 400) { //200 range: no issues; 300 range: redirect.
                    inputStream = IronSourceNetworkBridge.urlConnectionGetInputStream(connection);
                    result.data = readBytes(inputStream);
                    code = responseCode;
                } else {
                    code = 1011; //status codes with errors
                    Logger.i(StringDecryptor.decrypt(""), (new StringBuilder(StringDecryptor.decrypt("")).append(responseCode)
                            .append(StringDecryptor.decrypt("")).append(filePath).append(StringDecryptor.decrypt("")).append(attempt).toString()));
                }
            } catch (MalformedURLException e) {
                code = 1004;
            } catch (URISyntaxException e) {
                code = 1010;
            } catch (SocketTimeoutException e) {
                code = 1008;
            } catch (FileNotFoundException e) {
                code = 1018;
            } catch (Exception e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Logger.i(StringDecryptor.decrypt(""), e.getMessage());
                }
                code = 1009;
            } catch (Error e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Logger.i(StringDecryptor.decrypt(""), e.getMessage());
                }
                code = 1019;
            } finally {
                // Cleanup errors are printed and ignored, so they never change the code already
                // chosen.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (connection != null) {
                        IronSourceNetworkBridge.httpUrlConnectionDisconnect(connection);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            result.url = filePath;
            result.code = code;
            return result;
        }

        /**
         * Reads the whole stream into memory in 8 KB chunks until read returns -1.
         */
        private static byte[] readBytes(InputStream inputStream) throws IOException {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byteBuffer.flush();
            return byteBuffer.toByteArray();
        }
    }

    /**
     * code holds either an HTTP status or one of the downloader's own codes; data stays null
     * unless the fetch got a 2xx or 3xx response.
     */
    public static final class DownloadResult {
        public String url;
        public int code;
        public byte[] data;
    }
}

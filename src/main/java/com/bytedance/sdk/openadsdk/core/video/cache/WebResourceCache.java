/*
 * Caches ad web resource bundles on disk and serves them to a WebView. preload downloads a zip for
 * a video URL, extracts it into the resource directory, and then loads the decrypted JSON index
 * from the folder named by that URL's digest into jsonCache. loadExistingEntries does the same
 * index load for folders already on disk when the cache starts. shouldInterceptRequest maps a page
 * request to a file in that folder and serves it only when the file's digest matches its index
 * entry. Lookups return nothing until the startup scan has set initialized, and every outcome is
 * reported through CacheEventReporter.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CoreConfig;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import app.download.DownloadCallback;
import app.download.DownloadInfo;
import app.download.file.BaseRequest;
import app.download.file.ResumableDownload;
import app.log.LogFormatter;
import app.log2.AppUtils;
import app.log2.DigestUtils;
import app.log2.LocaleResolver;
import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;
import lib.crypto.CryptoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 预加载资源缓存模块
 */
public class WebResourceCache {
    private static volatile WebResourceCache sInstance;
    /**
     * Per-request timestamps: an entry is added when preload starts and removed when the download
     * succeeds or fails, or when the content turns out to be present already.
     */
    private Map<AdRequestInfo, CacheTiming> timings = Collections.synchronizedMap(new HashMap<AdRequestInfo, CacheTiming>());
    /**
     * Index JSON keyed by the cache folder name, which is the digest of the video URL; each value
     * maps a relative resource path to the expected digest of that file.
     */
    private Map<String, JSONObject> jsonCache = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    /**
     * Set by the startup scan; while false, isAdCached returns false and shouldInterceptRequest
     * returns null.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * URLs with a download in flight, so a repeated preload for the same URL does not start a
     * second download.
     */
    private Set<String> loadingUrls = Collections.synchronizedSet(new HashSet<String>());
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled lazily by getCacheRoot and reused after that.
     */
    private String cacheRootPath;

    private WebResourceCache() {
    }

    /**
     * 获取资源缓存单例
     */
    public static WebResourceCache getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (WebResourceCache.class) {
                if (sInstance == null) {
                    sInstance = new WebResourceCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 扫描缓存子目录，将所有已缓存广告的 json 信息加载到内存中。
     * 加载完成后再次调用无效。
     */
    public void loadExistingEntries() {
        if (initialized.get()) {
            return;
        }
        // The scan runs on the general thread pool at priority 5, so the caller returns at once.
        ThreadPools.executeGeneralWithPriority(new PriorityTask(StringDecryptor.decrypt("")) {
            @Override
            public void run() {
                try {
                    String resDirPath = WebResourceCache.this.createResourceDir();
                    if (!TextUtils.isEmpty(resDirPath)) {
                        File resDir = new File(resDirPath);
                        if (resDir.exists() && resDir.isDirectory()) {
                            File[] entries = resDir.listFiles();
                            if (entries != null) {
                                for (File entry : entries) {
                                    try {
                                        // Each child of the resource directory is treated as one
                                        // ad's folder; a folder whose index cannot be read is
                                        // skipped without stopping the scan.
                                        File jsonFile = WebResourceCache.this.findIndexFile(entry);
                                        WebResourceCache.this.readEntry(jsonFile, true);
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Set even when the scan threw, so lookups are enabled after one attempt, whatever
                // its result.
                WebResourceCache.this.initialized.set(true);
            }
        }, 5);
    }

    public interface CacheCallback {
        void onResult(boolean success);
    }

    /**
     * Millisecond timestamps for one preload; fields that are never set stay 0, so a duration can
     * come out as a raw timestamp or as 0.
     */
    public static class CacheTiming {
        public long startTime;
        public long endTime;
        public long downloadStart;
        public long downloadEnd;

        private CacheTiming() {
        }

        public long getTotalDuration() {
            return this.endTime - this.startTime;
        }

        /**
         * In preload the download fields bracket the zip extraction, so this is the extraction
         * time: start 1000 and end 1250 give 250.
         */
        public long getDownloadDuration() {
            return this.downloadEnd - this.downloadStart;
        }

        public CacheTiming setDownloadStart(long downloadStart) {
            this.downloadStart = downloadStart;
            return this;
        }

        public CacheTiming setDownloadEnd(long downloadEnd) {
            this.downloadEnd = downloadEnd;
            return this;
        }

        public CacheTiming setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public CacheTiming setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }
    }

    /**
     * 资源缓存总目录
     */
    private String getCacheRoot() {
        // On an exception the path stays null, the error is logged, null is returned, and the next
        // call tries again.
        if (TextUtils.isEmpty(this.cacheRootPath)) {
            try {
                Context context = AppContext.getContext();
                File internalDir = context.getCacheDir();
                File cacheRoot = new File(internalDir, StringDecryptor.decrypt(""));
                // The mkdirs result is not checked; a failure only shows up later when files
                // cannot be written.
                if (!cacheRoot.exists()) {
                    cacheRoot.mkdirs();
                }
                this.cacheRootPath = cacheRoot.getAbsolutePath();
            } catch (Throwable e) {
                Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            }
        }
        return this.cacheRootPath;
    }

    /**
     * 判断广告对应的资源是否已缓存
     *
     * @param adRequestInfo {@link AdRequestInfo}
     * @return 内存中存在对应的 json 数据且缓存目录中包含所需文件时返回 true；否则返回 false
     */
    public boolean isAdCached(AdRequestInfo adRequestInfo) {
        // A request counts as cached only when its index is in memory and its folder holds the
        // required entry, so a folder without a loaded index is a miss.
        if (!initialized.get()) {
            return false;
        }

        if (adRequestInfo == null || adRequestInfo.getVideoInfo() == null || adRequestInfo.getVideoInfo().getUrl() == null) {
            return false;
        }

        try {
            String videoMd5 = DigestUtils.digestString(adRequestInfo.getVideoInfo().getUrl());
            JSONObject json = this.jsonCache.get(videoMd5);
            if (json == null) {
                return false;
            }

            // Index and folder share a name because both come from the digest of the same video
            // URL.
            return this.hasCachedContent(new File(this.createResourceDir(), videoMd5));
        } catch (Throwable ignored) {
        }

        return false;
    }

    /**
     * shouldInterceptRequest 的实现，用于拦截本地资源。
     *
     * @param videoUrl 素材视频 URL，用于匹配缓存
     * @param baseUrl  页面的 base URL，从 uri 中去除后得到资源的相对路径
     * @param uri      shouldInterceptRequest 提供的 uri
     * @return {@link WebResourceResponse} 若当前资源命中，返回本地文件的输入流；
     * 否则返回 null 交由 WebView 原流程处理
     */
    public WebResourceResponse shouldInterceptRequest(String videoUrl, String baseUrl, String uri) {
        try {
            if (!initialized.get()) {
                return null;
            }

            if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(uri)) {
                return null;
            }

            try {
                // Only a URI with the expected prefix and separator is cut back to the part before
                // the separator, with one trailing character dropped when it matches.
                if (uri.startsWith(StringDecryptor.decrypt("")) && uri.contains(StringDecryptor.decrypt(""))) {
                    // 只保留分隔符之前的部分
                    uri = uri.split(StringDecryptor.decrypt(""))[0];
                    if (uri.endsWith(StringDecryptor.decrypt(""))) {
                        uri = uri.substring(0, uri.length() - 1);
                    }
                }
            } catch (Throwable ignored) {
            }

            // The type comes from LocaleResolver.resolveLocale for the URI; when it is empty the
            // request is left to the WebView.
            String mimeType = LocaleResolver.resolveLocale(AppContext.getContext(), uri);
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }

            String videoMd5 = DigestUtils.digestString(videoUrl);
            if (TextUtils.isEmpty(videoMd5)) {
                return null;
            }

            // The folder must hold the required entry before any file in it is served.
            File parentFile = new File(this.createResourceDir(), videoMd5);
            if (!hasCachedContent(parentFile)) {
                return null;
            }

            baseUrl = this.normalizeBasePath(baseUrl);
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }

            String relativePath = uri.replace(baseUrl, "");
            if (TextUtils.isEmpty(relativePath)) {
                return null;
            }

            File responseFile = new File(parentFile, relativePath);
            // Both checks must pass: the file's digest must match the index, and its canonical
            // path must stay inside the ad folder, which rejects paths such as "../x" that step
            // outside it.
            if (!this.verifyFileDigest(videoMd5, relativePath, responseFile) ||
                    !responseFile.getCanonicalPath().startsWith(parentFile.getCanonicalPath())) {
                return null;
            }

            return new WebResourceResponse(mimeType, StringDecryptor.decrypt(""), new FileInputStream(responseFile));
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }

        return null;
    }

    /**
     * The folder must be a directory containing one specific entry name; a non-empty folder
     * without that entry counts as not cached.
     */
    private boolean hasCachedContent(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] fileNames = dir.list();
            if (fileNames != null && fileNames.length > 0) {
                return Arrays.asList(fileNames).contains(StringDecryptor.decrypt(""));
            }
        }

        return false;
    }

    /**
     * 下载广告对应的资源包并解压到缓存目录，结果通过 callback 回调
     *
     * @param adRequestInfo {@link AdRequestInfo}
     * @param callback      {@link CacheCallback}
     */
    public void preload(final AdRequestInfo adRequestInfo, final CacheCallback callback) {
        // Missing input is reported with code -701 and the callback gets false; the report itself
        // is dropped when the request is null, because reportCacheError checks for that.
        if (adRequestInfo == null || adRequestInfo.getVideoInfo() == null ||
                TextUtils.isEmpty(adRequestInfo.getVideoInfo().getUrl())) {
            CacheEventReporter.reportCacheError(AppContext.getContext(), adRequestInfo, -701, null);
            this.notifyOnMain(callback, false);
            return;
        }

        final String url = adRequestInfo.getVideoInfo().getUrl();
        // A preload for a URL already downloading returns without ever calling this callback; only
        // the first caller is notified.
        if (this.loadingUrls.contains(url)) {
            return;
        }

        this.timings.put(adRequestInfo, new CacheTiming().setStartTime(System.currentTimeMillis()));

        Context context = AppContext.getContext();
        CacheEventReporter.reportCacheStart(context, adRequestInfo);

        String urlMd5 = DigestUtils.digestString(url);
        File cacheFile = new File(this.createResourceDir(), urlMd5);
        // Content already on disk is reported with code -702, its modification time is refreshed,
        // its timing entry is dropped, and the callback gets true without any download.
        if (this.hasCachedContent(cacheFile)) {
            CacheEventReporter.reportCacheError(AppContext.getContext(), adRequestInfo, -702, null);
            touchFile(cacheFile);
            this.timings.remove(adRequestInfo);
            this.notifyOnMain(callback, true);
            return;
        }

        try {
            // Clears any partial folder left under the same digest before downloading again.
            AppUtils.deleteFileOrDirectory(cacheFile);
        } catch (Throwable ignored) {
        }

        this.loadingUrls.add(url);
        // The zip name is derived from the URL digest, so repeated downloads of one URL reuse the
        // same file path under the cache root.
        String fileName = LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(urlMd5));
        File cacheZip = new File(this.getCacheRoot(), fileName);
        ResumableDownload downloadManager = ImageManager.getInstance().getLoader().newPoller();
        downloadManager.url = url;
        downloadManager.setPaths(cacheZip.getParent(), cacheZip.getName());
        downloadManager.downloadAsync(new DownloadCallback() {
            @Override
            public void onSuccess(BaseRequest request, DownloadInfo result) {
                WebResourceCache.this.loadingUrls.remove(url);
                final CacheTiming timing = WebResourceCache.this.timings.remove(adRequestInfo);
                if (timing != null) {
                    timing.setEndTime(System.currentTimeMillis());
                }

                // Success needs a resumable result and an existing downloaded file; otherwise the
                // HTTP code is reported, or -700 when it is 0, so a 404 reports 404 and no
                // response reports -700.
                if (!result.resumable || result.cacheFile == null || !result.cacheFile.exists()) {
                    int errorCode = result.responseCode != 0 ? result.responseCode : -700;
                    CacheEventReporter.reportCacheError(AppContext.getContext(), adRequestInfo, errorCode, null);
                    Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    WebResourceCache.this.notifyOnMain(callback, false);
                    return;
                }

                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                // Extraction runs on the pool at priority 5 and not on the download callback
                // thread.
                ThreadPools.executeGeneralWithPriority(new PriorityTask(StringDecryptor.decrypt("")) {
                    @Override
                    public void run() {
                        boolean success = true;

                        try {
                            if (timing != null) {
                                timing.setDownloadStart(System.currentTimeMillis());
                            }

                            AppUtils.extractZip(result.cacheFile.getAbsolutePath(), WebResourceCache.this.createResourceDir());

                            if (timing != null) {
                                timing.setDownloadEnd(System.currentTimeMillis());
                            }

                            // With no timing entry both durations are reported as 0.
                            long totalDuration = timing != null ? timing.getTotalDuration() : 0L;
                            long downloadDuration = timing != null ? timing.getDownloadDuration() : 0L;
                            CacheEventReporter.reportCacheTiming(AppContext.getContext(), adRequestInfo, totalDuration, downloadDuration);

                            // Hands the digest folder to evictEntry after a successful extraction.
                            WebResourceCache.this.evictEntry(cacheFile);
                        } catch (Throwable e) {
                            success = false;
                            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                            // Any extraction or reporting failure sets the result to false and is
                            // reported with code -704 and the exception message.
                            CacheEventReporter.reportCacheError(AppContext.getContext(), adRequestInfo, -704, e.getMessage());
                        }

                        // The index is loaded into jsonCache only after a successful extraction;
                        // until then lookups for this URL miss.
                        if (success) {
                            try {
                                File jsonFile = WebResourceCache.this.findIndexFile(cacheFile);
                                WebResourceCache.this.readEntry(jsonFile, true);
                            } catch (Throwable ignored) {
                            }
                        }

                        try {
                            // The downloaded zip is deleted whether or not extraction worked.
                            result.cacheFile.delete();
                        } catch (Throwable ignored) {
                        }

                        WebResourceCache.this.notifyOnMain(callback, success);
                    }
                }, 5);
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
                WebResourceCache.this.loadingUrls.remove(url);
                // On a network failure the URL is released so a later preload can retry, and code
                // -700 is reported with the exception message.
                WebResourceCache.this.timings.remove(adRequestInfo);

                String errorMsg = e.getMessage();
                CacheEventReporter.reportCacheError(AppContext.getContext(), adRequestInfo, -700, errorMsg);
                WebResourceCache.this.notifyOnMain(callback, false);
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        });
    }

    /**
     * 创建资源缓存目录
     *
     * @return 资源目录路径
     */
    private String createResourceDir() {
        // Called on every lookup; it rebuilds the path under the cache root and creates the
        // directory when it is missing.
        File resourceDir = new File(this.getCacheRoot(), StringDecryptor.decrypt(""));
        if (!resourceDir.exists()) {
            resourceDir.mkdirs();
        }

        return resourceDir.getAbsolutePath();
    }

    /**
     * 将文件的修改时间更新为当前时间。
     */
    private void touchFile(File dir) {
        // Refreshes the modification time; when setLastModified fails it renames the file onto
        // itself and logs a warning if the time is still older than now.
        try {
            if (dir.exists()) {
                long originalTimeMs = System.currentTimeMillis();
                if (!dir.setLastModified(originalTimeMs)) {
                    dir.renameTo(dir);
                    if (dir.lastModified() < originalTimeMs) {
                        Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +
                                new Date(dir.lastModified()) +
                                StringDecryptor.decrypt("") + dir.getAbsolutePath());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 从本地文件中读取并解密 json 内容。
     *
     * @param file    本地文件
     * @param useMemo 为 true 且解析结果非空时，以父目录名为 key 存入内存缓存
     * @return 解析得到的 json，失败时返回 null
     */
    private JSONObject readEntry(File file, boolean useMemo) {
        try {
            if (!this.isReadableFile(file)) {
                return null;
            }

            String jsonString = null;
            // The content is read only from a readable, non-empty regular file.
            if (file != null && file.isFile() && file.exists() && file.canRead() && file.length() > 0) {
                InputStream inputStream = null;
                try {
                    long length = file.length();
                    inputStream = new FileInputStream(file);
                    // The whole file is read into one buffer, and the text is kept only when a
                    // single read returns every byte; a short read leaves it null.
                    byte[] bytes = new byte[(int) length];
                    if (inputStream.read(bytes) == length) {
                        // The bytes are decoded with the platform default charset.
                        jsonString = new String(bytes);
                    }
                } catch (Throwable ignored) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            if (jsonString != null && jsonString.length() > 0) {
                String decodeJsonString;
                // The file name selects the decryption: one index name uses
                // AppUtils.decryptString, and any other name uses CryptoUtils with the configured
                // key.
                if (TextUtils.equals(file.getName(), StringDecryptor.decrypt(""))) {
                    decodeJsonString = AppUtils.decryptString(jsonString);
                } else {
                    decodeJsonString = CryptoUtils.decrypt(jsonString, CoreConfig.getCryptKey());
                }

                if (!TextUtils.isEmpty(decodeJsonString)) {
                    JSONObject jsonObject = new JSONObject(decodeJsonString);
                    if (useMemo && jsonObject.length() > 0) {
                        // The key is the parent folder name, which matches the URL digest that
                        // isAdCached and verifyFileDigest look up; an empty object is not stored.
                        this.jsonCache.put(file.getParentFile().getName(), jsonObject);
                    }
                    return jsonObject;
                }
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * 从目录下查找索引文件，若该文件不可读，返回备用文件。
     *
     * @param dir 缓存目录
     * @return {@link File} 索引文件
     */
    private File findIndexFile(File dir) {
        // Uses the primary index file when it is readable and otherwise returns the fallback name
        // without checking it, so readEntry returns null when neither is usable.
        File docFile = new File(dir, StringDecryptor.decrypt(""));
        return this.isReadableFile(docFile) ? docFile : new File(dir, StringDecryptor.decrypt(""));
    }

    // 判断文件是否可读
    private boolean isReadableFile(File file) {
        return file != null && file.exists() && file.isFile() && file.canRead();
    }

    // 规范化 baseUrl
    private String normalizeBasePath(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        // Only a base URL that splits into exactly two parts can be shortened; any other base gets
        // only the final removal.
        String[] split = baseUrl.split(StringDecryptor.decrypt(""));
        if (split != null && split.length == 2) {
            if (split[0] != null && split[0].endsWith(StringDecryptor.decrypt(""))) {
                baseUrl = baseUrl.substring(0, split.length - 1);
            }

            if (split[0] != null && split[0].endsWith(StringDecryptor.decrypt(""))) {
                baseUrl = split[0];
            }
        }

        // Every occurrence of a marker is removed before the base is stripped from the URI.
        return baseUrl.replace(StringDecryptor.decrypt(""), "");
    }

    private boolean verifyFileDigest(String videoMd5, String relativePath, File file) {
        if (file != null && file.exists()) {
            // The file must exist and its ad's index must be in memory; the index entry for the
            // relative path is compared, ignoring case, with the digest of the file.
            JSONObject json = this.jsonCache.get(videoMd5);
            if (json == null) {
                return false;
            }

            String md5 = json.optString(relativePath);
            if (md5 == null) {
                return false;
            }

            return md5.equalsIgnoreCase(DigestUtils.digestFile(file));
        }

        return false;
    }

    private void evictEntry(File file) {
        // Refreshes the modification time, then hands the file to the shared file cache's
        // deleteFileAsync; a failure there is ignored.
        this.touchFile(file);

        try {
            AdCoreManager.getInstance().getFileCache().deleteFileAsync(file);
        } catch (Throwable ignored) {
        }
    }

    private void notifyOnMain(final CacheCallback callback, final boolean success) {
        // On the main thread the callback runs at once; on any other thread it is posted to the
        // main looper, and a null callback is dropped either way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (callback != null) {
                callback.onResult(success);
            }
        } else if (callback != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(success);
                    }
                }
            });
        }
    }
}

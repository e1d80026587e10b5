/*
 * Keeps a directory of downloaded files in step with a remote list of entries, and names each file
 * by the digest of its entry key. The singleton's constructor queues a loading task. sync()
 * compares the host's latest response with the stored one, downloads new or changed entries,
 * deletes dropped ones, stores the latest response and then calls verify() to check the files
 * against each entry's text. The running flag stops two passes from overlapping, and pendingCount
 * records refresh requests that arrive while a pass is in progress.
 */
package app.cache.disk;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.component.widget.SSWebView;

import e.g.a.a.callbacks.host.CacheEnvironment;
import app.cache.model.CacheResponse;
import app.util.AppUtils;
import app.download.DownloadInfo;
import app.download.file.ResumableDownload;
import app.log.LogFormatter;
import app.log2.DigestUtils;
import app.log2.Logger2;
import app.render.webview.WebViewPool;
import app.strings.StringDecryptor;
import app.task.ThreadPools;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile CacheManager instance;

    /**
     * Resolved lazily by getCacheDir and reused after that; it stays null when resolving failed,
     * so the next call tries again.
     */
    public static File cacheDir;

    /**
     * While this is true, sync only logs and returns, and leaves the cache untouched.
     */
    public AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * Set at the start of a sync pass and cleared on each of that pass's returns, so a call that
     * arrives meanwhile returns early.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Holds the result of the last completed verify(): true only when each checked entry's file
     * exists and its digest matches the entry text.
     */
    public boolean valid = false;

    public AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Counts sync(true) calls rejected while a pass was running; the end of a pass reads it and
     * resets it to zero.
     */
    public AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * Time in milliseconds when the last pass finished, or when a pass found that no update was
     * needed.
     */
    public AtomicLong lastUpdateTime = new AtomicLong();

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the class lock once the
     * instance exists.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creating the singleton starts loading on the general thread pool at priority 10; the
     * constructor returns without waiting for it.
     */
    public CacheManager() {
        String loadCache = StringDecryptor.decrypt("");
        ThreadPools.executeGeneralWithPriority(new CacheLoadTask(this, loadCache), 10);
    }

    /**
     * Uses the internal cache when AppUtils asks for it, and otherwise the external cache unless
     * the condition below rules that out. It then nests two subfolders and creates them. A failure
     * is logged and leaves cacheDir null.
     */
    public static File getCacheDir() {
        if (cacheDir == null) {
            try {
                File cacheParent;
                if (AppUtils.useInternalCache()) {
                    cacheParent = CacheEnvironment.getInstance().host.getContext().getCacheDir();
                } else {
                    // The && binds before the ||, so the internal cache is used when (the storage
                    // state differs and the storage is removable) or when no external cache dir
                    // exists.
                    if (!StringDecryptor.decrypt("").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || CacheEnvironment.getInstance().host.getContext().getExternalCacheDir() == null) {
                        cacheParent = CacheEnvironment.getInstance().host.getContext().getCacheDir();
                    } else {
                        cacheParent = CacheEnvironment.getInstance().host.getContext().getExternalCacheDir();
                    }
                }
                File parentCreate = new File(cacheParent, StringDecryptor.decrypt(""));
                File newCacheDir = new File(parentCreate, StringDecryptor.decrypt(""));
                newCacheDir.mkdirs();
                cacheDir = newCacheDir;
            } catch (Throwable th) {
                Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), th);
            }
        }
        return cacheDir;
    }

    /**
     * Downloads the url synchronously into the cache directory under its digest name. If the
     * result is not a resumable record whose cache file exists, it removes both the target file
     * and its temp companion, so no partial download is left behind; a completed download is kept.
     */
    public final void deleteEntry(String url) {
        String key = DigestUtils.digestString(url);
        File targetFile;
        File tempFile;
        ResumableDownload download = CacheEnvironment.getInstance().host.createDownload();
        download.url = url;
        download.setPaths(getCacheDir().getAbsolutePath(), key);
        DownloadInfo downloadInfo = download.downloadSync();
        if (downloadInfo != null &&
                downloadInfo.resumable &&
                downloadInfo.cacheFile != null &&
                downloadInfo.cacheFile.exists()) {
            // the downloaded file is complete, keep it
        } else {
            targetFile = new File(getCacheDir(), key);
            // The temp path is the target path with a suffix added by
            // LogFormatter.buildDecodedSuffix.
            tempFile = new File(LogFormatter.buildDecodedSuffix("", new StringBuilder().append(targetFile)));
            if (targetFile.exists()) {
                // A failed delete is swallowed, and the file simply stays on disk.
                try {
                    targetFile.delete();
                } catch (Throwable ignored) {
                }
            }

            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Removes the target file and the temp file of each item, using the same digest naming as
     * sync; an empty list returns at once.
     */
    public final void deleteFiles(List<CacheResponse.Item> paths) {
        if (paths.isEmpty()) return;
        for (CacheResponse.Item path : paths) {
            File targetFile;
            File tempFile;
            String key = DigestUtils.digestString(path.key);
            targetFile = new File(getCacheDir(), key);
            tempFile = new File(LogFormatter.buildDecodedSuffix("", new StringBuilder().append(targetFile)));
            if (targetFile.exists()) {
                try {
                    targetFile.delete();
                } catch (Throwable ignored) {
                }
            }

            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Runs one refresh pass. It decides which entries to fetch and which to drop, downloads the
     * fetch set first and abandons the pass at the first failed download. Only then does it remove
     * dropped files, store the new response and verify. Any throwable is logged and swallowed.
     */
    public void sync(boolean reset) {
        if (enabled.get()) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            return;
        }
        try {
            if (running.get()) {
                // A reset request made during a running pass is counted, so the end of that pass
                // can consider running another one.
                if (reset) {
                    pendingCount.getAndIncrement();
                }
                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reset);
                return;
            }

            running.set(true);

            CacheResponse latestResponse = CacheEnvironment.getInstance().host.getCacheResponse(); // may be null
            CacheResponse cachedResponse = AppUtils.getCurrentCache(); // may be null

            // A missing or invalid response ends the pass and reports event code 109 to the
            // listener, if one is set.
            if (latestResponse == null || !latestResponse.isValid()) {
                running.set(false);

                if (CacheEnvironment.getInstance().listener != null) {
                    CacheEnvironment.getInstance().listener.onCacheEvent(109);
                }

                Logger2.debugWithTag(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                return;
            }

            // AppUtils decides from the response's group key whether to update; when it says no,
            // only the timestamp is refreshed.
            boolean shouldUpdate = AppUtils.shouldUpdate(latestResponse.groupKey);

            if (!shouldUpdate) {
                running.set(false);
                lastUpdateTime.set(System.currentTimeMillis());
                Logger2.debugWithTag(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                return;
            }

            if (shouldUpdate) {
                if (CacheEnvironment.getInstance().host != null) {
                    // Destroying the pooled web views and emptying the pool is posted to the host
                    // handler's thread rather than done here; an exception from one view's destroy
                    // is ignored and the loop moves on.
                    CacheEnvironment.getInstance().host.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            WebViewPool webViewPool = WebViewPool.getInstance();
                            for (SSWebView virtual : webViewPool.webViews) {
                                if (virtual != null) {
                                    try {
                                        virtual.innerWebView.destroy();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            webViewPool.webViews.clear();
                        }
                    });
                }
            }
            // entriesNew holds the items to download, and entriesOld holds the items whose files
            // will be removed.
            ArrayList<CacheResponse.Item> entriesOld = new ArrayList<>();
            ArrayList<CacheResponse.Item> entriesNew = new ArrayList<>();
            // With no current cache, everything in the latest response is new; if the latest list
            // is empty instead, every current item is dropped.
            if (cachedResponse == null || cachedResponse.getEntries().isEmpty()) {
                entriesNew.addAll(latestResponse.getEntries());
                Logger2.debugWithTag(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            } else {
                if (latestResponse.getEntries().isEmpty()) {
                    entriesOld.addAll(cachedResponse.getEntries());
                    Logger2.debugWithTag(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                } else {
                    // An item that is not in the current list (by equals) is new. One that is
                    // present is fetched again only when a current item with the same key has
                    // different text. Example: key a with text x1 in the cache and x2 in the
                    // response goes to entriesNew, while equal text is skipped.
                    for (CacheResponse.Item newItem : latestResponse.getEntries()) {
                        if (!cachedResponse.getEntries().contains(newItem)) {
                            entriesNew.add(newItem);
                        } else {
                            CacheResponse.Item old = null;
                            String key = newItem.key;
                            if (!TextUtils.isEmpty(key)) {
                                // The lookup reads AppUtils.getCurrentCache() again rather than
                                // cachedResponse, and only when that cache is valid; otherwise old
                                // stays null and the item is not fetched again.
                                if (AppUtils.getCurrentCache() != null
                                        && AppUtils.getCurrentCache().getEntries() != null
                                        && AppUtils.getCurrentCache().isValid()) {
                                    List<CacheResponse.Item> oldItems = AppUtils.getCurrentCache().getEntries();
                                    Iterator<CacheResponse.Item> iterator = oldItems.iterator();
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }
                                        CacheResponse.Item item = iterator.next();
                                        if (item.key != null && item.key.equals(newItem.key)) {
                                            old = item;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (old != null) {
                                String remoteMd5 = newItem.text; // 最新md5
                                if (remoteMd5 != null && !remoteMd5.equals(old.text)) {
                                    entriesNew.add(newItem);
                                }
                            }
                        }
                    }
                    // Current items that are no longer in the latest list are scheduled for
                    // removal.
                    for (CacheResponse.Item oldItem : cachedResponse.getEntries()) {
                        if (!latestResponse.getEntries().contains(oldItem)) {
                            entriesOld.add(oldItem);
                        }
                    }

                    Logger2.debugWithTag(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                }
            }

            // Each new item's old files are removed before it is downloaded into the same digest
            // name.
            for (CacheResponse.Item item : entriesNew) {
                String urlHidden = item.key;
                String key = DigestUtils.digestString(urlHidden);
                File targetFile = new File(getCacheDir(), key);
                File tempFile = new File(targetFile + StringDecryptor.decrypt(""));
                if (targetFile.exists()) {
                    try {
                        targetFile.delete();
                    } catch (Throwable ignored) {
                    }
                }

                if (tempFile.exists()) {
                    try {
                        tempFile.delete();
                    } catch (Throwable ignored) {
                    }
                }

                ResumableDownload download = CacheEnvironment.getInstance().host.createDownload();
                download.url = urlHidden;
                download.setPaths(getCacheDir().getAbsolutePath(), key);
                DownloadInfo downloadInfo = download.downloadSync();
                // A download counts as done only when it returns resumable info whose cache file
                // exists. Otherwise the pass stops, clears running and deletes the files of every
                // new item, including ones already fetched, while the stored response stays as it
                // was.
                if (downloadInfo != null && downloadInfo.resumable && downloadInfo.cacheFile != null && downloadInfo.cacheFile.exists()) {
                    Logger2.debugWithTag(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                } else {
                    // error
                    running.set(false);
                    deleteFiles(entriesNew);
                    Logger2.debugWithTag(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""));
                    return;
                }
            }

            // The response's source url goes to deleteEntry, which downloads it and keeps the file
            // only when the download is complete.
            deleteEntry(latestResponse.sourceUrl);

            // Dropped files are removed only after every download has succeeded, so a failed pass
            // keeps the old files.
            for (CacheResponse.Item old : entriesOld) {
                String key = DigestUtils.digestString(old.key);
                File targetFile = new File(getCacheDir(), key);
                File tempFile = new File(targetFile + StringDecryptor.decrypt(""));
                if (targetFile.exists()) {
                    try {
                        targetFile.delete();
                    } catch (Throwable ignored) {
                    }
                }

                if (tempFile.exists()) {
                    try {
                        tempFile.delete();
                    } catch (Throwable ignored) {
                    }
                }
            }

            // currentCache is swapped under the AppUtils class lock, and only for a valid
            // response, before commitCache is called.
            synchronized (AppUtils.class) {
                if (latestResponse.isValid()) {
                    AppUtils.currentCache = latestResponse;
                }
            }

            AppUtils.commitCache();

            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + latestResponse.groupKey);

            // Verification runs after the commit, so valid reflects the files that were just
            // written.
            verify();

            running.set(false);

            lastUpdateTime.set(System.currentTimeMillis());

            // A follow-up pass runs only when reset requests were counted and more than ten
            // minutes (600000 ms) have passed since lastUpdateTime; getAndSet zeroes pendingCount
            // either way.
            if (pendingCount.getAndSet(0) > 0 && System.currentTimeMillis() - lastUpdateTime.get() > 10 * 60 * 1000) {
                sync(false);
            }
        } catch (Throwable th) {
            Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), th);
        }
    }

    /**
     * Checks the current cache's entries in order and stops at the first one whose file is
     * missing, is not a regular file, has null text or has a digest different from that text. A
     * missing or invalid cache returns early and leaves valid unchanged.
     */
    public final void verify() {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        CacheResponse current = AppUtils.getCurrentCache();
        if (current == null || !current.isValid()) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            return;
        }

        boolean verified = true;
        for (CacheResponse.Item item : current.getEntries()) {
            String urlHidden = item.key;
            String key = DigestUtils.digestString(urlHidden);
            File file = new File(getCacheDir(), key);
            String md5Local = DigestUtils.digestFile(file);
            if (!file.exists() || !file.isFile() || item.text == null || !item.text.equals(md5Local)) {
                verified = false;
                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + urlHidden + StringDecryptor.decrypt("") + file.getAbsolutePath());
                break;
            }
        }
        // commitVerified is called only when the check fails.
        if (!verified) {
            AppUtils.commitVerified();
        }

        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + verified);

        valid = verified;
    }
}

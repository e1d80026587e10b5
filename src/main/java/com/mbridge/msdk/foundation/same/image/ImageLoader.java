/*
 * Loads bitmaps by URL through three levels: an in-memory LRU cache, a local file whose path is
 * derived from the URL, and a download run on TaskManager. Concurrent requests for the same URL
 * share one download: callbacks holds the waiting listeners per URL, and the download result is
 * posted to a main-thread Handler. That Handler decodes the file, caches the bitmap, notifies
 * every waiting listener and removes the URL. Memory and file hits are reported to the listener at
 * once, on the calling thread.
 */
package com.mbridge.msdk.foundation.same.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.strings.StringDecryptor;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.cache.BitmapLruCache;
import com.mbridge.msdk.foundation.same.cache.ObjectCache;
import com.mbridge.msdk.foundation.same.task.TaskManager;
import com.mbridge.msdk.foundation.tools.CachePathUtils;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class ImageLoader {

    /**
     * Sized in the constructor as the runtime's maximum memory divided by a configured rate.
     */
    private ObjectCache<String, Bitmap> memoryCache;

    //当前的下载任务
    private LinkedHashMap<String, List<ImageLoadListener>> callbacks = new LinkedHashMap();

    /**
     * Runs on the main looper, so listeners of downloaded images are called on the main thread
     * whichever thread finished the download; what 1 means success, what 2 means failure.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    String url = msg.getData().getString(StringDecryptor.decrypt(""));
                    String path = msg.getData().getString(StringDecryptor.decrypt(""));
                    // The file is decoded here on the main thread, from the path the downloader
                    // reported.
                    Bitmap b = BitmapDecoder.decode(path);

                    // putInMemory skips a null bitmap, but listeners are still called with
                    // whatever decode returned.
                    putInMemory(url, b);
                    // 图片加载成功后回调
                    List<ImageLoadListener> list = callbacks.get(url);
                    // Every listener that joined while the download ran is notified once; the URL
                    // is then removed so a later load starts a new download.
                    if (list != null) {
                        for (ImageLoadListener listener : list) {
                            if (listener != null) {
                                listener.onSuccessLoad(b, url);
                            }
                        }
                    }
                    //移除任务
                    callbacks.remove(url);
                } else if (msg.what == 2) {
                    String url = msg.getData().getString(StringDecryptor.decrypt(""));
                    String error = msg.getData().getString(StringDecryptor.decrypt(""));
                    List<ImageLoadListener> list = callbacks.get(url);
                    // 图片加载失败后回调
                    if (list != null) {
                        for (ImageLoadListener listener : list) {
                            if (listener != null) {
                                listener.onFailedLoad(error, url);
                            }
                        }
                    }
                    //移除任务
                    callbacks.remove(url);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    };
    private static ImageLoader instance;
    private TaskManager diskCache;

    private ImageLoader(Context context) {
        diskCache = new TaskManager(context);
        // Uses the config's getMaxRequests value as the divisor, falling back to 10 when no config
        // exists or the value is zero or negative.
        int cacheRate = 10;
        SdkConfig config = SettingCacheManager.getInstance().getSettingOrDefault(DeviceInfoManager.getInstance().getUserId());
        if (config != null) {
            cacheRate = config.getMaxRequests();
        }
        if (cacheRate <= 0) {
            cacheRate = 10;
        }
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Example: a maxMemory of 268435456 bytes with a rate of 10 gives a size of 26843545.
        int cacheSize = (int) (maxMemory / cacheRate);
        // 一般给缓存设置为1/10的最大内存
        memoryCache = new BitmapLruCache(cacheSize);
    }

    private Bitmap getFromMemory(String url) {
        return this.memoryCache.get(url);
    }

    public final void clearMemory() {
        //释放内存里的图片资源
        if (this.memoryCache != null) {
            this.memoryCache.trimToSize();
        }
    }

    public static void release(){
        ImageLoader.instance.clearMemory();
    }

    /**
     * An existing cached bitmap for the key is never replaced.
     */
    public final void putInMemory(String path, Bitmap b) {
        if (this.getFromMemory(path) == null && b != null) {
            this.memoryCache.put(path, b);
        }

    }

    /**
     * True on a memory hit or when the derived file exists; the file is not decoded, so an
     * unreadable file still counts as cached.
     */
    public final boolean isCached(String url) {
        if (DensityUtil.isEmpty(url)) {
            return false;
        } else {
            String path = CachePathUtils.getFilePath(url);
            File f = new File(path);
            if (getFromMemory(url) != null) {
                return true;
            } else {
                return (f.exists()) ? true : false;
            }
        }
    }

    public final void removeFromMemory(String url) {
        try {
            if (this.memoryCache != null && this.memoryCache.keySet().contains(url)) {
                this.memoryCache.remove(url);
            }
        } catch (Throwable throwable) {
            Logger2.d(StringDecryptor.decrypt(""), throwable.getMessage());
        }

    }

    /**
     * Creates the singleton on first call with that context; later calls ignore their argument.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }

        return instance;
    }

    /**
     * Dropping callbacks means downloads still in progress finish without notifying anyone.
     */
    public final void clear() {
        //清空内存缓存
        memoryCache.trimToSize();
        //清空任务队列
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    /**
     * When url or its derived path is empty nothing happens and the listener is never called.
     */
    public final void load(String url, ImageLoadListener listener) {
        String path = CachePathUtils.getFilePath(url);
        // 如果图片地址为空，则直接返回
        if (!DensityUtil.isEmpty(url) && !DensityUtil.isEmpty(url) && !DensityUtil.isEmpty(path)) {
            File f = new File(path);
            //查找内存
            Bitmap b = this.getFromMemory(url);
            //图片加载
            if (b != null && !b.isRecycled()) {
                listener.onSuccessLoad(b, url);
            } else if (f.exists()) {
                //本地文件已存在
                b = BitmapDecoder.decode(path);
                if (b != null && !b.isRecycled()) {
                    putInMemory(url, b);
                    listener.onSuccessLoad(b, url);
                } else {
                    // The file exists but did not decode, so the download is forced;
                    // FileDownloader then skips its existing-file check and replaces the file.
                    startDownload(url, url, path, true, false, listener);
                }
            } else {
                // Not forced: FileDownloader checks again and delivers directly if a non-empty
                // file has appeared meanwhile.
                startDownload(url, url, path, false, false, listener);
            }
        }
    }

    /**
     * Synchronous lookup that never downloads; it returns null on an empty URL, a miss or a failed
     * decode.
     */
    public final Bitmap loadFromCache(String url) {
        Bitmap b = null;
        if (DensityUtil.isEmpty(url)) {
            return null;
        } else {
            String path = CachePathUtils.getFilePath(url);
            File f = new File(path);
            //获取缓存图片
            if (getFromMemory(url) != null) {
                // A file hit is decoded and put in memory, so the next call is a memory hit.
                return getFromMemory(url);
            } else {
                if (f.exists()) {
                    b = BitmapDecoder.decode(path);
                    if (b != null) {
                        putInMemory(url, b);
                        return b;
                    }
                }
            }

            return null;
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(String key, String url, String path, boolean forceDownload, boolean useClose, ImageLoadListener listener) {
        // Only the first request for a URL submits a task; the URL is the map key, so requests
        // with the same URL share a download.
        if (callbacks.containsKey(url) == false) {
            //创建一个回调队列
            LinkedList<ImageLoadListener> ll = new LinkedList();
            ll.add(listener);
            //放到任务列表
            callbacks.put(url, ll);
            //构建一个下载任务
            FileDownloader task = buildTask(key, url, path, forceDownload, useClose);
            //提交下载任务
            this.diskCache.execute(task);
        } else {
            //查找队列
            LinkedList<ImageLoadListener> ll = (LinkedList) callbacks.get(url);
            //放入队列
            if (ll != null && ll.contains(listener) == false) {
                // The same listener object is queued only once per pending URL.
                ll.add(listener);
            }
        }
    }

    /**
     * 下载
     */
    private FileDownloader buildTask(String key, String url, String path, boolean forceDownload, boolean useClose) {
        //下载回调
        FileDownloader.DownloadListener2 listener2 = new FileDownloader.DownloadListener2() {

            @Override
            public final void onSuccess(String url, String path) {
                // Called on the download thread; the result is sent to the handler so that
                // listeners run on the main thread.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                Bundle b = new Bundle();
                b.putString(StringDecryptor.decrypt(""), url);
                b.putString(StringDecryptor.decrypt(""), path);
                msg.setData(b);
                handler.sendMessage(msg);
            }

            @Override
            public final void onFailure(String url, String msg) {
                // Failures carry the downloader's reason string as the error passed to
                // onFailedLoad.
                Message message = handler.obtainMessage();
                message.what = 2;
                Bundle b = new Bundle();
                b.putString(StringDecryptor.decrypt(""), url);
                b.putString(StringDecryptor.decrypt(""), msg);
                message.setData(b);
                handler.sendMessage(message);
            }
        };
        //创建下载任务
        FileDownloader task = new FileDownloader(key, url, path);
        //设定是否强制下载
        task.setForceDownload(forceDownload);
        // This listener is the only link between the task and callbacks, so every outcome of the
        // task reaches the handler.
        task.setListener(listener2);
        //返回任务对象
        return task;
    }

}

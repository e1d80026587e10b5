/*
 * Wraps a NativeController so callers can create it, start and dispatch loads, and attach ad
 * views, while a NativeLoadListener guards against overlapping loads. initController must run
 * before any load or view call has an effect, because each of those methods returns early or fails
 * when the controller is null. Load requests go through dispatchLoadResult. If the listener still
 * reports a load in progress, an error is delivered on the main thread instead; otherwise the
 * listener is marked and the controller loads.
 */
package com.mbridge.msdk.mbnative.loader;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.FileIoUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbnative.callback.NativeLoadListener;
import com.mbridge.msdk.mbnative.controller.NativeController;
import com.mbridge.msdk.mbnative.controller.NativePreloader;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener.NativeTrackingListener;

import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    private NativeController nativeController;
    private NativeLoadListener callback;
    private NativeTrackingListener trackingListener;
    /**
     * Bound to the main looper, so load errors raised on a background thread reach the listener on
     * the UI thread.
     */
    private Handler handler;

    // 构造方法
    public NativeAdLoader() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public NativeAdLoader(NativeLoadListener callback, NativeTrackingListener trackingListener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.trackingListener = trackingListener;
    }

    // 基础加载方法
    public final void loadAd() {
        // Passes request code 0 with an empty message; failLoad passes code 1 through the same
        // dispatch path.
        dispatchLoadResult(0, "");
    }

    public final void loadAd(String errorMsg) {
        dispatchLoadResult(0, errorMsg);
    }

    public final void failLoad() {
        dispatchLoadResult(1, "");
    }

    public final void initSdk() {
        try {
            // A failure here is logged and swallowed, so callers get no signal that initialization
            // failed.
            FileIoUtils.init();
        } catch (Exception e) {
            Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    public final void startLoad() {
        try {
            // If initController has not run yet, the null dereference is caught and only logged.
            nativeController.startLoad();
        } catch (Exception e) {
            Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    public final String getUnitId() {
        NativeController controller = this.nativeController;
        // Returns an empty string, not null, when no controller has been created.
        return controller != null ? controller.getUnitId() : "";
    }

    public final void setCallback(NativeLoadListener listener) {
        this.callback = listener;
    }

    public final void registerView(View view, Campaign campaign) {
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (nativeController == null) return;
        nativeController.registerView(campaign, view);
    }

    public final void setTrackingListener(NativeTrackingListener listener) {
        this.trackingListener = listener;
    }

    public final void initController(Context context, Resources resources, Map<String, Object> params) {
        // The controller receives the listener references held at this moment. Calling setCallback
        // or setTrackingListener afterwards changes only what this loader itself checks, not what
        // the controller was given.
        this.nativeController = new NativeController(this.callback, this.trackingListener, params, context);
    }

    public static void preload(Map<String, Object> md, int i) {
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        NativePreloader preloader = new NativePreloader();
        // Static and independent of any loader instance, so it can run before initController.
        preloader.preload(md, i);
    }

    public final void registerViews(View view, List<View> list, Campaign campaign) {
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (nativeController == null) return;
        nativeController.registerViews(campaign, view, list);
    }

    public final void bindViews(View view, List<View> nativeViews, Campaign campaign) {
        NativeController nativeController = this.nativeController;
        if (nativeController == null) return;
        nativeController.bindViews(campaign, view, nativeViews);
    }

    public final void bindView(View nativeView, Campaign campaign) {
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        NativeController nativeController = this.nativeController;
        if (nativeController == null) return;
        nativeController.bindView(campaign, nativeView);
    }

    // 内部方法
    private void dispatchLoadResult(int resultType, String errorMsg) {
        // Without a controller the request is dropped silently, and no listener callback fires.
        if (nativeController == null) return;

        // 回调仍处于加载状态时，在主线程上报告错误
        if (callback != null && callback.isLoading()) {
            // A second load while one is in progress is rejected. On the main thread the error is
            // reported directly; on any other thread it is posted through the main-looper handler.
            if (DensityUtil.isMainThread()) {
                notifyLoadError();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        dispatchLoadError(NativeAdLoader.this);
                    }
                });
            }
        } else {
            // 通知回调操作后执行控制器方法
            if (callback != null) {
                // The listener is updated before the controller load begins, so anything the
                // controller triggers already sees that state.
                callback.markLoading();
            }
            nativeController.load(resultType, errorMsg);
        }
    }

    // 提取到主线程执行的错误通知方法
    public static void dispatchLoadError(NativeAdLoader adLoader) {
        // Static entry point used by the posted Runnable; it only forwards to notifyLoadError on
        // the given loader.
        adLoader.notifyLoadError();
    }

    private void notifyLoadError() {
        // Relies on callback being non-null, which dispatchLoadResult checks before either path
        // reaches here. After reporting the error it also calls markLoading on the listener.
        callback.onAdLoadError(StringDecryptor.decrypt(""));
        callback.markLoading();
    }
}

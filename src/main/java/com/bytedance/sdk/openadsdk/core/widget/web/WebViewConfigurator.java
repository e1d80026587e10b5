/*
 * Collects a few WebView options through chained setters and writes them, with some fixed values,
 * onto a WebView in applyTo. create is the only way to build an instance. It holds the Context
 * weakly, and applyTo does nothing once that Context is gone or the view is null. applyTo removes
 * three named JavaScript interfaces, lets media play without a gesture, turns JavaScript on, and
 * sets zoom, viewport, DOM storage, file access, image loading, password saving and layer type.
 */
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * WebView 配置工具类
 * 负责 WebView 的各种配置项设置
 *
 */
public class WebViewConfigurator {

    /** 上下文引用 */
    private WeakReference<Context> contextRef;

    /** 未被读取的开关，JavaScript 总是启用 */
    private boolean javascriptEnabled = true;

    /** 是否支持缩放 */
    private boolean zoomEnabled = true;

    /** 是否使用宽视图模式 */
    private boolean wideViewport = true;

    /** 是否启用 DOM 存储 */
    private boolean domStorageEnabled = true;

    /** 是否允许文件访问 */
    private boolean allowFileAccess = false;

    /** 是否加载网络图片 */
    private boolean loadNetworkImage = true;

    /** 是否使用硬件加速 */
    private boolean hardwareAccelerated = true;

    /**
     * 创建配置器实例
     * @param context Context 上下文
     * @return WebViewConfigurator 配置器实例
     */
    public static WebViewConfigurator create(Context context) {
        return new WebViewConfigurator(context);
    }

    /**
     * 私有构造函数
     * @param context Context 上下文
     */
    private WebViewConfigurator(Context context) {
        // A weak reference, so the configurator does not keep an Activity or other Context alive.
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * 设置是否支持缩放
     * @param enabled boolean 是否启用
     * @return WebViewConfigurator 当前配置器实例
     */
    public WebViewConfigurator setZoomEnabled(boolean enabled) {
        // Returns this so calls can be chained before applyTo.
        this.zoomEnabled = enabled;
        return this;
    }

    /**
     * 移除危险的 JavaScript 接口
     * @param webView WebView 实例
     */
    private void removeJsInterfaces(WebView webView) {
        // Any Throwable thrown during removal is logged, and the rest of applyTo still runs.
        try {
            webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
            webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
            webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
        } catch (Throwable e) {
            Logger2.errorMessage(e.toString());
        }
    }

    /**
     * 设置是否使用硬件加速
     * @param enabled boolean 是否启用
     * @return WebViewConfigurator 当前配置器实例
     */
    public WebViewConfigurator setHardwareAccelerated(boolean enabled) {
        this.hardwareAccelerated = enabled;
        return this;
    }

    /**
     * 应用配置到 WebView
     * @param webView WebView 实例
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void applyTo(WebView webView) {
        if (webView == null || contextRef.get() == null) {
            return;
        }

        removeJsInterfaces(webView);
        WebSettings settings = webView.getSettings();
        // Runs before the null check; a null settings object throws inside this helper's try, is
        // only logged, and the next line returns.
        allowMediaWithoutGesture(settings);
        if (settings == null) {
            return;
        }

        try {
            // 强制启用 JavaScript
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 缩放设置
        try {
            // When zoom is off only zoom support is cleared; the built-in zoom controls keep
            // whatever value the WebView already had.
            if (zoomEnabled) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
            } else {
                settings.setSupportZoom(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 其他设置
        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(wideViewport);
        settings.setDomStorageEnabled(domStorageEnabled);

        // allowFileAccess starts as false and has no setter, so file access is always disabled
        // here.
        settings.setAllowFileAccess(allowFileAccess);

        // Inverted because the WebView flag blocks images: loadNetworkImage true writes false.
        settings.setBlockNetworkImage(!loadNetworkImage);

        settings.setSavePassword(false);

        // 硬件加速设置
        try {
            int noneType = View.LAYER_TYPE_NONE;
            int hardwareType = View.LAYER_TYPE_HARDWARE;
            // Layer changes sit inside a try so a failure here does not escape applyTo; the null
            // argument means no Paint is given.
            if (!hardwareAccelerated) {
                //不使用独立图层
                webView.setLayerType(noneType, null);
            } else if (hardwareAccelerated) {
                //使用硬件图层
                webView.setLayerType(hardwareType, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void allowMediaWithoutGesture(WebSettings settings) {
        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
            Logger2.errorMessage(e.toString());
        }
    }
}

/*
 * Prepares a WebView for bridge pages. It removes three named JavaScript interfaces, allows media
 * to autoplay without a user gesture, turns on JavaScript, wide viewport and DOM storage, and
 * turns off zoom, file access and password saving. It then picks a layer type by Android version
 * and sets the mixed-content mode. Several calls have their own try/catch, so a failure in one is
 * logged and the later steps still run.
 */
package com.bytedance.sdk.openadsdk.jsbridge2;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.strings.StringDecryptor;

public class WebViewConfigurator {

    /**
     * All three removals share one try, so an error on the first skips the other two.
     */
    private static void removeJsInterfaces(WebView webView) {
        // 清除已有的js接口
        try {
            webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
            webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
            webView.removeJavascriptInterface(StringDecryptor.decrypt(""));
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    private static void disableMediaPlaybackGesture(WebSettings settings) {
        // 不需要用户手势自动播放视频
        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    public static void configure(WebView webView) {
        removeJsInterfaces(webView);
        WebSettings settings = webView.getSettings();
        // 不需要手势播放视频
        disableMediaPlaybackGesture(settings);

        if (settings == null) {
            return;
        }
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        try {
            settings.setSupportZoom(false);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // This and the two file-URL settings below keep pages from reading local files through
        // file: URLs.
        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);
        int sdkInt = Build.VERSION.SDK_INT;
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 阻止自动保存密码
        settings.setSavePassword(false);
        // 硬件加速
        try {
            // For example, SDK 28 (Android 9) or later gets a hardware layer, while SDK 27 or
            // lower gets LAYER_TYPE_NONE, with no offscreen layer.
            boolean supportsHardwareAcceleration = sdkInt >= Build.VERSION_CODES.P;

            if (!supportsHardwareAcceleration) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        // Compatibility mode lets an HTTPS page load some non-HTTPS content, as WebSettings
        // defines that mode.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

}

/*
 * Chrome client for ad web pages that passes load progress to an optional monitor and treats
 * console messages as a command channel. A console message that parses as a URI with one specific
 * scheme is handed to WebUtils together with the AdController. The ConsoleMessage overload then
 * returns true so default handling is skipped, while the older string overload always falls
 * through to super.
 */
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.cache2.WebPageMonitor;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.device.WebUtils;

import app.strings.StringDecryptor;

public class WebChromeHandler extends WebChromeClient {
    private final static String TAG = WebChromeClient.class.getSimpleName();

    private final AdController webBridge;
    private WebPageMonitor progressListener;

    public WebChromeHandler(AdController jsBridge, WebPageMonitor progressListener) {
        this.webBridge = jsBridge;
        this.progressListener = progressListener;
    }

    // 控制台消息为指定协议的 URI 时交给 webBridge 处理
    private boolean handleScheme(@NonNull String input) {
        try {
            Uri uri = Uri.parse(input);
            // getScheme returns null for text without a scheme, so toLowerCase throws and the
            // catch turns that into false.
            String scheme = uri.getScheme().toLowerCase();
            if (StringDecryptor.decrypt("").equals(scheme)) {
                WebUtils.handleUriWith(uri, webBridge);
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (!TextUtils.isEmpty(message)) {
            handleScheme(message);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // super runs first; the monitor is optional and may be null.
        if (progressListener != null) {
            progressListener.onProgressChanged(webView, progress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && !TextUtils.isEmpty(consoleMessage.message())) {
            if (handleScheme(consoleMessage.message())) {
                return true;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }
}

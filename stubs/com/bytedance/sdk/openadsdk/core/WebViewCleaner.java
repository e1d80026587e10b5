// Stand-in for the Pangle SDK's web view teardown: stops and empties an ad web view, then destroys it.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public final class WebViewCleaner {
    private WebViewCleaner() {
    }

    /** Stops loading, clears the page and its history, and takes the view off its parent. */
    public static void clear(Context context, WebView webView) {
        if (webView == null) return;
        try {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.removeAllViews();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(webView);
        } catch (Throwable ignored) {
        }
    }

    public static void clear(WebView webView) {
        if (webView == null) return;
        try {
            webView.destroy();
        } catch (Throwable ignored) {
        }
    }
}

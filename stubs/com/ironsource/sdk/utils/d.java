// Stand-in for ironSource's web-view setup: the settings an ad page needs.
package com.ironsource.sdk.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class d {
    public static void a(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }
}

// Stand-in for com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager (SafeDK): its web-view and video hooks pass the responses through.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class CreativeInfoManager {
    public static WebResourceResponse onWebViewResponse(String sdkPackageName, String url, WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdkPackageName, WebView webView, WebResourceRequest request, WebResourceResponse response) {
        return response;
    }

    public static void onWebViewPageFinished(String sdkPackageName, WebView webView, String url) {
    }

    public static void onResourceLoaded(String sdkPackageName, WebView webView, String url) {
    }

    public static void onVideoCompleted(String sdkPackageName, MediaPlayer mediaPlayer) {
    }
}

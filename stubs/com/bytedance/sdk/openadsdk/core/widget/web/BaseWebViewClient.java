// Stand-in for the Pangle SDK's ad web view client: hands bridge URIs to the ad controller, opens other schemes outside, and tells the page monitor of page events.
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.sdk.openadsdk.cache2.WebPageMonitor;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.device.WebUtils;

public class BaseWebViewClient extends WebViewClient {
    public final Context context;
    public final AdController adController;
    public final WebPageMonitor pageMonitor;

    public BaseWebViewClient(Context context, AdController adController, String slotId, WebPageMonitor pageMonitor) {
        this.context = context;
        this.adController = adController;
        this.pageMonitor = pageMonitor;
    }

    /** The MIME type the URL's file extension names ("" when unknown): a failed image or video is not a failed page. */
    public static String extractUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) return "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        if (adController != null && adController.canHandle(uri)) {
            WebUtils.handleUriWith(uri, adController);
            return true;
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("about") || scheme.equals("file")) {
            return false;
        }
        // A deep link or store link: hand it to the system.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return request != null && shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageMonitor != null) pageMonitor.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageMonitor != null) pageMonitor.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (pageMonitor != null) pageMonitor.onReceivedError(view, errorCode, description, failingUrl, view == null ? null : view.getUrl());
    }
}

// Stand-in for the Mintegral SDK's BT web view: shows a template page (HTML, a file or a URL) for the ads it is
// given, and passes broadcasts on to the page.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class MBridgeBTWebView extends BTBaseView {
    private final WindVaneWebView webView;
    private String html;
    private String filePath;
    private String fileUrl;

    public MBridgeBTWebView(Context context) {
        super(context);
        webView = new WindVaneWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileURL(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setCampaigns(ArrayList<CampaignEx> campaigns) {
    }

    public void setWebViewRid(String rid) {
        webView.setRid(rid);
    }

    /** Loads the page: 1 the HTML, 2 the file, anything else the URL (each falls back to what is set). */
    public void webviewLoad(int type) {
        if ((type == 1 || (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(fileUrl))) && !TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if ((type == 2 || TextUtils.isEmpty(fileUrl)) && !TextUtils.isEmpty(filePath)) {
            webView.loadUrl(Uri.fromFile(new File(filePath)).toString());
        } else if (!TextUtils.isEmpty(fileUrl)) {
            webView.loadUrl(fileUrl);
        }
    }

    public void preload() {
        webviewLoad(0);
    }

    public boolean webviewReload() {
        webView.reload();
        return true;
    }

    public boolean webviewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean webviewGoForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    public void broadcast(String event, JSONObject data) {
        WindVaneBridge.getInstance().sendEvent(webView, event, data == null ? "{}" : data.toString());
    }

    public void onDestory() {
        webView.destroy();
        removeAllViews();
    }

    private static final class Uri {
        static android.net.Uri fromFile(File file) {
            return android.net.Uri.fromFile(file);
        }
    }
}

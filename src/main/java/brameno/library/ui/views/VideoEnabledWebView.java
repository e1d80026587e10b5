/*
 * A WebView that turns on scripting and storage whenever a chrome client is set, and remembers a
 * fullscreen video client. It also exposes a script bridge that closes the fullscreen view when a
 * page reports that its video has ended. The bridge is registered by whichever load method runs
 * first, so it is in place before content loads.
 */
package brameno.library.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

import app.security.Decryptor;
import ui.fullscreen.FullscreenVideoChromeClient;

/**
 * {@link WebView} that supports HTML5 video in fullscreen.
 */
public class VideoEnabledWebView extends WebView {

    /**
     * Set by setWebChromeClient only when the client is a FullscreenVideoChromeClient; the bridge
     * reads it on the main thread.
     */
    public FullscreenVideoChromeClient chromeClient;
    /**
     * Guards ensureJsInterface so the bridge is added once per view.
     */
    public boolean jsInterfaceAdded = false;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Lets page scripts report the end of a video so the fullscreen view can be closed.
    public class VideoEndBridge {
        @JavascriptInterface
        public void notifyVideoEnd() {
            // Script interface calls arrive off the main thread, so hiding the fullscreen view is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new HideCustomViewRunnable());
        }

        public class HideCustomViewRunnable implements Runnable {
            @Override
            public void run() {
                // If no fullscreen client has been set, a video end does nothing.
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
            }
        }
    }

    /** @noinspection deprecation*/
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // These settings are applied each time a client is set, before the client is handed to
        // WebView.
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowFileAccessFromFileURLs(false);

        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        getSettings().setJavaScriptEnabled(true);

        if (client instanceof FullscreenVideoChromeClient) {
            this.chromeClient = (FullscreenVideoChromeClient) client;
        }

        super.setWebChromeClient(client);
    }

    public final void ensureJsInterface() {
        if (!jsInterfaceAdded) {
            // Registered under a decrypted name, which page scripts must use to call
            // notifyVideoEnd.
            addJavascriptInterface(new VideoEndBridge(), Decryptor.decrypt(""));
            jsInterfaceAdded = true;
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Each load override registers the bridge first, because an object added after a page
        // loads is not visible to that page until the next load.
        ensureJsInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        ensureJsInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        ensureJsInterface();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        ensureJsInterface();
        super.loadUrl(url, headers);
    }

}

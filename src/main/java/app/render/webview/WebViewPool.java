/*
 * Lazily created singleton holding a list and maps for web views and related entries, with a size
 * limit taken from the host context. destroyWebView logs, destroys the wrapped WebView, and
 * reports whether a view was given.
 */
package app.render.webview;

import com.bytedance.sdk.component.widget.SSWebView;

import app.log2.Logger2;
import app.strings.StringDecryptor;
import e.g.a.a.callbacks.host.CacheEnvironment;
import e.g.a.a.callbacks.host.HostContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewPool {

    public static volatile WebViewPool poolInstance;
    
    public List<SSWebView> webViews;
    public Map<Integer, RenderEntry> renderMap;
    public Map<Integer, JsCallbackHolder> callbackMap;
    
    // Pool size limit, replaced by the host context's value when one is available
    public static int cacheLimit = 10;
    
    public WebViewPool() {
        new AtomicBoolean(false);
        
        this.webViews = new ArrayList<>();
        this.renderMap = new HashMap<>();
        this.callbackMap = new HashMap<>();
        
        CacheEnvironment env = CacheEnvironment.getInstance();
        HostContext hostContext = env.hostContext;
        
        if (hostContext != null) {
            int limit = hostContext.getMaxSize();
            cacheLimit = limit;
        }
    }

    /**
     * Double-checked locking on the class; the volatile field lets other threads see a fully
     * constructed pool.
     */
    public static WebViewPool getInstance() {
        if (poolInstance == null) {
            synchronized (WebViewPool.class) {
                if (poolInstance == null) {
                    poolInstance = new WebViewPool();
                }
            }
        }
        return poolInstance;
    }

    public boolean destroyWebView(SSWebView webView) {
        if (webView == null) {
            return false;
        }
        
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        
        try {
            // Exceptions from destroy are swallowed, so the method returns true for any non-null
            // view even if destroy failed.
            webView.innerWebView.destroy();
        } catch (Exception e) {
             // ignore
        }
        
        return true;
    }

    public int getWebViewCount() {
        return webViews.size();
    }
}

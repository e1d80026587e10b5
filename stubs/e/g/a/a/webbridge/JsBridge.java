// Stand-in for the Pangle web bridge's link to one web view: the page's messages are handed to the method table.
package e.g.a.a.webbridge;

import android.webkit.WebView;

import org.json.JSONObject;

import app.webbridge.BridgeBaseHandler;

public abstract class JsBridge {
    public WebView webView;
    public String bridgeName;
    public BridgeRegistry registry;

    public abstract void registerInterface();

    public abstract void unregisterInterface();

    /** A message from the page: {"method": name, "params": {...}, "callbackId": id}. */
    public void onMessage(String message, BridgeBaseHandler.ResultSink sink) {
        if (registry == null || message == null) return;
        try {
            JSONObject json = new JSONObject(message);
            registry.call(json.optString("method"), json.optJSONObject("params"), json.optString("callbackId", null), sink);
        } catch (Exception ignored) {
        }
    }
}

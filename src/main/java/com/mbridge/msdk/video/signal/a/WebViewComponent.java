/*
 * Forwards container lifecycle and configuration changes to the page in a WebView as
 * WindVaneBridge events. Each override first runs the base-class behaviour, then sends a named
 * event to the held WebView. Orientation changes carry a Base64 JSON payload; the other events
 * carry an empty one. An int state is also kept: b() resets it to 0, a() sets it to 1, setState
 * overwrites it, and getState reports it.
 */
package com.mbridge.msdk.video.signal.a;

import android.content.res.Configuration;
import android.util.Base64;
import android.webkit.WebView;

import app.strings.StringDecryptor;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONObject;

/**
 * webview component
 */
public final class WebViewComponent extends
        WebViewComponentBase {

    /**
     * Set once in the constructor; every event goes to this view.
     */
    private WebView webView;

    /**
     * Starts at 0 and is read back by getState.
     */
    private int state;

    public WebViewComponent(WebView webView) {
        super();
        state = 0;
        this.webView = webView;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JSONObject jsobJ ;
        try {
            // Pass the new orientation to the page as Base64-encoded JSON
            jsobJ = new JSONObject();
            // Only landscape gets the first value; portrait and every other orientation get the
            // second.
            if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
                jsobJ.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }else {
                jsobJ.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            // Encoded on one line with NO_WRAP, using the platform default charset for the bytes.
            String content = Base64.encodeToString(jsobJ.toString().getBytes(), Base64.NO_WRAP);
            WindVaneBridge.getInstance().sendEvent(webView, StringDecryptor.decrypt(""), content);
        } catch (Exception e) {
            // When building the JSON fails, the stack trace is printed and no event is sent.
            e.printStackTrace();
        }
    }

    @Override
    public final void b() {
        super.b();
        // The state is reset before the event is sent, so a page reacting to the event already
        // sees 0 through getState.
        state = 0;
        WindVaneBridge.getInstance().sendEvent(webView, StringDecryptor.decrypt(""), "");
    }

    @Override
    public final void f() {
        super.f();
        WindVaneBridge.getInstance().sendEvent(webView, StringDecryptor.decrypt(""), "");
    }

    @Override
    public final void g() {
        super.g();
        WindVaneBridge.getInstance().sendEvent(webView, StringDecryptor.decrypt(""), "");
    }

    @Override
    public final void a() {
        super.a();
        // Set to 1 before the event goes out, the mirror of b().
        state = 1;
        WindVaneBridge.getInstance().sendEvent(webView, StringDecryptor.decrypt(""), "");
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void setState(int state) {
        // The base class is told first, then the local copy is updated; getState returns this
        // local copy.
        super.setState(state);

        this.state = state;
    }

}

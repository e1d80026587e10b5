/*
 * Turns native events into JavaScript calls run inside a WebView, through one shared eagerly
 * created instance. Each fire method pairs a decoded function name with its argument array and
 * passes both to invokeScript. invokeScript serializes them through appendArguments into one
 * script string. loadScript then hands that script to OpenMeasurementNetworkBridge.webviewLoadUrl
 * on the WebView's own thread. executeScript and fireReplacedEvent send a ready-made script
 * straight to webviewLoadUrl, without the thread check.
 */
package com.iab.omid.library.adcolony.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.adcolony.adsession.ErrorType;
import com.iab.omid.library.adcolony.d.Logger2;
import com.safedk.android.internal.partials.OpenMeasurementNetworkBridge;

import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class WebViewBridge {

    private static WebViewBridge instance = new WebViewBridge();

    private WebViewBridge() {
    }

    public static WebViewBridge getInstance() {
        return instance;
    }

    public void fireEvent(WebView webView) {
        String funcName;
        Object[] args = new Object[0];
        funcName = StringDecryptor.decrypt("");

        invokeScript(webView, funcName, args);
    }

    public void fireFloatEvent(WebView webView, float value) {
        String funcName;
        Object[] args = {value};
        funcName = StringDecryptor.decrypt("");

        invokeScript(webView, funcName, args);
    }

    public void fireErrorEvent(WebView webView, ErrorType errorType, String message) {
        String funcName;
        Object[] args = {errorType.toString(), message};
        funcName = StringDecryptor.decrypt("");

        invokeScript(webView, funcName, args);
    }

    public void fireReplacedEvent(WebView webView, String impressionOwner, String mediaEvents) {
        // Nothing is sent when the owner is null or mediaEvents is null or empty, so no
        // half-filled template reaches the WebView.
        if (impressionOwner == null || TextUtils.isEmpty(mediaEvents)) {
            return;
        }
        // Builds the script from a decoded template whose two placeholders are replaced, first by
        // the owner and then by the media events.
        String script = StringDecryptor.decrypt("");
        script = script.replace(StringDecryptor.decrypt(""), impressionOwner);
        script = script.replace(StringDecryptor.decrypt(""), mediaEvents);

        executeScript(webView, script);
    }

    public void fireNamedJsonEvent(WebView webView, String event, JSONObject json) {
        String funcName;
        // The function name and argument count depend on the payload: two arguments with the JSON
        // object, or one with only the event name when json is null.
        if (json != null) {
            funcName = StringDecryptor.decrypt("");
            Object[] args = {event, json};
            invokeScript(webView, funcName, args);
        } else {
            funcName = StringDecryptor.decrypt("");
            Object[] args = {event};
            invokeScript(webView, funcName, args);
        }
    }

    public void fireMultiJsonEvent(WebView webView, String event, JSONObject next, JSONObject previous, JSONObject original) {
        String funcName = StringDecryptor.decrypt("");

        Object[] args = {event, next, previous, original};

        invokeScript(webView, funcName, args);
    }

    @VisibleForTesting
    public void invokeScript(WebView webView, String funcName, Object... args) {
        // With no WebView the call is only logged with the function name, and no script is built.
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);

            // The script is a decoded prefix, the function name, a decoded separator, the
            // arguments, and a decoded suffix. For example, arguments 0.5f and "x" are written as
            // 0.5 and "x" in quotes.
            sb.append(StringDecryptor.decrypt(""));
            sb.append(funcName);
            sb.append(StringDecryptor.decrypt(""));

            appendArguments(sb, args);

            sb.append(StringDecryptor.decrypt(""));
            loadScript(webView, sb);
        } else {
            Logger2.logInfo(StringDecryptor.decrypt("") + funcName);
        }
    }

    @VisibleForTesting
    public void loadScript(WebView webView, StringBuilder sb) {
        final String script = sb.toString();

        // getHandler() is null while the view is not attached to a window; then the script is
        // loaded directly on the calling thread.
        Handler handler = webView.getHandler();

        // WebView calls must run on the view's own looper, so callers on other threads are posted
        // there. Callers already on that looper run at once and keep their order.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OpenMeasurementNetworkBridge.webviewLoadUrl(webView, script);
                }
            });
        } else {
            OpenMeasurementNetworkBridge.webviewLoadUrl(webView, script);
        }
    }

    public void fireJsonObject(WebView webView, JSONObject json) {
        String event;
        Object[] args = {json};
        event = StringDecryptor.decrypt("");

        invokeScript(webView, event, args);
    }

    @VisibleForTesting
    public void appendArguments(StringBuilder sb, Object[] args) {
        // Leaves the builder untouched when there are no arguments, so nothing is trimmed from it.
        if (args != null && args.length > 0) {
            for (int i = 0, length = args.length; i < length; i = LogFormatter.addIntSum("", sb, i, 1)) {
                Object arg = args[i];

                if (arg == null) {
                    // null is written as an empty quoted string
                    sb.append('"');
                    sb.append('"');
                } else if (arg instanceof String) {
                    String str = arg.toString();
                    // Strings starting with a decoded prefix are written raw as script text; other
                    // strings are wrapped in double quotes as JavaScript string literals.
                    if (str.startsWith(StringDecryptor.decrypt(""))) {
                        sb.append(str);
                    } else {
                        sb.append('"');
                        sb.append(str);
                        sb.append('"');
                    }
                } else {
                    // Numbers and JSON objects are written with toString(), so a JSONObject is
                    // written as its JSON text.
                    sb.append(arg);
                }
            }
            // Drops the final character of the builder once all arguments have been written.
            sb.setLength(sb.length() - 1);
        }
    }

    public boolean executeScript(WebView webView, String methodName) {
        if (webView != null && !TextUtils.isEmpty(methodName)) {
            // Prefixes the given text with a decoded string and loads it at once, even from a
            // thread other than the view's. It returns false and sends nothing for a null view or
            // empty text.
            String script = StringDecryptor.decrypt("") + methodName;
            OpenMeasurementNetworkBridge.webviewLoadUrl(webView, script);
            return true;
        }
        return false;
    }

    public void fireStartEvent(WebView webView) {
        String funcName;
        Object[] args = new Object[0];
        funcName = StringDecryptor.decrypt("");

        invokeScript(webView, funcName, args);
    }

    public void fireStringEvent(WebView webView, String value) {
        String event;
        Object[] args = {value};
        event = StringDecryptor.decrypt("");

        invokeScript(webView, event, args);
    }

    public void fireJsonPayload(WebView webView, @NonNull JSONObject json) {
        String event;
        Object[] args = {json};
        event = StringDecryptor.decrypt("");

        invokeScript(webView, event, args);
    }

    public void fireCompleteEvent(WebView webView) {
        String funcName;
        Object[] args = new Object[0];
        funcName = StringDecryptor.decrypt("");

        invokeScript(webView, funcName, args);
    }

    public void fireStateEvent(WebView webView, String state) {
        String event;
        Object[] args = {state};
        event = StringDecryptor.decrypt("");

        invokeScript(webView, event, args);
    }
}

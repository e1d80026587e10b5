/*
 * Builds JavaScript call strings and runs them in an ad WebView through
 * OpenMeasurementNetworkBridge.webviewLoadUrl. Most public helpers pick a fixed method name and
 * pass their arguments to a(WebView, String, Object...). That method serializes the arguments with
 * a(StringBuilder, Object[]) and hands the text to a(WebView, StringBuilder), which loads it on
 * the view's thread. a(WebView, String) and b(WebView, String) instead load a raw script directly.
 * The one shared instance is reached through a().
 */
package com.iab.omid.library.inmobi.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.inmobi.adsession.ErrorType;
import com.safedk.android.internal.partials.OpenMeasurementNetworkBridge;

import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class d {

    private static d a_4 = new d();

    private d() {

    }

    public static d a() {
        return a_4;
    }

    public void a(WebView webView) {
        a(webView, StringDecryptor.decrypt(""), new Object[0]);
    }

    public void a(WebView webView, float data) {
        a(webView, StringDecryptor.decrypt(""), data);
    }

    public void a(WebView webView, ErrorType errorType, String message) {
        a(webView, StringDecryptor.decrypt(""), errorType.toString(), message);
    }

    /**
     * A null JSON object selects the shorter call that passes only the event name, so the script
     * never receives a null object argument.
     */
    public void a(WebView webView, String event, JSONObject json) {
        if (json != null) {
            a(webView, StringDecryptor.decrypt(""), event, json);
        }
        else {
            a(webView, StringDecryptor.decrypt(""), event);
        }

    }

    public void a(WebView webView, String event, JSONObject json1, JSONObject json2) {
        a(webView, StringDecryptor.decrypt(""), event, json1, json2);
    }

    /**
     * Appends a prefix, the method name, a separator, the serialized arguments and a suffix, in
     * that order. With a null WebView nothing is injected and only the method name goes to the d.c
     * logger.
     */
    @VisibleForTesting
    public void a(WebView webView, String method, Object ...str) {
        if (webView != null) {
            StringBuilder stringBuilder = new StringBuilder(128);
            stringBuilder.append(StringDecryptor.decrypt(""));
            stringBuilder.append(method);
            stringBuilder.append(StringDecryptor.decrypt(""));
            a(stringBuilder, str);
            stringBuilder.append(StringDecryptor.decrypt(""));
            a(webView, stringBuilder);
        } else {
            com.iab.omid.library.inmobi.d.c.a(StringDecryptor.decrypt("") + method);
        }

    }

    /**
     * Loads on the WebView's own looper. A call from another thread is posted to the view's
     * handler. When getHandler returns null, which happens while the view is detached, or when the
     * call is already on the view's thread, the load runs immediately.
     */
    @VisibleForTesting
    public void a(final WebView webView, StringBuilder stringBuilder) {
        final String str = stringBuilder.toString();
        Handler handler = webView.getHandler();

        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OpenMeasurementNetworkBridge.webviewLoadUrl(webView, str);
                }
            });

        } else {
            OpenMeasurementNetworkBridge.webviewLoadUrl(webView, str);
        }

    }

    public void a(WebView webView, JSONObject json) {
        a(webView, StringDecryptor.decrypt(""), new Object[]{json});
    }

    /**
     * Non-string objects such as numbers or a JSONObject are appended via toString, and so are
     * strings that start with the reserved prefix. Other strings are wrapped in double quotes, and
     * null becomes an empty quoted pair. For example, 0.5 and start come out as 0.5 and "start".
     * Each loop step goes through LogFormatter.addIntSum with the builder, and the last character
     * written is trimmed after the loop. A null or empty array leaves the builder untouched.
     */
    @VisibleForTesting
    public void a(StringBuilder stringBuilder, Object[] objects) {
        if (objects != null && objects.length > 0) {
            for (int i = 0, len = objects.length; i < len; i = LogFormatter.addIntSum("", stringBuilder, i, 1)) {
                Object obj = objects[i];

                if (obj == null) {
                    stringBuilder.append('"');
                }
                else if (!(obj instanceof String)) {
                    stringBuilder.append(obj);
                    continue;
                }
                else {
                    String argument = obj.toString();

                    if (argument.startsWith(StringDecryptor.decrypt(""))) {
                        stringBuilder.append(argument);
                        continue;
                    }
                    else {
                        stringBuilder.append('"');
                        stringBuilder.append(argument);
                    }

                }

                stringBuilder.append('"');
            }

            stringBuilder.setLength(stringBuilder.length() - 1);
        }

    }

    /**
     * Loads the prefix plus the script on the calling thread with no handler hop. Returns false
     * without loading when the view is null or the script is null or empty.
     */
    public boolean a(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            OpenMeasurementNetworkBridge.webviewLoadUrl(webView, StringDecryptor.decrypt("").concat(String.valueOf(script)));
            return true;
        }
        return false;
    }

    public void b(WebView webView) {
        a(webView, StringDecryptor.decrypt(""), new Object[0]);
    }

    /**
     * Replaces every occurrence of the placeholder in the script template with the given ids
     * before injecting; a null argument injects nothing.
     */
    public void b(WebView webView, String adIds) {
        if (adIds != null) {
            String script = StringDecryptor.decrypt("");
            String replace = script.replace(StringDecryptor.decrypt(""), adIds);
            a(webView, replace);
        }
    }

    public void c(WebView webView, String event) {
        a(webView, StringDecryptor.decrypt(""), event);
    }

    public void d(WebView webView, String api) {
        a(webView, StringDecryptor.decrypt(""), api);
    }
}

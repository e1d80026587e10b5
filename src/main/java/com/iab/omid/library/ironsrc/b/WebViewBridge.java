/*
 * Single shared helper that sends script calls to ad WebViews. The public methods choose a fixed
 * function name and argument list. a(WebView, String, Object...) builds the call text from a
 * prefix, the name, an opener, the joined arguments and a closer. a(WebView, StringBuilder) then
 * loads that text through OpenMeasurementNetworkBridge.webviewLoadUrl, moving onto the WebView's
 * own handler thread when called from another thread.
 */
package com.iab.omid.library.ironsrc.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.ironsrc.adsession.ErrorType;
import com.safedk.android.internal.partials.OpenMeasurementNetworkBridge;

import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class WebViewBridge {
    /**
     * Created eagerly when the class loads and returned by a(); the private constructor prevents
     * any other instance.
     */
    private static WebViewBridge a_4 = new WebViewBridge();

    private WebViewBridge() {
    }

    public static WebViewBridge a() {
        return a_4;
    }

    /**
     * Calls a fixed function with no arguments.
     */
    public void a(WebView adSessionWebView) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[0]);
    }

    /**
     * The float is boxed and appended unquoted through the non-String branch.
     */
    public void a(WebView adSessionWebView, float value) {
        a(adSessionWebView, StringDecryptor.decrypt(""), value);
    }

    /**
     * Passes the error type's toString() text and str as two arguments, each quoted unless it
     * starts with the raw prefix.
     */
    public void a(WebView adSessionWebView, ErrorType errorType, String str) {
        a(adSessionWebView, StringDecryptor.decrypt(""), errorType.toString(), str);
    }

    public void a(WebView adSessionWebView, String str, String str2) {
        // str must be non-null and str2 non-empty. The first placeholder is replaced before the
        // second, so any text in str that matches the second placeholder is replaced as well.
        if (str != null && !TextUtils.isEmpty(str2)) {
            a(adSessionWebView,
                    StringDecryptor.decrypt("").replace(StringDecryptor.decrypt(""), str).replace(StringDecryptor.decrypt(""), str2));
        }
    }

    public void a(WebView adSessionWebView, String str, JSONObject jsonObject) {
        // With a null jsonObject the call carries only str, under a different function name.
        if (jsonObject != null) {
            a(adSessionWebView, StringDecryptor.decrypt(""), str, jsonObject);
        }
        else {
            a(adSessionWebView, StringDecryptor.decrypt(""), new Object[]{str});
        }
    }

    public void a(WebView adSessionWebView, String str, JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3) {
        // The three objects are appended through their own string forms; a null one becomes an
        // empty quoted value.
        a(adSessionWebView, StringDecryptor.decrypt(""), str, jsonObject, jsonObject2, jsonObject3);
    }

    @VisibleForTesting
    public void a(WebView webView, String str, Object... args) {
        // With no WebView nothing is loaded, and the function name is handed to
        // com.iab.omid.library.ironsrc.d.c.a instead.
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecryptor.decrypt(""));
            sb.append(str);
            sb.append(StringDecryptor.decrypt(""));
            a(sb, args);
            sb.append(StringDecryptor.decrypt(""));
            a(webView, sb);
            return;
        }
        com.iab.omid.library.ironsrc.d.c.a(new StringBuilder(StringDecryptor.decrypt("")).append(str).toString());
    }

    @VisibleForTesting
    public void a(WebView adSessionWebView, StringBuilder sb) {
        final String url = sb.toString();
        Handler handler = adSessionWebView.getHandler();
        // The load runs at once when the WebView has no handler or the caller is already on its
        // looper; otherwise it is posted, and this method returns before the load happens.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            OpenMeasurementNetworkBridge.webviewLoadUrl(adSessionWebView, url);
        }
        else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OpenMeasurementNetworkBridge.webviewLoadUrl(adSessionWebView, url);
                }
            });
        }
    }

    public void a(WebView adSessionWebView, JSONObject jsonObject) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[]{jsonObject});
    }

    /**
     * Appends the arguments one after another; null becomes an empty quoted value and
     * strings are quoted unless they carry the raw prefix. The trailing separator is cut off.
     */
    @VisibleForTesting
    public void a(StringBuilder sb, Object[] objArr) {
        // With no arguments nothing is appended and the length is not cut, which keeps the final
        // setLength from removing the opener written before.
        if (objArr != null && objArr.length > 0) {
            int length = objArr.length;
            for (int i = 0; i < length; i = LogFormatter.addIntSum("", sb, i, 1)) {
                Object obj = objArr[i];
                if (obj == null) {
                    sb.append((char) 34);
                }
                else {
                    // Non-String values are appended through their string form, for example a
                    // JSONObject as its JSON text or 0.5f as 0.5, without quotes.
                    if (!(obj instanceof String)) {
                        sb.append(obj);
                        continue;
                    }
                    String text = obj.toString();
                    if (text.startsWith(StringDecryptor.decrypt(""))) {
                        sb.append(text);
                        continue;
                    }
                    // A plain string such as abc ends up as "abc", with the closing quote added
                    // after the branch.
                    sb.append((char) 34);
                    sb.append(text);
                }
                sb.append((char) 34);
            }
            sb.setLength(sb.length() - 1);
        }
    }

    public boolean a(WebView adSessionWebView, String str) {
        // Returns false, loading nothing, for a null WebView or an empty str; otherwise it loads
        // the prefix plus str straight from the caller's thread, with no handler hop.
        if (adSessionWebView == null || TextUtils.isEmpty(str)) {
            return false;
        }
        OpenMeasurementNetworkBridge.webviewLoadUrl(adSessionWebView, new StringBuilder(StringDecryptor.decrypt("")).append(str).toString());
        return true;
    }

    /**
     * These b and c variants only differ in their fixed function name and in carrying zero or one
     * argument.
     */
    public void b(WebView adSessionWebView) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[0]);
    }

    public void b(WebView adSessionWebView, String str) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[]{str});
    }

    /**
     * The JSON object is appended unquoted as its JSON text.
     */
    public void b(WebView adSessionWebView, @NonNull JSONObject jsonObject) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[]{jsonObject});
    }

    public void c(WebView adSessionWebView) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[0]);
    }

    public void c(WebView adSessionWebView, String str) {
        a(adSessionWebView, StringDecryptor.decrypt(""), new Object[]{str});
    }

}

/*
 * Sends script text to a WebView, preferring evaluateJavascript for scripts with a decrypted
 * prefix and using loadUrl otherwise. jsEvaluator is created at class load from two nested classes
 * that have no members.
 */
package app.log2;

import android.annotation.TargetApi;
import android.webkit.WebView;

import app.strings.StringDecryptor;

/**
 * WebView 执行 JS 代码
 * 以指定前缀开头的脚本用 evaluateJavascript 执行，否则或执行失败时使用 loadUrl。
 */
public class WebViewHelper {

    public static final JsBridgeBase jsEvaluator;

    static {
        jsEvaluator = new JsBridgeCompat();
    }

    public static void evaluateScript(WebView view, String script) {
        // A null view does nothing. A null script skips evaluateJavascript and is passed to
        // loadUrl, whose errors are swallowed.
        if (view == null) {
            return;
        }

        boolean success = false;

        if (script != null && script.startsWith(StringDecryptor.decrypt(""))) {
            try {
                // The null callback means any result from the script is discarded.
                view.evaluateJavascript(script, null);
                success = true;
            } catch (Throwable throwable) {
                boolean illegalState = throwable instanceof IllegalStateException;
            }
        }

        if (success) {
            return;
        }

        try {
            view.loadUrl(script);
        } catch (Throwable throwable) {
        }
    }

    @TargetApi(19)
    public static class JsBridgeCompat extends JsBridgeBase {
        private JsBridgeCompat() {
            super();
        }
    }

    public static class JsBridgeBase {
        private JsBridgeBase() {
        }
    }
}

/*
 * Runnable that destroys the holder's inner web view, ignoring any exception, and then always
 * clears the holder's reference.
 */
package ad.express.text;

import com.bytedance.sdk.component.widget.SSWebView;

public class WebViewDestroyer implements Runnable {
    public final ConfigHolder holder;

    public WebViewDestroyer(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SSWebView webView = this.holder.webView;
        if (webView != null) {
            try {
                webView.innerWebView.destroy();
            } catch (Exception e) {
                // No log
            }
        }
        this.holder.webView = null;
    }
}

// Stand-in for the Pangle SDK's web-template holder: the rendering web view and the last template source URL.
package ad.express.text;

import com.bytedance.sdk.component.widget.SSWebView;

public class ConfigHolder {
    public static volatile String lastSourceUrl;

    public SSWebView webView;
}

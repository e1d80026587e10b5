// Stand-in for the Open Measurement SDK's AdSessionContext (ironsrc copy): an HTML ad in a web view.
package com.iab.omid.library.ironsrc.adsession;

import android.webkit.WebView;

public final class AdSessionContext {

    /**
     * Nothing is stored; the SDK keeps partner, web view and references.
     */
    private AdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                              String customReferenceData) {
        if (partner == null) throw new IllegalArgumentException("Partner is null");
        if (webView == null) throw new IllegalArgumentException("WebView is null");
        return new AdSessionContext(partner, webView, contentUrl, customReferenceData);
    }
}

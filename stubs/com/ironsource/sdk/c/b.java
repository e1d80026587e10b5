// Stand-in for ironSource's JS interface of a banner ad page: hands the page's messages to its ad controller.
package com.ironsource.sdk.c;

import android.webkit.JavascriptInterface;

public class b {
    private final c controller;

    public b(c controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void handleMessageFromAd(String message) {
        controller.handleMessageFromAd(message);
    }
}

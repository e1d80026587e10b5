// Stand-in for AppLovin's postback under its readable name: a URL fired once, whether it is tracked and
// fired from a web view, and the ad it is logged for.
package com.applovin.impl.sdk.network;

public class PostbackSpec extends PostbackRequest {
    private final Object logTarget;
    private final boolean tracking;
    private final boolean htmlPostback;

    public PostbackSpec(String url, Object logTarget, boolean tracking, boolean htmlPostback) {
        super(PostbackRequest.builder(null).setUrl(url).setMethod("GET"));
        this.logTarget = logTarget;
        this.tracking = tracking;
        this.htmlPostback = htmlPostback;
    }

    public Object getLogTarget() {
        return logTarget;
    }

    public boolean isTracking() {
        return tracking;
    }

    public boolean isHtmlPostback() {
        return htmlPostback;
    }
}

// Stand-in for AppLovin's ad view helper as postbacks use it: an HTML postback is fired from a web view in
// the real SDK; the ad servers are absent here, so it fails at once with -1009 (no connection).
package com.applovin.impl.adview;

import com.applovin.impl.sdk.network.PostbackSpec;
import com.applovin.sdk.AppLovinPostbackListener;

public class AdViewHelper {
    public static void sendPostback(PostbackSpec postback, com.applovin.impl.sdk.CoreSdk sdk, AppLovinPostbackListener listener) {
        sdk.getPostbackService().trackResult(postback.getLogTarget(), postback.getUrl(), -1009, null, "No connection", false);
        if (listener != null) listener.onPostbackFailure(postback.getUrl(), -1009);
    }
}

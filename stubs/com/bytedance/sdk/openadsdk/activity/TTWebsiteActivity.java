// Stand-in for the Pangle SDK's website activity; the SDK's own activity is absent, so the ad's web page opens in the system's browser.
package com.bytedance.sdk.openadsdk.activity;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.LandingPageOpener;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public final class TTWebsiteActivity {
    private TTWebsiteActivity() {
    }

    public static boolean start(Context context, AdRequestInfo ad, String tag) {
        if (ad == null) return false;
        String url = !TextUtils.isEmpty(ad.getWebUrl()) ? ad.getWebUrl() : ad.getTargetUrl();
        return LandingPageOpener.open(context, url, ad, 0, tag, false);
    }

    public static boolean launch(Context context, AdRequestInfo ad, String tag) {
        return start(context, ad, tag);
    }
}

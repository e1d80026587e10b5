// Stand-in for the Pangle SDK's ad opener and its global flags: a click opens the ad's deep link, its download, or its landing page.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import app.click.ClickHandler;

public final class AdGlobals {

    private AdGlobals() {
    }

    public static void setActive(boolean value) {
    }

    public static void setClickFlag(boolean value) {
    }

    /** Opens the ad's target: the click handler's deep link or store page first, then the landing page. */
    public static boolean openAd(Context context, AdRequestInfo ad, int slotType, TTNativeAd nativeAd,
                                 TTNativeExpressAd expressAd, String tag, ClickHandler handler, boolean fromClick) {
        if (context == null || ad == null) return false;
        if (handler != null) {
            try {
                if (handler.openDeepLink() || handler.openMarket()) return true;
            } catch (Throwable ignored) {
            }
        }
        String url = !TextUtils.isEmpty(ad.getTargetUrl()) ? ad.getTargetUrl() : ad.getWebUrl();
        if (TextUtils.isEmpty(url) && ad.getLinkInfo() != null) url = ad.getLinkInfo().getUrl();
        return LandingPageOpener.open(context, url, ad, slotType, tag, !fromClick);
    }
}

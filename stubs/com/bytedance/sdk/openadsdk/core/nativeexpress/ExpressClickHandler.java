// Stand-in for the Pangle SDK's click handler of an express ad: the native click handling, told of the express view and ad.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.clickhandler.NativeAdClickHandler;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import app.click.ClickHandler;

public class ExpressClickHandler extends NativeAdClickHandler {

    public ExpressClickHandler(Context context, AdRequestInfo ad, String tag, int slotType) {
        super(context, ad, tag, slotType);
    }

    public void setExpressView(NativeExpressView view) {
        setRootView(view);
    }

    public void setClickHandler(ClickHandler handler) {
        this.clickHandler = handler;
    }

    public void setNativeExpressAd(TTNativeExpressAd ad) {
        this.expressAd = ad;
    }
}

// Stand-in for the Pangle SDK's click handler of a landing page's touch areas: the native click handling, optionally reporting every click.
package com.bytedance.sdk.openadsdk.core.clickhandler;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public class NativeTouchHandler extends NativeAdClickHandler {
    public NativeTouchHandler(Context context, AdRequestInfo ad, String tag, int slotType, boolean forceReport) {
        super(context, ad, tag, slotType);
        setForceReport(forceReport);
    }
}

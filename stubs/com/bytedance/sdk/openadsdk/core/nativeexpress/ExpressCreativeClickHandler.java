// Stand-in for the Pangle SDK's click handler of an express ad's creative (button) area; it also tells a creative-click callback.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.clickhandler.BaseTracker;
import com.bytedance.sdk.openadsdk.core.clickhandler.listener.CreativeClickCallback;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public class ExpressCreativeClickHandler extends ExpressClickHandler {
    private CreativeClickCallback creativeClickCallback;

    public ExpressCreativeClickHandler(Context context, AdRequestInfo ad, String tag, int slotType) {
        super(context, ad, tag, slotType);
    }

    public void setCreativeClickCallback(CreativeClickCallback callback) {
        this.creativeClickCallback = callback;
    }

    @Override
    public void performClick(View view, float downX, float downY, float upX, float upY,
                             SparseArray<BaseTracker.TouchInfo> touches, boolean force) {
        super.performClick(view, downX, downY, upX, upY, touches, force);
        if (creativeClickCallback != null) {
            creativeClickCallback.onCreativeClick(view, adInfo == null ? 0 : adInfo.getTemplateType());
        }
    }
}

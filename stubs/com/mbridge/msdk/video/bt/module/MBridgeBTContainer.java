// Stand-in for the Mintegral SDK's root BT container: holds the ad containers a template appends to it.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.view.ViewGroup;

import com.mbridge.msdk.foundation.tools.DensityUtil;

import org.json.JSONObject;

public class MBridgeBTContainer extends BTBaseView {
    public MBridgeBTContainer(Context context) {
        super(context);
    }

    /** Appends the ad container, placed by the rect (left, top, width, height in dp) when one is given. */
    public void appendSubView(MBridgeBTContainer root, MBTempContainer container, JSONObject rect) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (rect != null) {
            params.leftMargin = DensityUtil.dip2px(getContext(), (float) rect.optDouble("left", 0));
            params.topMargin = DensityUtil.dip2px(getContext(), (float) rect.optDouble("top", 0));
            if (rect.has("width")) {
                params.width = DensityUtil.dip2px(getContext(), (float) rect.optDouble("width"));
            }
            if (rect.has("height")) {
                params.height = DensityUtil.dip2px(getContext(), (float) rect.optDouble("height"));
            }
        }
        root.addView(container, params);
    }

    /** The ad was closed: its containers go. */
    public void onAdClose() {
        removeAllViews();
    }
}

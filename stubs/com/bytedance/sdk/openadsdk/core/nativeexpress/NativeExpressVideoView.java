// Stand-in for the Pangle SDK's express video ad view: the express view with the video's state (muted, cached) kept.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.multipro.state.ProcessState;

public class NativeExpressVideoView extends NativeExpressView {
    private final ProcessState videoModel = new ProcessState();

    public NativeExpressVideoView(Context context, AdRequestInfo adModel, AdSlot adSlot, String tag) {
        super(context, adModel, adSlot, tag);
        videoModel.setTimestamp(System.currentTimeMillis());
    }

    public ProcessState getVideoModel() {
        return videoModel;
    }
}

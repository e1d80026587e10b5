/*
 * Swaps in a NativeExpressVideoView through the createExpressView hook, so all inherited
 * rendering, showing and reporting drives the video view. Adds access to the view's video state
 * and video listener.
 */
package com.bytedance.sdk.openadsdk.core.backup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressVideoView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.multipro.state.ProcessState;

public class NativeExpressVideoAdImpl extends NativeExpressAdImpl {

    public NativeExpressVideoAdImpl(Context context, AdRequestInfo materialMeta, AdSlot adSlot) {
        super(context, materialMeta, adSlot);
    }

    @Override
    public void createExpressView(@NonNull Context context, AdRequestInfo materialMeta, AdSlot adSlot, String str) {
        // Runs from the base constructor before this class's body, using the str the base passes,
        // which is its adTag.
        expressView = new NativeExpressVideoView(context, materialMeta, adSlot, str);
    }

    @Override
    public ProcessState getVideoModel() {
        NativeExpressView expressView = this.expressView;
        if (expressView != null) {
            // The cast holds as long as expressView is only set by createExpressView above.
            NativeExpressVideoView videoView = (NativeExpressVideoView) expressView;
            return videoView.getVideoModel();
        } else {
            return null;
        }
    }

    @Override
    public void setVideoAdListener(TTNativeExpressAd.ExpressVideoAdListener listener) {
        // Without a view, the listener is dropped rather than stored for later.
        if (expressView != null) {
            expressView.setVideoAdListener(listener);
        }
    }

}

// Stand-in for the Pangle SDK's base of express ads: what every express ad answers by default.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.multipro.state.ProcessState;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeExpressAdBase implements TTNativeExpressAd {
    /** Set on the ad's first show. */
    public final AtomicBoolean showTracked = new AtomicBoolean(false);

    /** The video state of a video express ad; none for other ads. */
    public ProcessState getVideoModel() {
        return null;
    }

    public void setVideoAdListener(TTNativeExpressAd.ExpressVideoAdListener listener) {
    }
}

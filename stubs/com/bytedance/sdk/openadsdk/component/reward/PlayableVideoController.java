// Stand-in for the Pangle SDK's video controller of playable (interactive) reward ads.
package com.bytedance.sdk.openadsdk.component.reward;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.cache2.VideoProgressTracker;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public class PlayableVideoController extends NormalVideoController {
    public PlayableVideoController(Context context, ViewGroup container, AdRequestInfo adModel, VideoProgressTracker tracker) {
        super(context, container, adModel, tracker);
    }

    @Override
    public int getVideoType() {
        return 1;
    }
}

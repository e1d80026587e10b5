// Stand-in for the Pangle SDK's reward activity view holder: the top, video and bottom areas whose visibility the styles set.
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.view.View;

public class RewardViewHolder {
    public final View topArea;
    public final View videoArea;
    public final View bottomArea;

    public RewardViewHolder(View topArea, View videoArea, View bottomArea) {
        this.topArea = topArea;
        this.videoArea = videoArea;
        this.bottomArea = bottomArea;
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public void setTopAreaVisibility(int visibility) {
        setVisibility(topArea, visibility);
    }

    public void setVideoAreaVisibility(int visibility) {
        setVisibility(videoArea, visibility);
    }

    public void setBottomAreaVisibility(int visibility) {
        setVisibility(bottomArea, visibility);
    }
}

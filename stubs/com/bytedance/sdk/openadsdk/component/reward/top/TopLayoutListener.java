// Stand-in for the Pangle SDK's listener of the reward screen's top bar.
package com.bytedance.sdk.openadsdk.component.reward.top;

import android.view.View;

public interface TopLayoutListener {
    void onSkip(View view);

    void onMute(View view);

    void onDislike(View view);
}

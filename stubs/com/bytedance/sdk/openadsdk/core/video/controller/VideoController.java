// Stand-in for the Pangle SDK's contract of an activity that shows a video (asked by the landing view).
package com.bytedance.sdk.openadsdk.core.video.controller;

import android.view.View;

public interface VideoController {
    void onWebLoadStarted();
    View getVideoContainerView();
    void refreshProgress();
    void pause();
}

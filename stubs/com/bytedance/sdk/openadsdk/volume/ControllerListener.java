// Stand-in for the Pangle SDK's listener of an ad page controller's requests to pause the web view.
package com.bytedance.sdk.openadsdk.volume;

public interface ControllerListener {
    void onPauseWebView();

    void onPauseTimers();
}

// Stand-in for the Pangle SDK's contract of a context that plays a video (stopped when its ad cache is cleared).
package com.bytedance.sdk.openadsdk.core.video.controller;

public interface VideoContext {
    void stopPlayback();
    void playFrom(long position, boolean play);
}

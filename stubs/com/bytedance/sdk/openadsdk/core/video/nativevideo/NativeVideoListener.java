// Stand-in for the Pangle SDK's listener for the video controls' user actions.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.view.View;

import com.bykv.vk.openvk.component.video.api.view.VideoControllerView;
import com.bytedance.sdk.openadsdk.core.widget.HostState;

public interface NativeVideoListener {
    void onSeekStart(VideoControllerView view, int direction);
    void onSeekChanged(VideoControllerView view, int percent, boolean fromUser);
    void onSeekEnd(VideoControllerView view, int state);
    void onFullscreenClick(VideoControllerView view, View clicked);
    void onVideoAreaClick(VideoControllerView view, View clicked);
    void onBackClick(VideoControllerView view, View clicked);
    void onCloseClick(VideoControllerView view, View clicked);
    void onPlayPauseClick(VideoControllerView view, View clicked);
    void onViewClick(VideoControllerView view, View clicked, boolean clickClose, boolean closeAfterFeedback);
    void onTipAction(HostState.Action action, String message);
    void onMuteChanged(boolean mute);
}

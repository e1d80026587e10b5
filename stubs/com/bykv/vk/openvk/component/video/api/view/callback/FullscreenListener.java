// Stand-in for the Pangle SDK's fullscreen toggle listener.
package com.bykv.vk.openvk.component.video.api.view.callback;

public interface FullscreenListener {
    void onFullscreenChanged(boolean fullscreen);
}

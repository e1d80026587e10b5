// Stand-in for the Pangle SDK's video controls view and its feature flags.
package com.bykv.vk.openvk.component.video.api.view;

public interface VideoControllerView {
    enum Feature { SHOW_PROGRESS, SHOW_FULLSCREEN }
}

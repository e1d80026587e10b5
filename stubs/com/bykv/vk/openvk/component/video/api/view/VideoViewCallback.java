// Stand-in for the Pangle SDK's VideoViewCallback.
package com.bykv.vk.openvk.component.video.api.view;

public interface VideoViewCallback {
}

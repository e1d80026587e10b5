// Stand-in for the Pangle SDK's video status listener.
package com.bykv.vk.openvk.component.video.api.view.callback;

public interface VideoStatusListener {
}

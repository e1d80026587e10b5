// Stand-in for the Pangle SDK's FullscreenListener.
package com.bykv.vk.openvk.component.video.api.view.callback;

public class FullscreenListener {
}

// Stand-in for the Pangle SDK's VideoStatusListener.
package com.bykv.vk.openvk.component.video.api.view.callback;

public class VideoStatusListener {
}

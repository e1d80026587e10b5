// Stand-in for the Pangle SDK's VideoPlayCallback.
package com.bykv.vk.openvk.component.video.api.view.callback;

public class VideoPlayCallback {
}

// Stand-in for the Pangle SDK's VideoControllerView.
package com.bykv.vk.openvk.component.video.api.view;

public class VideoControllerView {
}

// Stand-in for the Pangle SDK's VideoView.
package com.bykv.vk.openvk.component.video.api.view;

public class VideoView {
}

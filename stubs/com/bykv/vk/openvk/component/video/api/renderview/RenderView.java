// Stand-in for the Pangle SDK's RenderView.
package com.bykv.vk.openvk.component.video.api.renderview;

public class RenderView {
}

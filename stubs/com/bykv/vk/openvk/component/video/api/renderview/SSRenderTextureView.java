// Stand-in for the Pangle SDK's SSRenderTextureView.
package com.bykv.vk.openvk.component.video.api.renderview;

public class SSRenderTextureView {
}

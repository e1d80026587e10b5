// Stand-in for the Pangle SDK's VideoProgressCallback.
package com.bykv.vk.openvk.component.video.api.renderer.callback;

public class VideoProgressCallback {
}

// Stand-in for the Pangle SDK's VideoError.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoError {
}

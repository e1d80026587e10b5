// Stand-in for the Pangle SDK's VideoModel.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoModel {
}

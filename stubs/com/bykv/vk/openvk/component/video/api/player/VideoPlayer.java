// Stand-in for the Pangle SDK's VideoPlayer.
package com.bykv.vk.openvk.component.video.api.player;

public class VideoPlayer {
}

// Stand-in for the Pangle SDK's DefaultVideoPlayer.
package com.bykv.vk.openvk.component.video.core.player;

public class DefaultVideoPlayer {
}

// Stand-in for the Pangle SDK's PlayerState.
package com.bykv.vk.openvk.component.video.api;

public class PlayerState {
}

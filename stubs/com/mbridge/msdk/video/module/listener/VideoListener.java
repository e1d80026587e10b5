// Stand-in for the Mintegral SDK's video event listener: one call per player event with its data.
package com.mbridge.msdk.video.module.listener;

public interface VideoListener {
    void onEvent(int event, Object data);
}

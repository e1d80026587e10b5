// Stand-in for the Mintegral SDK's countdown callback.
package com.mbridge.msdk.video.dynview.blur.timer;

public interface CountdownCallback {
    void onTick(long millisLeft);

    void onFinish();
}

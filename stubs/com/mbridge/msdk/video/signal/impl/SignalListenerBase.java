// Stand-in for the Mintegral SDK's video event sender base: the events a video view reports to its page.
package com.mbridge.msdk.video.signal.impl;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.module.MBridgeVideoView;

public class SignalListenerBase {
    private static final String TAG = "SignalListener";

    public void sendPlayState(int playSource, int playStatus, int id, int controllerStatus) {
        Logger2.d(TAG, "play state " + playStatus);
    }

    public void sendObject(Object backData) {
    }

    public void sendProgress(MBridgeVideoView.ProgressInfo info) {
    }

    public void sendCode(int code) {
    }

    public void sendCodeWithMessage(int code, String message) {
        Logger2.d(TAG, code + " " + message);
    }
}

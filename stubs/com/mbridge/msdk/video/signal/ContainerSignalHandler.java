// Stand-in for the Mintegral SDK's container signal contract: what a playable page asks of its container.
package com.mbridge.msdk.video.signal;

public interface ContainerSignalHandler {
    String getSignalState();

    void onSignalMessage(String message);

    void onSignalError(String error);

    void notifyCloseBtn(int state);

    void toggleCloseBtn(int state);

    void onSignalEvent(String event);
}

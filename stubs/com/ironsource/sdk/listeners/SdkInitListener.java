// Stand-in for ironSource's SDK init listener.
package com.ironsource.sdk.listeners;

public interface SdkInitListener {
    void onSDKInitFailed(String reason);
}

// Stand-in for the Pangle SDK's listener of music-volume changes.
package com.bytedance.sdk.openadsdk.volume;

public interface VolumeListener {
    void onVolumeChanged(int volume);
}

// Stand-in for the Pangle SDK's VolumeListener.
package com.bytedance.sdk.openadsdk.volume;

public class VolumeListener {
}

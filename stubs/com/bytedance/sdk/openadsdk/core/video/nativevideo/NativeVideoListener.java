// Stand-in for the Pangle SDK's NativeVideoListener.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public interface NativeVideoListener {
}

// Stand-in for the Pangle SDK's NativeVideoController.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public class NativeVideoController {
}

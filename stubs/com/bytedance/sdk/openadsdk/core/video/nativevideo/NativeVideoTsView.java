// Stand-in for the Pangle SDK's NativeVideoTsView.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public class NativeVideoTsView {
}

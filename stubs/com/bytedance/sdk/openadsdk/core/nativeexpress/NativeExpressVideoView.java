// Stand-in for the Pangle SDK's NativeExpressVideoView.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressVideoView {
}

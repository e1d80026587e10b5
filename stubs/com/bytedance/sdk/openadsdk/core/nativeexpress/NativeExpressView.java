// Stand-in for the Pangle SDK's NativeExpressView.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressView {
}

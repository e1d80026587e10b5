// Stand-in for the Pangle SDK's NativeExpressAdBase.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressAdBase {
}

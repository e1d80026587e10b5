// Stand-in for the Pangle SDK's NativeTouchHandler.
package com.bytedance.sdk.openadsdk.core.clickhandler;

public class NativeTouchHandler {
}

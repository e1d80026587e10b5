// Stand-in for the Pangle SDK's ExpressClickHandler.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressClickHandler {
}

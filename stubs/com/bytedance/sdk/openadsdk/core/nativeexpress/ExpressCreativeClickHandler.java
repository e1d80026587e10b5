// Stand-in for the Pangle SDK's ExpressCreativeClickHandler.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressCreativeClickHandler {
}

// Stand-in for the Pangle SDK's AdListCallback.
package com.bytedance.sdk.openadsdk.volume;

public class AdListCallback {
}

// Stand-in for the Pangle SDK's TTAdNative.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}

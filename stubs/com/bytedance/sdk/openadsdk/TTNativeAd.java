// Stand-in for the Pangle SDK's TTNativeAd (a self-rendered native ad).
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
}

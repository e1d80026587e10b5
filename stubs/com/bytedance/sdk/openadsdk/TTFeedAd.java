// Stand-in for the Pangle SDK's TTFeedAd (a native feed ad).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}

// Stand-in for the Pangle SDK's TTFullScreenVideoAd.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}

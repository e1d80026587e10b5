// Stand-in for the Pangle SDK's TTRewardVideoAd.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}

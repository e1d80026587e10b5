// Stand-in for the Pangle SDK's TTRewardVideoAd.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
}

// Stand-in for the Pangle SDK's RewardCacheManager.
package com.bytedance.sdk.openadsdk.component.reward;

public class RewardCacheManager {
}

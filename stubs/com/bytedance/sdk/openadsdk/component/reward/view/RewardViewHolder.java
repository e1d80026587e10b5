// Stand-in for the Pangle SDK's RewardViewHolder.
package com.bytedance.sdk.openadsdk.component.reward.view;

public class RewardViewHolder {
}

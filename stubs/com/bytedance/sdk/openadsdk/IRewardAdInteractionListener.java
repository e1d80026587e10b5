// Stand-in for the Pangle SDK's IRewardAdInteractionListener.
package com.bytedance.sdk.openadsdk;

public class IRewardAdInteractionListener {
}

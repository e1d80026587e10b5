// Stand-in for the Mintegral SDK's public reward result of a rewarded video.
package com.mbridge.msdk.out;

public class RewardInfo {

    /**
     * This stub ignores these values, while the SDK's class returns them from its getters.
     */
    public RewardInfo(boolean completed, String rewardName, String rewardAmount) {
    }

    public RewardInfo(boolean completed, int status) {
    }
}

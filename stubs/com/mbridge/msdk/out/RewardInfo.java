// Stand-in for the Mintegral SDK's public reward result of a rewarded video.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completed;
    private final String rewardName;
    private final String rewardAmount;
    private final int status;

    public RewardInfo(boolean completed, String rewardName, String rewardAmount) {
        this.completed = completed;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.status = completed ? 1 : 0;
    }

    public RewardInfo(boolean completed, int status) {
        this.completed = completed;
        this.rewardName = "";
        this.rewardAmount = "";
        this.status = status;
    }
}

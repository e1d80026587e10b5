// Stand-in for the Mintegral SDK's rewarded ad adapter contract: it takes the load listener.
package com.mbridge.msdk.reward.adapter;

public interface RewardAdapter {
    void setLoadListener(RewardLoadListener listener);
}

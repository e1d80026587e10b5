// Stand-in for the Mintegral SDK's rewarded load listener: the ads loaded, their videos ready, or the load failed.
package com.mbridge.msdk.reward.adapter;

public interface RewardLoadListener {
    void onVideoReady();

    void onLoadFailed(String reason);

    void onAdsLoaded(String message);
}

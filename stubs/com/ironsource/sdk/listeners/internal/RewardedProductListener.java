// Stand-in for ironSource's internal rewarded-video callbacks.
package com.ironsource.sdk.listeners.internal;

public interface RewardedProductListener extends ProductListener {
    void onAdCredited(String adId, int amount);

    void onRewardedNoMoreOffers(String adId);

    void onAdShowFailed(String adId, String reason);
}

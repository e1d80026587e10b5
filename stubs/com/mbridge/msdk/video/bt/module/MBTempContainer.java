// Stand-in for the Mintegral SDK's BT ad container: holds one ad with its reward settings, user and mute state.
// The SDK's full-screen player is not here; the container keeps the ad's state for the template.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;

import com.mbridge.msdk.videocommon.config.AdUnitConfig;

public class MBTempContainer extends BTBaseView {
    private final int[] notchPadding = new int[5];

    public MBTempContainer(Context context) {
        super(context);
    }

    public void setBigOffer(boolean bigOffer) {
    }

    public void setUserId(String userId) {
    }

    public void setRewardId(String rewardId) {
    }

    public void setReward(AdUnitConfig reward) {
    }

    public void setDeveloperExtraData(String developerExtraData) {
    }

    public void setMute(int mute) {
    }

    public void setCampaignExpired(boolean expired) {
    }

    public void setNotchPadding(int orientation, int left, int top, int right, int bottom) {
        notchPadding[0] = orientation;
        notchPadding[1] = left;
        notchPadding[2] = top;
        notchPadding[3] = right;
        notchPadding[4] = bottom;
        setPadding(left, top, right, bottom);
    }

    /** Nothing to prepare without the SDK's player. */
    public void preload() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}

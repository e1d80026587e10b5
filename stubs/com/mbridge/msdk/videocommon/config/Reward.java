// Stand-in for the Mintegral SDK's reward of a rewarded unit: its name and amount.
package com.mbridge.msdk.videocommon.config;

import android.text.TextUtils;

public final class Reward {
    private final String name;
    private final int amount;

    public Reward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    /** The reward the app named for the show (its reward id as the name, one of it), or a plain one. */
    public static Reward forId(String rewardId) {
        return new Reward(TextUtils.isEmpty(rewardId) ? "reward" : rewardId, 1);
    }
}

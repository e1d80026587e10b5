// Stand-in for the Pangle SDK's per-ad-type rule of the settings: the values the settings parse, set through a chain.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONArray;

public class AdRule {
    public String key;
    public int priority;
    public int limit;
    public int intervalSec;
    public int maxCount;
    public int refresh;
    public int floorPrice;
    public int selectMode;
    public int enabledFlag;
    public int nativeMode;
    public int maxSize;
    public int waitThreshold;
    public int slotLimit;
    public int rewardAmount;
    public JSONArray extraRules;
    public boolean reward;
    /** Read by the settings but set by no rule the settings build. */
    public int interactionType;
    public int disabledFlag;
    public int networkType;
    public int typeEnabled;
    public int count;

    public static AdRule create() {
        return new AdRule();
    }

    public AdRule setKey(String key) {
        this.key = key;
        return this;
    }

    public AdRule setPriority(int value) {
        this.priority = value;
        return this;
    }

    public AdRule setLimit(int value) {
        this.limit = value;
        return this;
    }

    public AdRule setIntervalSec(int value) {
        this.intervalSec = value;
        return this;
    }

    public AdRule setMaxCount(int value) {
        this.maxCount = value;
        return this;
    }

    public AdRule setAdCount(int value) {
        return this;
    }

    public AdRule setRefresh(int value) {
        this.refresh = value;
        return this;
    }

    public AdRule setFloorPrice(int value) {
        this.floorPrice = value;
        return this;
    }

    public AdRule setSelectMode(int value) {
        this.selectMode = value;
        return this;
    }

    public AdRule setTemplateType(int value) {
        return this;
    }

    public AdRule setFloorCpm(int value) {
        return this;
    }

    public AdRule setRequestCount(int value) {
        return this;
    }

    public AdRule setEnabledFlag(int value) {
        this.enabledFlag = value;
        return this;
    }

    public AdRule setNativeMode(int value) {
        this.nativeMode = value;
        return this;
    }

    public AdRule setMaxSize(int value) {
        this.maxSize = value;
        return this;
    }

    public AdRule setBidFloor(int value) {
        return this;
    }

    public AdRule setPriceFloor(int value) {
        return this;
    }

    public AdRule setMinWidth(int value) {
        return this;
    }

    public AdRule setMinHeight(int value) {
        return this;
    }

    public AdRule setWaitThreshold(int value) {
        this.waitThreshold = value;
        return this;
    }

    public AdRule setBehaviorType(int value) {
        return this;
    }

    public AdRule setSlotLimit(int value) {
        this.slotLimit = value;
        return this;
    }

    public AdRule setRewardAmount(int value) {
        this.rewardAmount = value;
        return this;
    }

    public AdRule setExtraRules(JSONArray value) {
        this.extraRules = value;
        return this;
    }

    public AdRule setReward(boolean value) {
        this.reward = value;
        return this;
    }
}

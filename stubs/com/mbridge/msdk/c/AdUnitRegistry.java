// Stand-in for the Mintegral SDK's registry of the rewarded and interstitial-video units the app loads.
package com.mbridge.msdk.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdUnitRegistry {
    private static final AdUnitRegistry INSTANCE = new AdUnitRegistry();
    private final Map<String, String> rewardUnits = new ConcurrentHashMap<>();
    private final Map<String, String> interstitialUnits = new ConcurrentHashMap<>();

    public static AdUnitRegistry getInstance() {
        return INSTANCE;
    }

    public void addRewardList(String placementId, String unitId) {
        rewardUnits.put(unitId, placementId == null ? "" : placementId);
    }

    public void addInterstitialList(String placementId, String unitId) {
        interstitialUnits.put(unitId, placementId == null ? "" : placementId);
    }
}

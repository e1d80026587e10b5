// Stand-in for the Mintegral SDK's native ad cache contract.
package com.mbridge.msdk.mbnative.cache;

import com.mbridge.msdk.out.Campaign;

public abstract class BaseCache {
    /** The unit's cached ads that are still valid, or null. */
    public abstract Object loadValidCampaigns(Object unitId, int count);

    /** The unit's freshly loaded ads, moved to the second cache level when they have aged. */
    public abstract Object loadAndPromoteCampaigns(Object unitId, int count);

    public abstract void saveCampaigns(Object unitId, Object campaigns);

    public abstract void saveCampaignsForUnit(Object unitId, Object campaigns, String sessionId);

    public abstract void updateCampaignCache(String unitId, Campaign campaign, String sessionId);
}

// Stand-in for the Mintegral SDK's record of a unit's cached campaigns: their ids, when they came and how long
// and how often they may be asked again.
package com.mbridge.msdk.foundation.entity;

import java.util.ArrayList;
import java.util.List;

public class CampaignRecord {
    private List<String> campaignIds = new ArrayList<>();
    private long timestamp = System.currentTimeMillis();
    private long availableAmount;
    private String requestId = "";

    public List<String> getCampaignIds() {
        return campaignIds;
    }

    public void setCampaignIds(List<String> campaignIds) {
        this.campaignIds = campaignIds == null ? new ArrayList<>() : campaignIds;
    }

    /** The first cached campaign id, or null. */
    public String getCampaignId() {
        return campaignIds.isEmpty() ? null : campaignIds.get(0);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** How long (seconds) the cached campaigns stay available. */
    public long getExpireSeconds() {
        return availableAmount;
    }

    public void setAvailableAmount(long availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setRetryInterval(long retryInterval) {
    }

    public void setRetryCount(long retryCount) {
    }
}

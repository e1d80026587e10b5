// Stand-in for the Mintegral SDK's frequency cap record of a campaign: shows and clicks allowed, and when.
package com.mbridge.msdk.foundation.entity;

public class FrequencyCapEntity {
    private String campaignId;
    private int impressionCount;
    private long timestamp;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public int getImpressionCount() {
        return impressionCount;
    }

    public void setImpressionCount(int impressionCount) {
        this.impressionCount = impressionCount;
    }

    public void setClickCount(int clickCount) {
    }

    public void setFca(int fca) {
    }

    public void setFcb(int fcb) {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

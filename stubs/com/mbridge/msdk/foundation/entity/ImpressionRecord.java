// Stand-in for the Mintegral SDK's impression record: the unit shown and when.
package com.mbridge.msdk.foundation.entity;

public class ImpressionRecord {
    private String unitId;
    private long time;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setCampaignId(String campaignId) {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

// Stand-in for the Mintegral SDK's public ad frame: a group of ads shown together.
package com.mbridge.msdk.out;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

public class Frame {
    private final List<CampaignEx> campaigns;

    public Frame(List<CampaignEx> campaigns) {
        this.campaigns = campaigns;
    }

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }
}

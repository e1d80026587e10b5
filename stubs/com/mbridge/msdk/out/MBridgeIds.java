// Stand-in for the Mintegral SDK's public pair of placement and unit ids that listeners receive.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setBidToken(String bidToken) {
    }
}

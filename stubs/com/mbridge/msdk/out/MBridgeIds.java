// Stand-in for the Mintegral SDK's public pair of placement and unit ids that listeners receive.
package com.mbridge.msdk.out;

public class MBridgeIds {
    /**
     * This stub drops both ids, while the SDK's class keeps them for its getters.
     */
    public MBridgeIds(String placementId, String unitId) {
    }

    public void setBidToken(String bidToken) {
    }
}

// Stand-in for the Mintegral SDK's banner load parameters: size, refresh interval, bid token and placement.
package com.mbridge.msdk.mbbanner.common.request;

public class BannerLoadParams {
    private final String size;
    private final int refreshInterval;
    private String bidToken;
    private String placementId;

    /** size is width and height written together; the interval is in milliseconds. */
    public BannerLoadParams(String size, int refreshInterval) {
        this.size = size;
        this.refreshInterval = refreshInterval;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** 3 for a bid request, 2 for a plain one. */
    public int getRequestType() {
        return bidToken == null || bidToken.isEmpty() ? 2 : 3;
    }

    /** The size as extra request info. */
    public String getExtraInfo() {
        return size;
    }

    public void setRequestTag(String requestTag) {
    }
}

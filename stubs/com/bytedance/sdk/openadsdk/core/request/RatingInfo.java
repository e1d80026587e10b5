// Stand-in for the Pangle SDK's app rating of an ad: score, review and download counts.
package com.bytedance.sdk.openadsdk.core.request;

public class RatingInfo {
    private double rating;
    private int reviewCount;
    private String downloadCount;

    public double getRating() { return rating; }
    public int getReviewCount() { return reviewCount; }
    public String getDownloadCount() { return downloadCount; }
}

// Stand-in for AppLovin MAX's public MaxAdFormat: the ad formats, their labels and sizes in dp.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", "Banner", 320, 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", "Leader", 728, 90);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", "MREC", 300, 250);
    public static final MaxAdFormat CROSS_PROMO = new MaxAdFormat("XPROMO", "Cross Promo", 0, 0);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", "Interstitial", 0, 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", "Rewarded", 0, 0);
    public static final MaxAdFormat REWARDED_INTERSTITIAL = new MaxAdFormat("REWARDED_INTER", "Rewarded Interstitial", 0, 0);

    private static final MaxAdFormat[] ALL = {BANNER, LEADER, MREC, CROSS_PROMO, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL};

    private final String label;
    private final String displayName;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, String displayName, int width, int height) {
        this.label = label;
        this.displayName = displayName;
        this.width = width;
        this.height = height;
    }

    /** The format whose label (or display name) is the given text, ignoring case; null if none. */
    public static MaxAdFormat formatFromString(String name) {
        if (name == null) return null;
        for (MaxAdFormat format : ALL) {
            if (format.label.equalsIgnoreCase(name) || format.displayName.equalsIgnoreCase(name)) return format;
        }
        if (name.equalsIgnoreCase("INTERSTITIAL")) return INTERSTITIAL;
        if (name.equalsIgnoreCase("LEADERBOARD")) return LEADER;
        return null;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AppLovinSdkUtils.Size getSize() {
        return new AppLovinSdkUtils.Size(width, height);
    }

    /** A banner is a leaderboard on screens at least 728dp wide; other formats keep their size. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Unlike the SDK, whose adaptive size fits the banner to the screen width, this stub only
        // picks between the fixed 320x50 banner and 728x90 leader sizes.
        if (this == BANNER && activity != null) {
            android.content.res.Configuration config = activity.getResources().getConfiguration();
            if (config.screenWidthDp >= LEADER.width) return LEADER.getSize();
        }
        return getSize();
    }

    @Override
    public String toString() {
        return "MaxAdFormat{label='" + label + "'}";
    }
}

// Stand-in for AppLovin's public ad sizes (banner, leader, MREC, interstitial, cross promo).
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(-1, 50, "BANNER");
    public static final AppLovinAdSize LEADER = new AppLovinAdSize(-1, 90, "LEADER");
    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250, "MREC");
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1, -1, "INTER");
    public static final AppLovinAdSize CROSS_PROMO = new AppLovinAdSize(-1, -1, "XPROMO");

    private final String label;

    /**
     * Width and height are dropped in this stub, whereas AppLovin's class keeps them for getWidth
     * and getHeight.
     */
    private AppLovinAdSize(int width, int height, String label) {
        this.label = label;
    }

    public static AppLovinAdSize fromString(String label) {
        for (AppLovinAdSize size : new AppLovinAdSize[]{BANNER, LEADER, MREC, INTERSTITIAL, CROSS_PROMO}) {
            if (size.label.equalsIgnoreCase(label)) return size;
        }
        if ("INTERSTITIAL".equalsIgnoreCase(label)) return INTERSTITIAL;
        return null;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}

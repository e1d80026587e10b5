// Stand-in for AppLovin's public ad types (regular, rewarded, auto-rewarded).
package com.applovin.sdk;

public final class AppLovinAdType {
    public static final AppLovinAdType REGULAR = new AppLovinAdType("REGULAR");
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType("VIDEOA");
    public static final AppLovinAdType AUTO_INCENTIVIZED = new AppLovinAdType("AUTOREW");

    private final String label;

    private AppLovinAdType(String label) {
        this.label = label;
    }

    public static AppLovinAdType fromString(String label) {
        for (AppLovinAdType type : new AppLovinAdType[]{REGULAR, INCENTIVIZED, AUTO_INCENTIVIZED}) {
            if (type.label.equalsIgnoreCase(label)) return type;
        }
        return REGULAR;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}

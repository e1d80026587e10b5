// Stand-in for ironSource's IronSource facade: its ad-unit kinds.
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT {
        /**
         * This stub has only INTERSTITIAL, while ironSource's AD_UNIT also has REWARDED_VIDEO,
         * BANNER and OFFERWALL.
         */
        INTERSTITIAL
    }
}

// Stand-in for AppLovin's VAST document under its readable name: its companion.
package com.applovin.impl.tracking;

public class VastAd {
    private final Companion companion;

    public VastAd(Companion companion) {
        this.companion = companion;
    }

    public Companion getCompanion() {
        return companion;
    }
}

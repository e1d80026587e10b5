// Stand-in for ironSource's SDK enums: ad products (and consent states) and forced orientations.
package com.ironsource.sdk.model;

public final class Events {
    public enum ConsentState {
        INTERSTITIAL, REWARDED, BANNER, GRANTED, DENIED, PENDING
    }

    public enum Orientation {
        AUTO, PORTRAIT, LANDSCAPE
    }
}

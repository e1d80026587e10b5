// Stand-in for ironSource's FeaturesManager: the debug mode the server would set (off here).
package com.ironsource.sdk.controller;

public final class FeaturesManager {
    private static final FeaturesManager INSTANCE = new FeaturesManager();

    public static FeaturesManager getInstance() {
        return INSTANCE;
    }

    public int getDebugMode() {
        return 0;
    }
}

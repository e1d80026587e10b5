// Stand-in for AppLovin's public AppLovinSdkSettings: the publisher's SDK options.
package com.applovin.sdk;

/**
 * There are no setters here, unlike AppLovin's class, so every option keeps its default.
 */
public class AppLovinSdkSettings {
    private boolean muted;
    private boolean verboseLogging;
    private String userIdentifier;
    private java.util.List<String> initializationAdUnitIds = new java.util.ArrayList<>();

    public boolean isMuted() {
        return muted;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public java.util.List<String> getInitializationAdUnitIds() {
        return initializationAdUnitIds;
    }
}

// Stand-in for AppLovin's public AppLovinSdkSettings: the publisher's SDK options.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;
    private boolean verboseLogging;
    private String userIdentifier;
    private java.util.List<String> initializationAdUnitIds = new java.util.ArrayList<>();

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public java.util.List<String> getInitializationAdUnitIds() {
        return initializationAdUnitIds;
    }

    public void setInitializationAdUnitIds(java.util.List<String> adUnitIds) {
        this.initializationAdUnitIds = adUnitIds != null ? adUnitIds : new java.util.ArrayList<String>();
    }
}

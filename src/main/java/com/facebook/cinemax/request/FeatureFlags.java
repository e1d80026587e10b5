package com.facebook.cinemax.request;

public class FeatureFlags {

    public static boolean isEnabled() {
        return false;
    }
}

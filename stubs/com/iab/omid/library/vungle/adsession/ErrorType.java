// Stand-in for the Open Measurement SDK's ErrorType (vungle copy).
package com.iab.omid.library.vungle.adsession;

public enum ErrorType {
    GENERIC("generic"), VIDEO("video");

    private final String name;

    ErrorType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

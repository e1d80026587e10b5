// Stand-in for the Open Measurement SDK's ErrorType (ironsrc copy).
package com.iab.omid.library.ironsrc.adsession;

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

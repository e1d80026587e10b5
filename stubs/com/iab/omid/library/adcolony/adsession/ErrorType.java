// Stand-in for the Open Measurement SDK's ErrorType (adcolony copy).
package com.iab.omid.library.adcolony.adsession;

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

// Stand-in for the Open Measurement SDK's ErrorType (inmobi copy).
package com.iab.omid.library.inmobi.adsession;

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

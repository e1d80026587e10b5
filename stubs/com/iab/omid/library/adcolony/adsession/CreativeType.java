// Stand-in for the Open Measurement SDK's CreativeType (adcolony copy).
package com.iab.omid.library.adcolony.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"),
    VIDEO("video");

    private final String name;

    CreativeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

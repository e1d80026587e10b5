// Stand-in for the Open Measurement SDK's ImpressionType (adcolony copy).
package com.iab.omid.library.adcolony.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"),
    VIEWABLE("viewable");

    private final String name;

    ImpressionType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for the Open Measurement SDK's ImpressionType (vungle copy).
package com.iab.omid.library.vungle.adsession;

public enum ImpressionType {
    /**
     * This stub has only this type, while the Open Measurement SDK's ImpressionType also has
     * LOADED, BEGIN_TO_RENDER, VIEWABLE and others.
     */
    DEFINED_BY_JAVASCRIPT("definedByJavaScript");

    private final String name;

    ImpressionType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for the Open Measurement SDK's CreativeType (vungle copy).
package com.iab.omid.library.vungle.adsession;

public enum CreativeType {
    /**
     * This stub has only this type, while the Open Measurement SDK's CreativeType also has
     * HTML_DISPLAY, NATIVE_DISPLAY, VIDEO and AUDIO.
     */
    DEFINED_BY_JAVASCRIPT("definedByJavaScript");

    private final String name;

    CreativeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for the Open Measurement SDK's CreativeType (ironsrc copy).
package com.iab.omid.library.ironsrc.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"), HTML_DISPLAY("htmlDisplay"), NATIVE_DISPLAY("nativeDisplay"),
    VIDEO("video"), AUDIO("audio");

    private final String name;

    CreativeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

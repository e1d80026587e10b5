// Stand-in for the Open Measurement SDK's Owner (adcolony copy): who reports an event.
package com.iab.omid.library.adcolony.adsession;

public enum Owner {
    NATIVE("native"), NONE("none");

    private final String name;

    Owner(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

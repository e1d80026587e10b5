// Stand-in for the Open Measurement SDK's Owner (inmobi copy): who reports an event.
package com.iab.omid.library.inmobi.adsession;

public enum Owner {
    NONE("none");

    private final String name;

    Owner(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

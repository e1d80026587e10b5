// Stand-in for the Mintegral SDK's ad unit entry of the app settings: a network id and its parameter.
package com.mbridge.msdk.foundation.entity;

public class AdUnit {
    private final int id;
    private final String param;

    public AdUnit(int id, String param) {
        this.id = id;
        this.param = param;
    }

    public int getId() {
        return id;
    }

    public String getParam() {
        return param;
    }
}

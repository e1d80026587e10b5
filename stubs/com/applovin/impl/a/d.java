// Stand-in for AppLovin's VAST result codes (the numbers VAST error trackers are fired with).
package com.applovin.impl.a;

public enum d {
    a_4(-1), b(100), c(300), d(301), e_4(302), f(303), j(600);

    private final int code;

    d(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}

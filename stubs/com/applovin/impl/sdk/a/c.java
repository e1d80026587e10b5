// Stand-in for AppLovin's ad token: the token string and its type, sent to load the ad it stands for.
package com.applovin.impl.sdk.a;

public class c {
    private final String token;
    private final String type;

    public c(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String a() {
        return token;
    }

    public String c() {
        return type;
    }

    @Override
    public String toString() {
        return "AdToken{type=" + type + "}";
    }
}

/*
 * Pairs a g_2 config with either an ad unit id or a request id, plus two strings copied from
 * optional mediation ad info. The constructor is private, so the three static factories set which
 * fields are filled. The nested interface a is a callback that receives a finished f_2.
 */
package com.applovin.impl.mediation.a;

import app.log.LogFormatter;

import app.strings.StringDecryptor;

public class f_2 {
    private final String d;
    private final g_2 a_4;
    private final String b;
    private final String c;
    private final String e_4;

    private f_2(g_2 config, com.applovin.impl.mediation.g_2 mediationAdInfo, String adUnitId, String requestId) {
        this.a_4 = config;
        this.d = adUnitId;
        this.e_4 = requestId;
        // Without ad info, b and c stay null.
        if (mediationAdInfo != null) {
            this.b = mediationAdInfo.f();
            this.c = mediationAdInfo.g();
        } else {
            this.b = null;
            this.c = null;
        }
    }

    /**
     * No ad info, so b() and c() return null for results built here.
     */
    public static f_2 a(g_2 config, String requestId) {
        return f_2.b(config, null, requestId);
    }

    /**
     * Both config and ad info are required; the request id is left null.
     */
    public static f_2 a(g_2 config, com.applovin.impl.mediation.g_2 mediationAdInfo, String adUnitId) {
        if (config == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (mediationAdInfo == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        return new f_2(config, mediationAdInfo, adUnitId, null);
    }

    /**
     * Only config is checked, so ad info may be null here; the ad unit id is left null.
     */
    public static f_2 b(g_2 config, com.applovin.impl.mediation.g_2 mediationAdInfo, String requestId) {
        if (config == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        return new f_2(config, mediationAdInfo, null, requestId);
    }

    public g_2 a() {
        return this.a_4;
    }

    public String b() {
        return this.b;
    }

    public String c() {
        return this.c;
    }

    public String d() {
        return this.d;
    }

    public String e() {
        return this.e_4;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecryptor.decrypt(""));
        stringBuilder.append(this.a_4);
        stringBuilder.append(StringDecryptor.decrypt(""));
        LogFormatter.appendChar(stringBuilder, this.b, '\'', "");
        LogFormatter.appendChar(stringBuilder, this.c, '\'', "");
        // Prints the ad unit id's length, or 0 when it is null, instead of the id itself.
        stringBuilder.append(this.d != null ? this.d.length() : 0).append('\'').append(StringDecryptor.decrypt("")).append(this.e_4).append('}');
        return stringBuilder.toString();
    }

    public static interface a {
        public void a(f_2 result);
    }
}

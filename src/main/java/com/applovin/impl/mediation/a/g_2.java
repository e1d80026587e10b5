/*
 * Adds to e_2 one boolean flag read from the response JSON, with false as its default, and a
 * toString built from that response JSON.
 */
package com.applovin.impl.mediation.a;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

import app.strings.StringDecryptor;

public class g_2
        extends e_2 {
    public g_2(JSONObject responseJson, JSONObject dataJson, CoreSdk sdk) {
        super(responseJson, dataJson, sdk);
    }

    public boolean a() {
        return this.b(StringDecryptor.decrypt(""), Boolean.FALSE);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.I() + "";
    }
}

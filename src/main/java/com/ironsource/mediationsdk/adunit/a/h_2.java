/*
 * Four senders sit over the inherited f_2 a. a() passes b.e_4 alone, while the overloads taking a
 * long, two numbers, or a long with error details each build a new map for b.f, b.h or b.g.
 */
package com.ironsource.mediationsdk.adunit.a;

import java.util.HashMap;

import app.strings.StringDecryptor;

public final class h_2 extends f_2 {
    public h_2(d ironSourceAdUnit) {
        super(ironSourceAdUnit);
    }

    final public void a() {
        a(b.e_4);
    }

    final public void a(long elapsed) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), elapsed);
        a(b.f, map);
    }

    /**
     * filledUnits is boxed as a Long and totalUnits as an Integer, so the two map values differ in
     * type.
     */
    final public void a(long filledUnits, int totalUnits) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), filledUnits);
        map.put(StringDecryptor.decrypt(""), totalUnits);
        a(b.h, map);
    }

    final public void a(long elapsed, int errorCode, String errorMessage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), elapsed);
        map.put(StringDecryptor.decrypt(""), errorCode);
        map.put(StringDecryptor.decrypt(""), errorMessage);
        a(b.g, map);
    }
}

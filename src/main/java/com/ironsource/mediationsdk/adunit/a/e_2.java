/*
 * Each method puts its arguments in a fresh HashMap keyed by decrypted strings and hands it to the
 * inherited a with a per-method constant of b. a() sends b.o with no map.
 */
package com.ironsource.mediationsdk.adunit.a;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.util.HashMap;

public final class e_2 extends f_2 {
    public e_2(d ironSourceAdUnit) {
        super(ironSourceAdUnit);
    }

    final public void a() {
        a(b.o);
    }

    final public void a(long duration) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), duration);
        a(b.q, map);
    }

    final public void a(long duration, int errorCode, String errorMessage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), duration);
        map.put(StringDecryptor.decrypt(""), errorCode);
        // TextUtils.isEmpty is true for both null and "", so such a message adds no key, while
        // duration and errorCode are always present.
        if (!TextUtils.isEmpty(errorMessage)) {
            map.put(StringDecryptor.decrypt(""), errorMessage);
        }
        a(b.p, map);
    }

    final public void a(String size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), size);
        a(b.r, map);
    }

    final public void b(String size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), size);
        a(b.s, map);
    }
}

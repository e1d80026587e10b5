/*
 * Each method packs its arguments into a new HashMap under decrypted string keys. It passes that
 * map to the two-argument a inherited from f_2, together with one fixed constant of b chosen per
 * method. The no-argument a() instead calls the one-argument form with b.u alone. No state is kept
 * here, so the calls can come in any order.
 */
package com.ironsource.mediationsdk.adunit.a;

import app.strings.StringDecryptor;

import java.util.HashMap;

public final class a extends f_2 {
    public a(d ironSourceAdUnit) {
        super(ironSourceAdUnit);
    }

    final public void a() {
        a(b.u);
    }

    final public void a(String providerName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), providerName);
        a(b.i, map);
    }

    /**
     * All three values share one map that is sent with b.k. errorMessage is stored even when it is
     * null or empty, whereas e_2 leaves an empty message out.
     */
    final public void a(String providerName, int errorCode, String errorMessage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), providerName);
        map.put(StringDecryptor.decrypt(""), errorCode);
        map.put(StringDecryptor.decrypt(""), errorMessage);
        a(b.k, map);
    }

    final public void b(String providerName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), providerName);
        a(b.j, map);
    }

    final public void c(String providerName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), providerName);
        a(b.l, map);
    }

    final public void d(String providerName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), providerName);
        a(b.m, map);
    }

    final public void e(String providerName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), providerName);
        a(b.n, map);
    }

    final public void f(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), status);
        a(b.t, map);
    }
}

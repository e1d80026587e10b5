/*
 * Every method here builds a single-use HashMap from its arguments under decrypted string keys. It
 * sends that map to the inherited f_2 a with its own constant of b, from b.v through b.H. The
 * one-string methods a through l each use a distinct constant, so a caller picks the constant by
 * picking the method. a(int, String) is the only one that carries two values, and nothing is
 * stored between calls.
 */
package com.ironsource.mediationsdk.adunit.a;

import java.util.HashMap;

import app.strings.StringDecryptor;

public final class i_2 extends f_2 {
    public i_2(d ironSourceAdUnit) {
        super(ironSourceAdUnit);
    }

    /**
     * result is boxed as an Integer, and resultMessage goes in as given, including null, since
     * HashMap allows null values.
     */
    final public void a(int result, String resultMessage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), result);
        map.put(StringDecryptor.decrypt(""), resultMessage);
        a(b.v, map);
    }

    /**
     * A call with a single String argument resolves to this overload and b.w, not to a(int,
     * String).
     */
    final public void a(String requestId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), requestId);
        a(b.w, map);
    }

    final public void b(String placement) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), placement);
        a(b.x, map);
    }

    final public void c(String session) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), session);
        a(b.y, map);
    }

    final public void d(String provider) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), provider);
        a(b.z, map);
    }

    final public void e(String instance) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), instance);
        a(b.A, map);
    }

    final public void f(String network) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), network);
        a(b.B, map);
    }

    final public void g(String credit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), credit);
        a(b.C, map);
    }

    final public void h(String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), token);
        a(b.D, map);
    }

    final public void i(String version) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), version);
        a(b.E, map);
    }

    final public void j(String source) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), source);
        a(b.F, map);
    }

    final public void k(String label) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), label);
        a(b.G, map);
    }

    /**
     * Adding another single-string sender takes the same three steps: a new map, one decrypted
     * key, and one new constant of b.
     */
    final public void l(String detail) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), detail);
        a(b.H, map);
    }
}

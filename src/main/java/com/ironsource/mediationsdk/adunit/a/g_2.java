/*
 * a() forwards b.a_4 alone to the inherited f_2 method, and a(long) forwards b.d with a one-entry
 * map holding the elapsed value boxed as a Long.
 */
package com.ironsource.mediationsdk.adunit.a;

import java.util.HashMap;

import app.strings.StringDecryptor;

public final class g_2 extends f_2 {
    public g_2(d ironSourceAdUnit) {
        super(ironSourceAdUnit);
    }

    final public void a() {
        a(b.a_4);
    }

    final public void a(long elapsed) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), elapsed);
        a(b.d, map);
    }
}

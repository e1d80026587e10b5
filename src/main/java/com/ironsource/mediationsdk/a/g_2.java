/*
 * A lazily created singleton subclass of b configured with format 3. It supplies its own ids for
 * t, the ids accepted by d(c), the single id accepted by c(c) and the attempt count from e(c).
 */
package com.ironsource.mediationsdk.a;

import com.ironsource.mediationsdk.utils.m_2;

import app.strings.StringDecryptor;

public final class g_2 extends b {
    private static g_2 v = null;
    private String w;

    private g_2() {
        r = StringDecryptor.decrypt("");
        q = 3;
        s = StringDecryptor.decrypt("");
        w = "";
    }

    /**
     * synchronized so that only one instance is created; a() is called once on it before it is
     * first returned.
     */
    public static synchronized g_2 e() {
        if (v == null) {
            v = new g_2();
            v.a();
        }
        return v;
    }

    /**
     * Adds ten fixed ids to the inherited t.
     */
    @Override
    public final void b() {
        t.add(1000);
        t.add(1001);
        t.add(1002);
        t.add(1003);
        t.add(1200);
        t.add(1209);
        t.add(1210);
        t.add(1211);
        t.add(1212);
        t.add(1213);
    }

    /**
     * True only for id 305, which d(c) also accepts.
     */
    @Override
    public final boolean c(c auction) {
        int reason = auction.a();
        boolean result = false;

        if (reason == 305) {
            result = true;
        }

        return result;
    }

    /**
     * Category 15 and categories 300 to 399 get w, and others get "", so 350 gives w and 400 gives
     * "". The constructor sets w to "", so both branches return "" as this class stands.
     */
    @Override
    public final String d(int category) {
        boolean isPrimaryCategory = (category == 15) || (category >= 300 && category < 400);

        String msg = isPrimaryCategory ? w : "";

        return msg;
    }

    /**
     * True only for the nine listed ids, so 1003 gives true and 1000 gives false.
     */
    @Override
    public final boolean d(c auction) {
        int reason = auction.a();
        boolean result = false;

        if (reason == 14 || reason == 514 || reason == 305 || reason == 1003 || reason == 1005 ||
                reason == 1203 || reason == 1010 || reason == 1301 || reason == 1302) {
            result = true;
        }

        return result;
    }

    /**
     * Uses 0 when b.e of the item id equals b.a.b.f and 1 otherwise, then returns m_2.a().b of
     * that number.
     */
    @Override
    public final int e(c auction) {
        boolean isManualMode = b.e(auction.a()) == b.a.b.f;
        int defaultAttempts = isManualMode ? 0 : 1;

        return m_2.a().b(defaultAttempts);
    }
}

/*
 * A lazily created singleton subclass of b configured with format 2. It supplies b's hooks: the
 * ids added to t, which ids d(c) accepts, and the attempt count from e(c).
 */
package com.ironsource.mediationsdk.a;

import app.strings.StringDecryptor;

import com.ironsource.mediationsdk.utils.m_2;

public final class d extends b {
    private static d v = null;
    private String w;

    private d() {
        r = StringDecryptor.decrypt("");
        q = 2;
        s = StringDecryptor.decrypt("");
        w = "";
    }

    /**
     * synchronized so that only one instance is created; a() is called once on it before it is
     * first returned.
     */
    public static synchronized d e() {
        if (v == null) {
            v = new d();
            v.a();
        }
        return v;
    }

    /**
     * Adds 21 fixed ids to the inherited t.
     */
    @Override
    public final void b() {
        t.add(2001);
        t.add(2002);
        t.add(2003);
        t.add(2004);
        t.add(2200);
        t.add(2213);
        t.add(2211);
        t.add(2212);
        t.add(3001);
        t.add(3111);
        t.add(3011);
        t.add(3201);
        t.add(3116);
        t.add(3002);
        t.add(3012);
        t.add(3005);
        t.add(3300);
        t.add(3015);
        t.add(3301);
        t.add(3007);
        t.add(3017);
    }

    /**
     * Always false for this class, whatever the item.
     */
    @Override
    public final boolean c(c auction) {
        return false;
    }

    /**
     * Returns w for every category; the constructor sets w to "" and nothing here changes it.
     */
    @Override
    public final String d(int category) {
        return w;
    }

    /**
     * True only for the seven listed ids, so 3005 gives true and 3001 gives false.
     */
    @Override
    public final boolean d(c auction) {
        int reason = auction.a();
        boolean result = false;

        if (reason == 2204 || reason == 2004 || reason == 2005 || reason == 2301 || reason == 2300 ||
                reason == 3005 || reason == 3015) {
            result = true;
        }

        return result;
    }

    /**
     * Uses 3 when b.e of the item id equals b.a.e_4.f and 2 otherwise, then returns m_2.a().b of
     * that number.
     */
    @Override
    public final int e(c auction) {
        boolean isManualMode = b.e(auction.a()) == b.a.e_4.f;
        int defaultAttempts = isManualMode ? 3 : 2;

        return m_2.a().b(defaultAttempts);
    }
}

/*
 * Holds per-ad state on top of the inherited JSON lookups. Most getters try the b(...) lookup
 * first, then the a(...) lookup, and for several settings a value from b_3. It also carries a
 * one-shot slot for a com.applovin.impl.sdk.b.c object, which a(pending) fills and B() empties,
 * and two flags. Copies made through a(mediationAdInfo) share the slot, and the flag set by A()
 * and read by z(), with their source. Each instance, copies included, gets its own fresh e_5 flag.
 */
package com.applovin.impl.mediation.a;

import android.os.SystemClock;

import com.applovin.impl.sdk.CoreSdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.strings.StringDecryptor;

public class c
        extends a {
    /**
     * Shared with every copy, so an object stored through one copy can be taken through another.
     */
    private final AtomicReference<com.applovin.impl.sdk.b.c> c;
    /**
     * Returned as the object itself by G(), so callers change it directly; it is never shared with
     * copies.
     */
    private final AtomicBoolean e_5 = new AtomicBoolean();
    /**
     * Set by A() and never cleared here.
     */
    private final AtomicBoolean d;

    // The copy shares the pending reference and the shown flag with its source.
    private c(c source, com.applovin.impl.mediation.g_2 mediationAdInfo) {
        super(source.I(), source.H(), mediationAdInfo, source.b_3);
        this.c = source.c;
        this.d = source.d;
    }

    public c(JSONObject responseJson, JSONObject dataJson, CoreSdk sdk) {
        super(responseJson, dataJson, null, sdk);
        this.c = new AtomicReference<>();
        this.d = new AtomicBoolean();
    }

    public AtomicBoolean G() {
        return this.e_5;
    }

    public void A() {
        this.d.set(true);
    }

    @Override
    public a a(com.applovin.impl.mediation.g_2 mediationAdInfo) {
        return new c(this, mediationAdInfo);
    }

    public String D() {
        return this.b(StringDecryptor.decrypt(""), this.a(StringDecryptor.decrypt(""), ""));
    }

    public String E() {
        return this.b(StringDecryptor.decrypt(""), this.a(StringDecryptor.decrypt(""), ""));
    }

    public com.applovin.impl.sdk.b.c B() {
        com.applovin.impl.sdk.b.c pending;
        // getAndSet makes the hand-off one-shot: the first call returns the stored object, and
        // later calls return null until a(pending) stores another.
        pending = this.c.getAndSet(null);
        return pending;
    }

    public void a(com.applovin.impl.sdk.b.c pending) {
        this.c.set(pending);
    }

    public long q() {
        long value = this.b(StringDecryptor.decrypt(""), -1L);
        // -1 marks a missing value; 0 and up is used as is, so a stored negative number also falls
        // through.
        if (value >= 0L) {
            return value;
        }
        return this.a(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.F).longValue());
    }

    public long r() {
        long value = this.b(StringDecryptor.decrypt(""), -1L);
        if (value >= 0L) {
            return value;
        }
        return this.a(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.I).longValue());
    }

    public boolean s() {
        // Only true returns here; false or a missing key falls through, so the second lookup can
        // still make the result true.
        if (this.b(StringDecryptor.decrypt(""), Boolean.FALSE)) {
            return true;
        }
        return this.a(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.J));
    }

    public long t() {
        long value = this.b(StringDecryptor.decrypt(""), -1L);
        if (value >= 0L) {
            return value;
        }
        return this.a(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.K).longValue());
    }

    public boolean C() {
        return this.b(StringDecryptor.decrypt(""), this.a(StringDecryptor.decrypt(""), Boolean.FALSE));
    }

    public long u() {
        // An m() at or below zero counts as unset and gives -1. Otherwise the result is the age in
        // milliseconds, e.g. m()=1000 and a clock of 1500 give 500.
        if (this.m() > 0L) {
            return SystemClock.elapsedRealtime() - this.m();
        }
        return -1L;
    }

    public long v() {
        long value = this.b(StringDecryptor.decrypt(""), -1L);
        if (value >= 0L) {
            return value;
        }
        // Unlike q(), r() and t(), no a(...) lookup sits between the b(...) value and the b_3
        // setting.
        return this.b_3.a(com.applovin.impl.sdk.c.a.x).longValue();
    }

    public long w() {
        return this.b(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.y).longValue());
    }

    public String F() {
        return this.b(StringDecryptor.decrypt(""), this.a(StringDecryptor.decrypt(""), ""));
    }

    public String x() {
        return this.b(StringDecryptor.decrypt(""), "");
    }

    public String y() {
        return this.a(StringDecryptor.decrypt(""), "");
    }

    public boolean z() {
        return this.d.get();
    }
}

/*
 * Precondition helpers for the measurement session code. Each returns normally when its condition
 * holds; otherwise it throws IllegalArgumentException for caller values or IllegalStateException
 * for SDK or session state. The message is either the one passed in or produced by
 * StringDecryptor. Nothing is stored, and the session checks only call accessors on the session
 * and its state publisher. c depends on the private h, so the pair runs h first and b second.
 */
package com.iab.omid.library.vungle.d;

import android.text.TextUtils;

import com.iab.omid.library.vungle.Omid;
import com.iab.omid.library.vungle.adsession.CreativeType;
import com.iab.omid.library.vungle.adsession.ImpressionType;
import com.iab.omid.library.vungle.adsession.Owner;

import app.strings.StringDecryptor;

/**
 * Argument and state checks that throw when a condition fails.
 */
public class Validator {

    /**
     * Throws when Omid.isActive() is false, letting callers stop before the SDK is active.
     */
    public static void a() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * The checks run in order and the first failure throws. NONE owners are refused outright, and
     * a NATIVE owner cannot go with a DEFINED_BY_JAVASCRIPT creative or impression type. For
     * example, a NATIVE owner with a JavaScript-defined impression type passes the first two
     * checks and fails the third.
     */
    public static void a(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
    }

    public static void a(com.iab.omid.library.vungle.adsession.a adSession) {
        if (adSession.f()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void a(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A null string fails with a NullPointerException from length() rather than the given message.
     * A length equal to maxLength is allowed.
     */
    public static void a(String string, int maxLength, String message) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * null and "" both fail. Whitespace-only text passes because TextUtils.isEmpty does not trim.
     */
    public static void a(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void b(com.iab.omid.library.vungle.adsession.a adSession) {
        if (adSession.g()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Requires f() to be true (checked by h) and g() to be false, in that order.
     */
    public static void c(com.iab.omid.library.vungle.adsession.a adSession) {
        h(adSession);
        b(adSession);
    }

    /**
     * Passes only while the state publisher's c() returns null. e below makes the same check on
     * d().
     */
    public static void d(com.iab.omid.library.vungle.adsession.a adSession) {
        if (adSession.getAdSessionStatePublisher().c() != null)
            throw new IllegalStateException(StringDecryptor.decrypt(""));
    }

    public static void e(com.iab.omid.library.vungle.adsession.a adSession) {
        if (adSession.getAdSessionStatePublisher().d() != null)
            throw new IllegalStateException(StringDecryptor.decrypt(""));
    }

    public static void f(com.iab.omid.library.vungle.adsession.a adSession) {
        if (!adSession.h()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void g(com.iab.omid.library.vungle.adsession.a adSession) {
        if (!adSession.i()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    private static void h(com.iab.omid.library.vungle.adsession.a adSession) {
        if (!adSession.f()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }
}

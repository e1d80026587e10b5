/*
 * Static precondition checks that return normally or throw. Bad caller values raise
 * IllegalArgumentException, and wrong SDK or session state raises IllegalStateException. The
 * session checks only read accessors on the session and its state publisher and change nothing. c
 * chains the private h and then b, so it needs f() to be true and g() to be false, in that order.
 */
package com.iab.omid.library.ironsrc.d;

import android.text.TextUtils;

import com.iab.omid.library.ironsrc.Omid;
import com.iab.omid.library.ironsrc.adsession.CreativeType;
import com.iab.omid.library.ironsrc.adsession.ImpressionType;
import com.iab.omid.library.ironsrc.adsession.Owner;

import app.strings.StringDecryptor;

public class Validator {

    /**
     * str must not be null, since its length is read directly. A string exactly maxLength long
     * passes, and one character more throws with the given message.
     */
    public static void a(String str, int maxLength, String message) {
        if (str.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws when Omid.isActive() reports false, so callers can refuse work before the SDK is
     * active.
     */
    public static void a() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Passes only when the session's h() returns true. g below checks i() the same way.
     */
    public static void f(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (!adSession.h()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    private static void h(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (!adSession.f()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Passes only while the state publisher's d() is null. d below does the same for c().
     */
    public static void e(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (adSession.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Checks run in order and the first match throws. Owner.NONE is always refused, and a NATIVE
     * owner may not be paired with a DEFINED_BY_JAVASCRIPT creative type or impression type. For
     * example, NATIVE with a JavaScript-defined creative fails at the second check even when the
     * impression type is fine.
     */
    public static void a(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        } else if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        } else if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
    }

    public static void d(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (adSession.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void g(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (!adSession.i()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }


    public static void a(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw, while a string of spaces passes.
     */
    public static void a(String str, String message) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void b(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (adSession.g()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void a(com.iab.omid.library.ironsrc.adsession.a adSession) {
        if (adSession.f()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * h runs first, so a session whose f() is false fails with h's error before g() is read.
     */
    public static void c(com.iab.omid.library.ironsrc.adsession.a adSession) {
        h(adSession);
        b(adSession);
    }
}

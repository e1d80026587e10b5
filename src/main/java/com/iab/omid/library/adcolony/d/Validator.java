/*
 * Guard checks that throw instead of returning a result. They throw IllegalArgumentException for
 * bad arguments and IllegalStateException for library or session state. They accept an adsession
 * or plain values and leave state unchanged, so callers run them before acting.
 */
package com.iab.omid.library.adcolony.d;

import android.text.TextUtils;

import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.CreativeType;
import com.iab.omid.library.adcolony.adsession.ImpressionType;
import com.iab.omid.library.adcolony.adsession.Owner;
import com.iab.omid.library.adcolony.adsession.a;

import app.strings.StringDecryptor;

public class Validator {

    public static void checkOmidActive() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void validateCreative(Owner impressionOwner, CreativeType creativeType,
                                        ImpressionType impressionType) {
        // An impression owner of NONE is always rejected.
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        // A NATIVE owner cannot be paired with a DEFINED_BY_JAVASCRIPT creative type. The same
        // owner with any other creative type passes this check.
        if ((creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) && (impressionOwner == Owner.NATIVE)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if ((impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) && (impressionOwner == Owner.NATIVE)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

    }

    public static void checkNotActive(a adsession) {
        // Passes only while adsession.f() is false, the opposite of checkActive.
        if (adsession.f()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMaxLength(String value, int maxLength, String message) {
        // value must be non-null; a length equal to maxLength passes, so 10 characters with a
        // maximum of 10 is accepted.
        if (value.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        // Rejects both null and the empty string.
        if (TextUtils.isEmpty(value) == true) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotFinished(a adsession) {
        if (adsession.g()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void checkCanRegister(a adsession) {
        // Runs the f() check before the g() check, so a session failing both reports the
        // checkActive error.
        checkActive(adsession);
        checkNotFinished(adsession);
    }

    public static void checkNoStateOne(a adsession) {
        // Throws when the publisher's c() result is already set, so the call succeeds only while
        // it is still null.
        if (adsession.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void checkNoStateTwo(a adsession) {
        if (adsession.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void checkStarted(a adsession) {
        if (!adsession.h()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    public static void checkFinished(a adsession) {
        if (!adsession.i()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Verify adsession is active and throw a runtime exception if it isn't.
     *
     * @param adsession adsession
     */
    private static void checkActive(a adsession) {
        if (!adsession.f()) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
    }


}

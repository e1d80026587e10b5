/*
 * Maps the numeric NetworkError codes raised by RequestExecutor, plus 5 and 8, to message strings;
 * codes 2, 9 and 8 return at once, the others set the message and fall through, and an unlisted
 * code gets the initial default.
 */
package com.mbridge.msdk.foundation.same.net.util;

import app.strings.StringDecryptor;

public final class ErrorMessages {
    public static String describeErrorCode(int statusCode) {
        String msg = StringDecryptor.decrypt("");
        if (statusCode == 2) {
            return StringDecryptor.decrypt("");
        }
        if (statusCode == 9) {
            return StringDecryptor.decrypt("");
        }
        if (statusCode == 3) {
            msg = StringDecryptor.decrypt("");
        }
        if (statusCode == 4) {
            msg = StringDecryptor.decrypt("");
        }
        if (statusCode == -2) {
            msg = StringDecryptor.decrypt("");
        }
        if (statusCode == 5) {
            msg = StringDecryptor.decrypt("");
        }
        if (statusCode == 6) {
            msg = StringDecryptor.decrypt("");
        }
        if (statusCode == 7) {
            msg = StringDecryptor.decrypt("");
        }
        if (statusCode == 8) {
            return StringDecryptor.decrypt("");
        }
        return msg;
    }
}

package com.iab.omid.library.ironsrc.d;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.ironsrc.a_2;

import app.strings.StringDecryptor;

/**
 * Utility class for Logging.
 */
public final class c {
    /**
     * Logs general info.
     * @param message the message to log
     */
    public static void a(String message) {
        if (a_2.a && !TextUtils.isEmpty(message)) {
            Log.i(StringDecryptor.decrypt(""), message);
        }
    }

    /**
     * Logs errors.
     * @param message the message to log
     * @param error the error to log
     */
    public static void a(String message, Exception error) {
        if ((a_2.a && !TextUtils.isEmpty(message)) || error != null) {
            Log.e(StringDecryptor.decrypt(""), message, error);
        }
    }
}

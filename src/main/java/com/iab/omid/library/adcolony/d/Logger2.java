/*
 * Writes library log lines to the Android log under a decoded tag, gated by the a_2.a flag.
 */
package com.iab.omid.library.adcolony.d;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.adcolony.a_2;

import app.strings.StringDecryptor;

public final class Logger2 {

    public static void logInfo(String message) {
        // Info lines are written only while a_2.a is true, and an empty message is skipped.
        if (a_2.a) {
            if (!TextUtils.isEmpty(message)) {
                Log.i(StringDecryptor.decrypt(""), message);
            }
        }
    }

    public static void logError(String message, Exception e) {
        if (a_2.a && !TextUtils.isEmpty(message) || e != null) {
            Log.e(StringDecryptor.decrypt(""), message, e);
        }
    }

}

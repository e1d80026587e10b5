package com.iab.omid.library.vungle.d;

import android.text.TextUtils;
import android.util.Log;

import app.strings.StringDecryptor;
import com.iab.omid.library.vungle.a_2;

/**
 * General logging class.
 *
 */
public final class c {

    /**
     * Logs info level on console, if logging is enabled.
     *
     * @param msg Message to log
     */
    public static void a(String msg) {
        if (a_2.a && !TextUtils.isEmpty(msg)) {
            Log.i(StringDecryptor.decrypt(""), msg);
        }
    }

    /**
     * Logs error level on console if logging is enabled and there is a message, or whenever an
     * exception is given.
     *
     * @param msg       Message to log
     * @param throwable Throwable to log
     */
    public static void a(String msg, Exception throwable) {
        if ((a_2.a && !TextUtils.isEmpty(msg)) || throwable != null) {
            Log.e(StringDecryptor.decrypt(""), msg, throwable);
        }
    }
}

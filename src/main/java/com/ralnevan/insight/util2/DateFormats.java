/*
 * Lazily builds one SimpleDateFormat from a pattern string and the default locale, then hands back
 * that same shared instance on every later call.
 */
package com.ralnevan.insight.util2;

import app.strings.StringDecryptor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    private static DateFormat dateFormat;

    public static DateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());
        }
        return dateFormat;
    }
}

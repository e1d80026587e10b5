/*
 * Returns the configuration locale's language and country joined by a decrypted string and
 * trimmed, or an empty string if the locale cannot be read.
 */
package app.device.util;

import android.content.Context;

import app.strings.StringDecryptor;

import java.util.Locale;

public class LocaleInfo {
    public static double unsetValue = -1.0d;

    public static String getLocaleName(Context context) {
        String name;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = locale.getCountry();
            name = language + StringDecryptor.decrypt("") + country;
        } catch (Throwable ignored) {
            name = null;
        }
        // A failure gives null, which becomes empty so callers can append the result directly.
        return name == null ? "" : name.trim();
    }
}

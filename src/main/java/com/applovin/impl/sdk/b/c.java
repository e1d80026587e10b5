/*
 * Pairs a string key with an optional map of string values. Because the constructor is private,
 * instances are created only through the static a factories.
 */
package com.applovin.impl.sdk.b;

import androidx.annotation.NonNull;

import java.util.Map;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class c
{
    private final String a_4;
    private Map<String, String> b;
    
    private c(final String key, final Map<String, String> values) {
        this.a_4 = key;
        this.b = values;
    }

    public static c a(final String s) {
        // The map defaults to null, so a() returns null for objects made this way.
        return a(s, null);
    }

    public static c a(final String s, final Map<String, String> map) {
        return new c(s, map);
    }

    public Map<String, String> a() {
        return b;
    }

    public String b() {
        return a_4;
    }

    @Override
    @NonNull
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        // The key is appended wrapped in single quotes. Appending a null map produces the text
        // "null".
        LogFormatter.appendChar(sb, a_4, '\'', "");
        return sb.append(b).append('\'').append('}').toString();
    }
}

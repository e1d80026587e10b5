/*
 * Immutable name/value pair for one HTTP header, with equality and hashing built on both strings
 * so that two pairs holding equal text count as the same header.
 */
package com.mbridge.msdk.foundation.same.net.header;

import android.text.TextUtils;

import app.strings.StringDecryptor;

public final class HeaderPair {
    private final String name;
    private final String value;

    public HeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && HeaderPair.class == other.getClass()) {
            HeaderPair pair = (HeaderPair)other;
            // Names are compared first, and the value is checked only when the names match.
            // TextUtils.equals treats two nulls as equal.
            return !TextUtils.equals(this.name, pair.name) ? false : TextUtils.equals(this.value, pair.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        int valueHash = this.value.hashCode();
        // Order matters: ("a","b") gives 97*31+98 = 3105, while ("b","a") gives 98*31+97 = 3135.
        return nameHash * 31 + valueHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The text form is the name, then the value, each placed between fixed literal pieces.
        builder.append(StringDecryptor.decrypt(""));
        builder.append(this.name);
        builder.append("");
        builder.append(this.value);
        builder.append("");
        return builder.toString();
    }
}

/*
 * Immutable holder for a primary key, one string secondary key, an optional string map and a
 * durability flag, with a toString that renders all four for logs. The two-argument constructor
 * leaves the map null and the flag false.
 */
package com.applovin.impl.sdk.stats;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.Map;

public class AdKey {

    private final String primaryKey;
    private final String secondaryKey1;
    private final Map<String, String> secondaryKey2;
    private final boolean durable;

    public AdKey(final String primaryKey, final String secondaryKey1) {
        this(primaryKey, secondaryKey1, null, false);
    }

    /**
     * No argument is checked, so either key and the map may be null. The map reference is stored
     * as given, so later changes the caller makes to it show through getSecondaryKey2.
     */
    public AdKey(final String primaryKey, final String secondaryKey1, final Map<String, String> secondaryKey2, final boolean durable) {
        this.primaryKey = primaryKey;
        this.secondaryKey1 = secondaryKey1;
        this.secondaryKey2 = secondaryKey2;
        this.durable = durable;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getSecondaryKey1() {
        return secondaryKey1;
    }

    public Map<String, String> getSecondaryKey2() {
        return secondaryKey2;
    }

    public boolean isDurable() {
        return durable;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        LogFormatter.appendChar(sb, primaryKey, '\'', "");
        LogFormatter.appendChar(sb, secondaryKey1, '\'', "");
        // The map goes through StringBuilder.append(Object), so a null map prints as null, and the
        // flag prints as true or false.
        return sb.append(secondaryKey2).append('\'').append(StringDecryptor.decrypt("")).append(durable).append('\'').append('}').toString();
    }
}

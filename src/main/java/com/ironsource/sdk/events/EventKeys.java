/*
 * Holds two shared constants, each produced by StringDecryptor when the class loads.
 */
package com.ironsource.sdk.events;

import app.strings.StringDecryptor;

public final class EventKeys {
    public static final Object primaryKey = StringDecryptor.decrypt("");
    public static final Object secondaryKey = StringDecryptor.decrypt("");
}

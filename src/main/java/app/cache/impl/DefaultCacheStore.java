/*
 * CacheStore built from a Context and a string array. Its constructor body is empty, so neither
 * argument is kept.
 */
package app.cache.impl;

import android.content.Context;

import app.cache.callback.CacheStore;
import app.strings.StringDecryptor;

public class DefaultCacheStore implements CacheStore {
        public static final String DECRYPTED_STRING = StringDecryptor.decrypt("");

    public DefaultCacheStore(final Context context, final String[] values) {
    }
}

/*
 * Keeps ProviderEventStore's storage, settings and event logic but points it at a different table
 * through getTableName. buildDefaultCreateSql joins twelve decrypted fragments into a statement
 * that nothing in this class calls.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;

import app.strings.StringDecryptor;

public class DefaultEventStore extends ProviderEventStore {

    public DefaultEventStore(Context context) {
        super(context);
    }

    public static String buildDefaultCreateSql() {
        return StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }

    /**
     * The inherited query, insert, delete and purge methods all take their table from
     * getTableName, so this one override moves them all.
     */
    @Override
    public String getTableName() {
        return StringDecryptor.decrypt("");
    }

}

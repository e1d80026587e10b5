/*
 * Extends ProviderAdCache with its own storage key, table name and a retry counter, all built from
 * decrypted string constants; the counter is kept through the inherited prefs object.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;

import app.strings.StringDecryptor;

public class SettingsStore extends ProviderAdCache {

    public SettingsStore(Context context) {
        super(context);
    }

    /**
     * Joins twelve decrypted fragments in order into one key; changing or reordering any fragment
     * changes the key and so where stored data is looked up.
     */
    public static String getStorageKey() {
        return StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("");
    }

    @Override
    public void setRetryCount(int count) {
        // Writes under the same decrypted key that getRetryCount reads, so the two calls must stay
        // in step.
        this.prefs.putInt(StringDecryptor.decrypt(""), count);
    }

    @Override
    public int getRetryCount() {
        // Passes 0 as the default, so a count that was never written reads as zero attempts.
        return this.prefs.getInt(StringDecryptor.decrypt(""), 0);
    }

    @Override
    public String getTableName() {
        // Returns a fixed decrypted name in place of the inherited table name, keeping this
        // store's rows apart.
        return StringDecryptor.decrypt("");
    }

}

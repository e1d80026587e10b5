/*
 * Reads and writes a single string setting. It uses cross-process preferences when multi-process
 * mode is on and the app's shared preferences otherwise. Reads and writes go through private
 * helpers that ignore empty keys and swallow errors.
 */
package com.bytedance.sdk.openadsdk.device;

import android.text.TextUtils;

import app.log2.SharedPrefs;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;

// Store configuration values in SharedPreferences
public class SettingsStore {

    public static void storeValue(String value) {
        putValue(
                StringDecryptor.decrypt(""),
                value
        );
    }

    /**
     * Returns the stored string, or savedValue as the default. An empty key gives the empty string
     * and any failure gives the default; getDefaultValue passes null as the default.
     */
    private static String getValue(String fetchedString, String savedValue) {
        if (TextUtils.isEmpty(fetchedString)) {
            return "";
        }
        try {
            if (MultiProcessUtils.isEnabled()) {
                return CrossProcessPrefs.getString(
                        null,
                        fetchedString,
                        savedValue
                );
            }
            // Reads and writes open the same preferences file name, so they see the same values.
            return SharedPrefs.getInstance(
                    "",
                            AppContext.get()
                            ).getString(fetchedString, savedValue);
        } catch (Throwable th) {
            return savedValue;
        }
    }

    public static String getDefaultValue() {
        return getValue(StringDecryptor.decrypt(""), null);
    }

    /**
     * Empty keys are skipped and any exception is dropped, so a failed write leaves the old value
     * in place and reports nothing.
     */
    private static void putValue(String fetchedString, String savedValue) {
        if (TextUtils.isEmpty(fetchedString)) {
            return;
        }
        try {
            if (MultiProcessUtils.isEnabled()) {
                CrossProcessPrefs.putString(fetchedString, savedValue);
            } else {
                SharedPrefs.getInstance(
                        "",
                                AppContext.get()
                                ).putString(fetchedString, savedValue);
            }
        } catch (Throwable th) {

        }
    }
}

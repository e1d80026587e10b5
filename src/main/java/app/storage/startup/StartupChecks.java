/*
 * The constant started is computed by begin when the interface is initialised, which Java triggers
 * on the first access to started because its value is not a compile-time constant. begin decrypts
 * twenty constant strings and always returns true, so the value carries no check outcome.
 */
package app.storage.startup;

import app.strings.StringDecryptor;

public interface StartupChecks {
    boolean started = begin();

    static boolean begin() {
        // Decrypts each string and discards the result
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        return true;
    }
}

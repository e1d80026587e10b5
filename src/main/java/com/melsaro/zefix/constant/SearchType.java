/*
 * Holds a source-only marker annotation and a constant whose initializer calls initialize, so that
 * method runs when the interface is first initialized.
 */
package com.melsaro.zefix.constant;

import app.strings.StringDecryptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SearchType {
    /**
     * Not a compile-time constant, so reading it forces interface initialization and thus one call
     * to initialize.
     */
    boolean initialized = initialize();

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchTypeDef {
    }

    // Runs the string decryption once when the interface is first loaded.
    public static boolean initialize(){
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
        // The decrypted results are discarded; the return value only feeds the initialized field.
        return true;
    }
}

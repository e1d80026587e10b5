/*
 * Constants fixed when the class loads: an empty string, this process's id as decimal text, and a
 * four-element string array.
 */
package app.cache.util;

import android.os.Process;

import app.strings.StringDecryptor;

public final class ProcessConstants {
    public static final String EMPTY = "";
    public static final String PROCESS_ID = Integer.toString(Process.myPid());

    public static final String[] DECRYPTED_STRINGS = new String[] {
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
    };
}

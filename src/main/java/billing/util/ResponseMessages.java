/*
 * Maps billing response codes to message strings. The sparse array is filled once when the class
 * loads, and a fallback string covers codes not in the table.
 */
package billing.util;

import androidx.collection.SparseArrayCompat;

import app.strings.StringDecryptor;

public class ResponseMessages {

    /**
     * Every code from -3 to 8 has an entry. The put order does not matter because
     * SparseArrayCompat keeps its keys sorted.
     */
    public static final SparseArrayCompat<String> MESSAGES = new SparseArrayCompat<String>();
    static {
        MESSAGES.put(-1, StringDecryptor.decrypt(""));
        MESSAGES.put(0, StringDecryptor.decrypt(""));
        MESSAGES.put(1, StringDecryptor.decrypt(""));
        MESSAGES.put(3, StringDecryptor.decrypt(""));
        MESSAGES.put(4, StringDecryptor.decrypt(""));
        MESSAGES.put(5, StringDecryptor.decrypt(""));
        MESSAGES.put(6, StringDecryptor.decrypt(""));
        MESSAGES.put(7, StringDecryptor.decrypt(""));
        MESSAGES.put(8, StringDecryptor.decrypt(""));
        MESSAGES.put(-2, StringDecryptor.decrypt(""));
        MESSAGES.put(2, StringDecryptor.decrypt(""));
        MESSAGES.put(-3, StringDecryptor.decrypt(""));
    }

    public static String getMessage(int responseCode) {
        String message = MESSAGES.get(responseCode);
        // For example, getMessage(12) finds no entry and returns the fallback string instead of
        // null.
        return message == null ? StringDecryptor.decrypt("") : message;
    }
}

/*
 * Pairs a numeric error code with a message and renders them as one string: a StringDecryptor
 * prefix, the code as LogFormatter formats it, then the message.
 */
package com.ironsource.sdk.model;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public final class ErrorInfo {

    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        // A null message is stored as an empty string, so toString never appends the text null.
        this.message = message != null ? message : "";
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(StringDecryptor.decrypt(""));
        LogFormatter.appendIntPrefix(result, code, "");
        result.append(message);

        return result.toString();
    }

}

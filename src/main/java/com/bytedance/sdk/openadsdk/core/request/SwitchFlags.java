/*
 * Six boolean switches, all true by default, with a toString that writes them in field order after
 * a decrypted prefix and closes with '}'.
 */
package com.bytedance.sdk.openadsdk.core.request;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class SwitchFlags {
    public boolean flagA = true;
    public boolean flagB = true;
    public boolean flagC = true;
    public boolean flagD = true;
    public boolean flagE = true;
    public boolean flagF = true;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt(""));
        LogFormatter.appendBoolean(builder, this.flagA, "");
        LogFormatter.appendBoolean(builder, this.flagB, "");
        LogFormatter.appendBoolean(builder, this.flagC, "");
        LogFormatter.appendBoolean(builder, this.flagD, "");
        LogFormatter.appendBoolean(builder, this.flagE, "");
        // flagF is appended directly rather than through LogFormatter, just before the closing
        // brace.
        builder.append(this.flagF);
        builder.append('}');
        return builder.toString();
    }
}

// Stand-in for AppLovin's log table builder: sections and "key: value" lines between separator lines.
package com.applovin.impl.sdk.utils;

public class j_2 {
    private final StringBuilder text = new StringBuilder();

    /** A separator line. */
    public j_2 a() {
        text.append("\n========================================");
        return this;
    }

    /** A section title, or a line of text. */
    public j_2 a(String line) {
        text.append('\n').append(line);
        return this;
    }

    public j_2 a(String key, Object value) {
        text.append("\n").append(key).append(": ").append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

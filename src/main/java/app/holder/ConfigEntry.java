/*
 * Holds a public integer code, title and summary, all set by the constructor and changeable
 * afterwards.
 */
package app.holder;

import app.strings.StringDecryptor;

public class ConfigEntry {
    
    public int code;
    public String title;
    public String summary;

    static {
        // Runs once when the class loads; the result is discarded.
        StringDecryptor.decrypt("");
    }

    public ConfigEntry(int code, String title, String summary) {
        this.code = code;
        this.title = title;
        this.summary = summary;
    }


}

/*
 * Holds an immutable text that toString returns as given, null included.
 */
package fr.ixledor.subtitle.model;

/**
 * One line of text of a subtitle cue.
 */
public class SubtitleLine {
    private final String text;

    public SubtitleLine(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

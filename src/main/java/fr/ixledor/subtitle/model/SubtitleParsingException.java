/*
 * A checked exception that carries only a message, so callers of parse must catch or declare it.
 */
package fr.ixledor.subtitle.model;

/**
 * Thrown when a subtitle file is not in the form its parser reads.
 */
public class SubtitleParsingException extends Exception {

    public SubtitleParsingException(String message) {
        super(message);
    }
}

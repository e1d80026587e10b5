/*
 * Public fields only; details starts null, so readers must check it.
 */
package media.cast;

/**
 * One media item of a cast message, with its details, label and note.
 */
public class MediaItem {
    public MediaDetails details;
    public String label;
    public String note;
}

/*
 * Four public strings, each null until set.
 */
package media.cast;

/**
 * Descriptive details of a media item.
 */
public class MediaDetails {
    public String title;
    public String subtitle;
    public String artwork;
    public String description;
}

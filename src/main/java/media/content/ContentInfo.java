/*
 * describe maps null to an empty string and returns any other value unchanged.
 */
package media.content;

/**
 * Text for a media item's artwork reference in a report.
 */
public final class ContentInfo {

    private ContentInfo() {
    }

    public static String describe(String artwork) {
        return artwork == null ? "" : artwork;
    }
}

/*
 * Builds plain-text report strings and formats durations. formatReport writes a header and
 * formatted lines for a CastMessage: its id, sender, urgent flag, timestamp, cleaned body, status
 * code and the current time. It then adds a section for the first media item only and closes with
 * END_MARK. Patterns and fixed texts come from StringDecryptor.decrypt.
 */
package diagnostics.report;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import media.cast.CastMessage;
import media.cast.MediaDetails;
import media.cast.MediaItem;
import media.content.ContentInfo;

public class ReportFormatter {
    public static final String END_MARK = StringDecryptor.decrypt("");
    public static final String HEADER_MARK = StringDecryptor.decrypt("");
    public static final String YES_TEXT = StringDecryptor.decrypt("");
    public static final String DEFAULT_TEXT = StringDecryptor.decrypt("");
    /**
     * Created once in the static initializer with a US locale, so formatted dates do not follow
     * the device locale; every formatReport call shares it.
     */
    public static final SimpleDateFormat DATE_FORMAT;

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        DATE_FORMAT = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.US);
    }

    /**
     * Requires the message, its items list and its status to be non-null; a null body skips the
     * replacements and is passed to String.format as null.
     */
    public static String formatReport(CastMessage message) {
        StringBuilder sb = new StringBuilder();
        // Write the cast header
        sb.append(HEADER_MARK);
        sb.append(String.format(
                StringDecryptor.decrypt(""),
                message.id,
                message.sender,
                message.urgent ? YES_TEXT : StringDecryptor.decrypt("")));
        sb.append(String.format(StringDecryptor.decrypt(""), message.timestamp));
        String body = message.body;
        if (body != null) {
            // replaceAll treats its first argument as a regular expression, and the second
            // replacement runs on the output of the first.
            body = body.replaceAll(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    .replaceAll(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        sb.append(String.format(StringDecryptor.decrypt(""), body));
        sb.append(String.format(StringDecryptor.decrypt(""), message.status.code));
        sb.append(String.format(
                StringDecryptor.decrypt(""), DATE_FORMAT.format(new Date())));
        // Get just the first item
        MediaItem item = null;
        // Only the first item is reported; with three items the other two are ignored, and an
        // empty list skips the item section.
        if (message.items.size() > 0) {
            item = message.items.get(0);
        }
        // Append item details
        if (item != null) {
            MediaDetails details = item.details;
            String artwork, title, subtitle, duration;
            // Without details the title part is empty; with them, title, subtitle, artwork
            // description and details.description are combined into one formatted string.
            if (details != null) {
                title = details.title;
                subtitle = details.subtitle;
                artwork = ContentInfo.describe(details.artwork);
                duration = details.description;
                title = String.format(
                        StringDecryptor.decrypt(""),
                        title, subtitle, artwork, duration);
            } else {
                title = "";
            }
            String path = null;
            if (!TextUtils.isEmpty(path)) {
                path = String.format(StringDecryptor.decrypt(""), new Object[]{path});
            } else {
                path = "";
            }
            String error = item.label;
            // The label is formatted only when non-empty, so a null or empty label contributes
            // nothing.
            if (!TextUtils.isEmpty(error)) {
                error = String.format(StringDecryptor.decrypt(""), error);
            } else {
                error = "";
            }
            sb.append(String.format(
                    StringDecryptor.decrypt(""), title, path, error));
            // Append notes
            LogFormatter.appendPair(sb, item.note, "");
        }
        return sb
                .append(StringDecryptor.decrypt(""))
                .append(END_MARK)
                .toString();
    }

    /**
     * Splits milliseconds into total hours, minutes within the hour and seconds within the minute,
     * dropping leftover milliseconds. For example, 3,723,000 ms gives 1, 2 and 3. Hours do not
     * wrap at 24, and a negative input gives non-positive parts because Java's % keeps the
     * dividend's sign.
     */
    public static String formatDuration(long millis) {
        StringBuilder sb = new StringBuilder();
        Formatter formatter =
                new Formatter(sb, Locale.US);
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = millis / (1000 * 60 * 60);
        return formatter.format(
                StringDecryptor.decrypt(""),
                hours, minutes, seconds).toString();
    }
}

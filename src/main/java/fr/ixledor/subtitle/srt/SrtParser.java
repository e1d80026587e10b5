/*
 * Reads lines in order, opening a cue at each time line and giving it the text lines that follow
 * until a blank line. Cue numbers are skipped, and any other line outside a cue aborts the parse.
 */
package fr.ixledor.subtitle.srt;

import fr.ixledor.subtitle.model.SubtitleLine;
import fr.ixledor.subtitle.model.SubtitleParsingException;
import fr.ixledor.subtitle.util.SubtitleTimeCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an SRT file: blocks of a number, a "start --> end" time line (hh:mm:ss,mmm) and text lines, split by blank lines.
 */
public class SrtParser {

    /**
     * Hours may have any number of digits, and the fraction one to three digits after a comma or a
     * dot; text after the end time is allowed and ignored.
     */
    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3}).*");

    private final String charsetName;

    /** The file is read in the named charset; a name the JVM does not know fails the parse. */
    public SrtParser(String charsetName) {
        this.charsetName = charsetName;
    }

    public SrtObject parse(InputStream is) throws IOException, SubtitleParsingException {
        SrtObject srtObject = new SrtObject();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, charsetName));
        String line;
        SrtCue cue = null;
        while ((line = reader.readLine()) != null) {
            // Removes byte order marks before trimming, since one would keep the first line from
            // matching.
            line = line.replace("\uFEFF", "").trim();
            if (line.isEmpty()) {
                cue = null;
                continue;
            }
            Matcher matcher = TIME_LINE.matcher(line);
            // A time line opens a new cue even with no blank line before it; the cue is added to
            // the object now and receives its text lines later.
            if (matcher.matches()) {
                cue = new SrtCue();
                cue.setStartTime(new SubtitleTimeCode(millis(matcher, 1)));
                cue.setEndTime(new SubtitleTimeCode(millis(matcher, 5)));
                srtObject.addCue(cue);
            } else if (cue != null) {
                cue.addLine(new SubtitleLine(line));
            } else if (!line.matches("\\d+")) {
                throw new SubtitleParsingException("Expected a cue number or time line: " + line);
            }
        }
        return srtObject;
    }

    private static long millis(Matcher matcher, int group) {
        long hours = Long.parseLong(matcher.group(group));
        long minutes = Long.parseLong(matcher.group(group + 1));
        long seconds = Long.parseLong(matcher.group(group + 2));
        String fraction = matcher.group(group + 3);
        // Scaled by digit count: "5" gives 500, "05" gives 50 and "005" gives 5.
        long ms = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
        // 01:02:03,456 gives ((1*60+2)*60+3)*1000+456 = 3723456.
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + ms;
    }
}

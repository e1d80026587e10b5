/*
 * Immutable; subtract returns a new time code for this minus other, negative when other is later.
 */
package fr.ixledor.subtitle.util;

/**
 * A time in a subtitle, in milliseconds from the start of the video.
 */
public class SubtitleTimeCode {
    private final long time;

    public SubtitleTimeCode(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public SubtitleTimeCode subtract(SubtitleTimeCode other) {
        return new SubtitleTimeCode(time - other.time);
    }
}

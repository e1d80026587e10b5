/*
 * Builds a playback tracker from one XML node and decides when it fires. The factory stores the
 * node text and two looked-up values, and maps the event name to a percent threshold. The offset
 * value can then replace that threshold with an explicit percent or with a time in seconds.
 * a(long, int) fires once either threshold is met.
 */
package com.applovin.impl.a;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;

import static app.strings.StringDecryptor.decrypt;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VastTracker {

    private String a_4;

    private String b;

    /**
     * Set only after passing StringUtils.isValidString; equals and hashCode call methods on it
     * directly.
     */
    private String c;

    /**
     * d is a time threshold in seconds and e_4 a percent threshold; -1 in either one disables it.
     */
    private long d = -1;

    private int e_4 = -1;

    private VastTracker() {
    }

    /**
     * Maps an event name to a percentage.
     *
     * @param eventName Name of the event
     * @return The percentage, or -1 if the name is not recognised.
     */
    private static int a(String eventName, c adContext) {
        if (decrypt("").equalsIgnoreCase(eventName)) {
            return 0;
        } else if (decrypt("").equalsIgnoreCase(eventName)) {
            return 25;
        } else if (decrypt("").equalsIgnoreCase(eventName)) {
            return 50;
        } else if (decrypt("").equalsIgnoreCase(eventName)) {
            return 75;
        } else if (decrypt("").equalsIgnoreCase(eventName)) {
            // The last recognised name takes its threshold from adContext.h(), falling back to 95
            // when no adContext is given.
            return adContext != null ? adContext.h() : 95;
        }
        return -1;
    }

    public static VastTracker a(XmlNode trackingEventNode,
                        c adContext, CoreSdk sdkContext) {

        // Validate parameters
        if (trackingEventNode == null) {
            // Null arguments throw here, outside the try, so they reach the caller rather than
            // turning into a null result.
            throw new IllegalArgumentException(decrypt(""));
        }

        if (sdkContext == null) {
            throw new IllegalArgumentException(decrypt(""));
        }

        try {
            String text = trackingEventNode.c();
            // Text that fails StringUtils.isValidString yields no tracker: the factory calls
            // sdkContext.z().e and returns null.
            if (!StringUtils.isValidString(text)) {
                sdkContext.z().e(decrypt(""),decrypt(""));
                return null;
            }

            VastTracker result = new VastTracker();
            result.c = text;
            result.a_4 = (String) trackingEventNode.b().get(decrypt(""));
            result.b = (String) trackingEventNode.b().get(decrypt(""));
            // a() returns b, so b must be assigned on the line above before the name is mapped.
            result.e_4 = a(result.a(), adContext);

            // The offset is either a percentage or a time that is summed up into seconds.
            String offset = (String) trackingEventNode.b().get(decrypt(""));
            if (StringUtils.isValidString(offset)) {
                offset = offset.trim();

                // When the offset contains the first decrypted marker, its last character is
                // dropped and the rest is parsed as the percent, replacing the threshold taken
                // from the name.
                if (offset.contains(decrypt(""))) {
                    int percent = StringUtils.parseInt(offset.substring(0, offset.length() - 1));
                    result.e_4 = percent;
                } else if (offset.contains(decrypt(""))) {
                    List<String> components = CollectionUtils.explode(offset, decrypt(""));
                    int count = components.size();

                    if (count > 0) {
                        long seconds = 0l;

                        // Walks from the end: the last numeric part counts as seconds, the one
                        // before as minutes and the one before that as hours; earlier and
                        // non-numeric parts add nothing. Parts 01, 02, 03 give 3 + 120 + 3600 =
                        // 3723.
                        for (int i = count - 1; i >= 0; i--) {
                            String component = components.get(i);
                            if (!StringUtils.isNumeric(component)) {
                                continue;
                            } else {
                                int number = Integer.parseInt(component);
                                if (i == count - 1) {
                                    seconds += number;
                                } else if (i == count - 2) {
                                    seconds += TimeUnit.MINUTES.toSeconds(number);
                                } else if (i == count - 3) {
                                    seconds += TimeUnit.HOURS.toSeconds(number);
                                }
                            }
                        }

                        result.d = seconds;
                        // A time offset clears the percent threshold, so only the time check can
                        // fire.
                        result.e_4 = -1;
                    }
                } else {
                    // An offset matching neither form leaves the thresholds as the event name set
                    // them.
                    sdkContext.z().e(decrypt(""), decrypt("") + offset);
                }
            }
            return result;
        } catch (Throwable th) {
            // Any other failure is passed to sdkContext.z().b, and the factory returns null
            // instead of throwing.
            sdkContext.z().b(decrypt(""),decrypt(""), th);
        }
        return null;
    }

    public String a() {
        return b;
    }

    /**
     * playbackPosition must be in seconds to match d, and percentViewed in percent. With d = 30
     * and e_4 = -1, a position of 29 gives false and a position of 30 gives true.
     */
    public boolean a(long playbackPosition, int percentViewed) {
        boolean fromTimer = this.d >= 0 && playbackPosition >= this.d;
        boolean fromPercent = this.e_4 >= 0 && percentViewed >= this.e_4;

        return fromTimer || fromPercent;
    }

    public String b() {
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VastTracker)) return false;

        VastTracker that = (VastTracker) o;

        if (d != that.d) return false;
        if (e_4 != that.e_4) return false;
        if (a_4 != null ? !a_4.equals(that.a_4) : that.a_4 != null)
            return false;
        if (b != null ? !b.equals(that.b) : that.b != null) return false;
        return c.equals(that.c);
    }

    @Override
    public int hashCode() {
        int result = a_4 != null ? a_4.hashCode() : 0;
        result = 31 * result + (b != null ? b.hashCode() : 0);
        result = 31 * result + c.hashCode();
        result = 31 * result + (int) (d ^ (d >>> 32));
        result = 31 * result + e_4;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decrypt(""));
        sb.append(a_4).append('\'');
        sb.append(decrypt(""));
        sb.append(b).append('\'');
        sb.append(decrypt(""));
        sb.append(c).append('\'');
        sb.append(decrypt(""));
        sb.append(d);
        sb.append(decrypt(""));
        sb.append(e_4);
        sb.append('}');
        return sb.toString();
    }
}

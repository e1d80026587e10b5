/*
 * Turns tracker elements from XmlNode trees into `VastTracker` sets, expands their URL templates
 * with macros and sends each resulting URL as a request through `sdkContext.S()`. The static
 * `dateFormat` and `random` are shared by every call for the timestamp and cache-buster macros.
 * `failAdLoad` ties the pieces together: it notifies the listener, then `parseTrackers` collects
 * trackers from every response in the context and `fireTrackers` expands and sends them.
 * `parseTrackerMap` groups trackers by their event attribute, and `hasVideoPayload` and
 * `hasCompanionAd` decide the result type returned by `resolveResultType`.
 */
package com.applovin.impl.tracking;

import android.net.Uri;
import android.webkit.URLUtil;

import app.strings.StringDecryptor;
import com.applovin.impl.a.a;
import com.applovin.impl.a.b;
import com.applovin.impl.a.c;
import com.applovin.impl.a.d;
import com.applovin.impl.a.VastCompanionAd;
import com.applovin.impl.a.VastTracker;
import com.applovin.impl.a.VastVideoCreative;
import com.applovin.impl.a.VastMediaFile;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.XmlNode;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AdTrackingUtils
{
    /**
     * This formatter is shared by every call; `currentTimestamp` resets its time zone before each
     * use.
     */
    private static DateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.US);
    /**
     * Seeded once with the clock at class load; every cache buster draws from it.
     */
    private static Random random = new Random(System.currentTimeMillis());

    /**
     * Returns null if the template fails `URLUtil.isValidUrl` or any replacement throws. Otherwise
     * macros are replaced in a fixed order: result code, offset, player location, cache buster,
     * then timestamp.
     */
    public static Uri expandUrl(String trackerTemplate, long videoOffsetSeconds, Uri vastPlayerLocationHost, d resultType, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        if (URLUtil.isValidUrl(trackerTemplate))
        {
            try
            {
                // Substitute the macros of the tracker template
                final String macroResult = Integer.toString(resultType.a());
                String expandedTrackerTemplate = trackerTemplate.replace(StringDecryptor.decrypt(""), macroResult);

                // Negative offsets, such as the -1 the `fireTrackers` overloads pass, leave that
                // macro untouched. An offset of zero is still replaced, using `formatOffset`'s
                // fixed string.
                if (videoOffsetSeconds >= 0)
                {
                    expandedTrackerTemplate = expandedTrackerTemplate.replace(StringDecryptor.decrypt(""), formatOffset(videoOffsetSeconds));
                }

                if (vastPlayerLocationHost != null)
                {
                    expandedTrackerTemplate = expandedTrackerTemplate.replace(StringDecryptor.decrypt(""), vastPlayerLocationHost.toString());
                }

                expandedTrackerTemplate = expandedTrackerTemplate.replace(StringDecryptor.decrypt(""), generateCacheBuster());
                expandedTrackerTemplate = expandedTrackerTemplate.replace(StringDecryptor.decrypt(""), currentTimestamp());

                return Uri.parse(expandedTrackerTemplate);
            }
            catch (Throwable th)
            {
                sdkContext.z().b(StringDecryptor.decrypt(""),
                                         StringDecryptor.decrypt("") + trackerTemplate, th);
            }
        }
        else
        {
            sdkContext.z().e(StringDecryptor.decrypt(""),
                                     StringDecryptor.decrypt(""));
        }

        return null;
    }

    public static d resolveResultType(a ad)
    {
        // Returns null when the ad has a video payload or a companion ad. A null ad passes both
        // checks as false and yields `d.c`.
        return (hasVideoPayload(ad) || hasCompanionAd(ad)) ? null : d.c;
    }

    private static String generateCacheBuster()
    {
        // `nextInt(89999999)` returns 0..89999998, so the result spans 10000000..99999998 and
        // always has eight digits.
        return Integer.toString(10000000 + random.nextInt(89999999));
    }

    private static String formatOffset(long offsetSeconds)
    {
        // Non-positive offsets return a constant without any arithmetic.
        if (offsetSeconds <= 0)
        {
            return StringDecryptor.decrypt("");
        }

        long hours = TimeUnit.SECONDS.toHours(offsetSeconds);
        // The modulus is 60, since MINUTES.toSeconds(1) is 60. For example, 3725 s gives 1 hour,
        // 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
        long minutes = TimeUnit.SECONDS.toMinutes(offsetSeconds) % TimeUnit.MINUTES.toSeconds(1);
        long seconds = offsetSeconds % TimeUnit.MINUTES.toSeconds(1);
        return String.format(Locale.US, StringDecryptor.decrypt(""), hours, minutes, seconds);
    }

    /**
     * Throws on a null context. Looks only at the last response in `adContext.b()` and returns the
     * text of one child node. Returns null when the list is empty or that child is absent.
     */
    public static String getLastValue(c adContext)
    {
        if (adContext == null)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        List<XmlNode> vastWrapperResponses = adContext.b();
        int numVastResponses = adContext.b().size();
        if (numVastResponses > 0)
        {
            XmlNode wrapperVastResponse = vastWrapperResponses.get(numVastResponses - 1);
            XmlNode imageResourceNode = wrapperVastResponse.c(StringDecryptor.decrypt(""));
            if (imageResourceNode != null)
            {
                return imageResourceNode.c();
            }
        }

        return null;
    }

    /**
     * Falls back to `defaultValue` when the child is missing or its text fails
     * `StringUtils.isValidString`.
     */
    public static String getStringValue(XmlNode container, String key, String defaultValue)
    {
        XmlNode childContainer = container.b(key);
        if (childContainer != null)
        {
            String value = childContainer.c();
            if (StringUtils.isValidString(value))
            {
                    return value;
            }
        }

        return defaultValue;
    }

    /**
     * Returns null for a null context; `fireTrackers` treats a null set as nothing to send. For
     * each response, one child lookup is tried with a second as fallback. Trackers are read from
     * whichever node was found, or from the response itself when neither exists. The HashSet drops
     * duplicates by `VastTracker` equality.
     */
    private static Set<VastTracker> parseTrackers(final c adContext, final com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        Set<VastTracker> result = null;

        if (adContext != null)
        {
            List<XmlNode> vastResponses = adContext.b();
            result = new HashSet<>(vastResponses.size());

            for (XmlNode response : vastResponses)
            {
                XmlNode mezzanine = response.c(StringDecryptor.decrypt(""));

                if (null == mezzanine)
                {
                    mezzanine = response.c(StringDecryptor.decrypt(""));
                }

                final List<XmlNode> trackers = (null != mezzanine) ? mezzanine.a(StringDecryptor.decrypt("")) : response.a(StringDecryptor.decrypt(""));
                result = addTrackers(result, trackers, adContext, sdkContext);
            }

            sdkContext.z().b(StringDecryptor.decrypt(""),
                                     StringDecryptor.decrypt("") + result.size() + StringDecryptor.decrypt("") + result);
        }

        return result;
    }

    /**
     * Mutates and returns the same set, skipping entries for which `VastTracker.a` gives null. The
     * set must be non-null whenever `trackersToAdd` is non-null.
     */
    private static Set<VastTracker> addTrackers(Set<VastTracker> existingTrackers, List<XmlNode> trackersToAdd, c adContext, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        if (trackersToAdd != null)
        {
            for (XmlNode trackerContainer : trackersToAdd)
            {
                VastTracker tracker = VastTracker.a(trackerContainer, adContext, sdkContext);
                if (tracker != null)
                {
                    existingTrackers.add(tracker);
                }
            }
        }

        return existingTrackers;
    }

    /**
     * Checks `sdkContext` before anything else. The listener, if present, hears of the failure
     * before any error tracker is sent.
     */
    public static void failAdLoad(c adContext, AppLovinAdLoadListener adLoadListener, d resultType, int errorCode, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        if (sdkContext == null)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

            if (adLoadListener != null)
            {
                adLoadListener.failedToReceiveAd(errorCode);
            }

        final Set<VastTracker> errorTrackers = parseTrackers(adContext, sdkContext);
        fireTrackers(errorTrackers, resultType, sdkContext);
    }

    /**
     * Adds into the caller's map, keyed by each tracker element's event attribute. Elements
     * without a valid event are logged and skipped. A set is created the first time an event
     * appears, and repeated events add to that same set. A null container or null map is logged
     * and leaves nothing changed.
     */
    public static void parseTrackerMap(XmlNode trackersContainer, Map<String, Set<VastTracker>> result, c adContext, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        if (sdkContext == null)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (null == trackersContainer)
        {
            sdkContext.z().e(StringDecryptor.decrypt(""),
                                          StringDecryptor.decrypt(""));
            return;
        }

        if (null == result)
        {
            sdkContext.z().e(StringDecryptor.decrypt(""),
                                          StringDecryptor.decrypt(""));
            return;
        }

        final XmlNode tracking = trackersContainer.b(StringDecryptor.decrypt(""));
        if (null != tracking)
        {
            final List<XmlNode> trackers = tracking.a(StringDecryptor.decrypt(""));
            if (null != trackers)
            {
                for (final XmlNode tc : trackers)
                {
                    final String event = (String) tc.b().get(StringDecryptor.decrypt(""));

                    if (StringUtils.isValidString(event))
                    {
                        final VastTracker tracker = VastTracker.a(tc, adContext, sdkContext);

                        if (null != tracker)
                        {
                            final Set<VastTracker> current = result.get(event);
                            if (null != current)
                            {
                                current.add(tracker);
                            }
                            else
                            {
                                Set<VastTracker> t = new HashSet<>();
                                t.add(tracker);
                                result.put(event, t);
                            }
                        }
                    }
                    else
                    {
                        sdkContext.z().e(StringDecryptor.decrypt(""),
                                                  StringDecryptor.decrypt("") + tc);
                    }
                }
            }
        }
    }

    /**
     * Appends into the caller's set and handles null inputs the same way as `parseTrackerMap`.
     */
    public static void addTrackersFromList(List<XmlNode> trackerList, Set<VastTracker> result, c adContext, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        if (sdkContext == null)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (null == trackerList)
        {
            sdkContext.z().e(StringDecryptor.decrypt(""),
                                          StringDecryptor.decrypt(""));
            return;
        }

        if (null == result)
        {
            sdkContext.z().e(StringDecryptor.decrypt(""),
                                          StringDecryptor.decrypt(""));
            return;
        }

        for (final XmlNode tc : trackerList)
        {
            final VastTracker tracker = VastTracker.a(tc, adContext, sdkContext);
            if (null != tracker)
            {
                result.add(tracker);
            }
        }
    }

    /**
     * Expands each tracker's template from `tracker.b()` and submits one request per non-null URL.
     * Templates that fail expansion are skipped without stopping the loop.
     */
    public static void fireTrackers(Set<VastTracker> trackers, long videoOffsetSeconds, Uri vastPlayerLocationHost, d resultType, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        if (sdkContext == null)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (trackers != null && !trackers.isEmpty())
        {
            for (VastTracker tracker : trackers)
            {
                Uri url = expandUrl(tracker.b(), videoOffsetSeconds, vastPlayerLocationHost, resultType, sdkContext);
                if (url != null)
                {
                    sdkContext.S().a(com.applovin.impl.sdk.network.g_2.o().c(url.toString()).a(false).a(), false);
                }
            }
        }
    }

    public static void fireTrackers(Set<VastTracker> trackers, d resultType, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        // Passing -1 and null leaves the offset and player-location macros unreplaced.
        fireTrackers(trackers, -1, null, resultType, sdkContext);
    }

    public static void fireTrackers(Set<VastTracker> trackers, com.applovin.impl.sdk.CoreSdk sdkContext)
    {
        // Uses `d.a_4` as the result type.
        fireTrackers(trackers, -1, null, d.a_4, sdkContext);
    }

    /**
     * Throws on null; otherwise reports whether `container.c(...)` finds a child for its key.
     */
    public static boolean hasTrackerKey(XmlNode container)
    {
        if (null == container)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        return null != container.c(StringDecryptor.decrypt(""));
    }

    private static String currentTimestamp()
    {
        // The default zone is read at each call, so a change to the device default takes effect on
        // the next timestamp.
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * True only when `ad.l()` is non-null and its media file list is non-empty.
     */
    public static boolean hasVideoPayload(a ad)
    {
        if (ad == null)
        {
            return false;
        }

        VastVideoCreative vastAd = ad.l();
        if (vastAd != null)
        {
            List<VastMediaFile> mediaFiles = vastAd.a();
            return mediaFiles != null && !mediaFiles.isEmpty();
        }

        return false;
    }

    /**
     * Throws on null; otherwise reports whether `container.c(...)` finds a child for its key.
     */
    public static boolean hasTrackerUrl(XmlNode container)
    {
        if (null == container)
        {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        return null != container.c(StringDecryptor.decrypt(""));
    }

    /**
     * The companion counts only if `companionAd.b()` is non-null or `companionAd.c()` is a valid
     * string.
     */
    public static boolean hasCompanionAd(a ad)
    {
        if (ad == null)
        {
            return false;
        }

        b vastAd = ad.n();
        if (vastAd != null)
        {
            VastCompanionAd companionAd = vastAd.b();
            return companionAd != null && (companionAd.b() != null
                                            || StringUtils.isValidString(companionAd.c()));
        }

        return false;
    }
}

/*
 * Caches an ad's resources and tells the load listener when the ad is ready. run first lets
 * ResourceCacheTask do its work, then caches assets, the VAST companion, the video resource and
 * the playback HTML, swapping each original location for the cached one on the ad. For preloaded
 * ads, the playback order and the notify-first flag decide which resources are cached before the
 * listener hears and which after. Otherwise everything is cached before notifying. Afterwards it
 * records timing stats, marks the ad's cache complete and removes the task.
 */
package com.applovin.impl.sdk.tasks;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.stats.AdTimings;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.Ad;
import com.applovin.impl.tracking.Companion;
import com.applovin.impl.tracking.VastAd;
import com.applovin.impl.tracking.VideoAdResource;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.strings.StringDecryptor;

import java.util.Collections;

/**
 * Caches the companion, video and HTML resources of an ad.
 */
public class HostState extends ResourceCacheTask {
    /**
     * Kept as the Ad subtype so ad-specific calls can be made; the same object is also passed to
     * the superclass.
     */
    private final Ad ad;

    public HostState(Ad ad, CoreSdk sdk, AppLovinAdLoadListener adLoadListener) {
        super(StringDecryptor.decrypt(""), ad, sdk, adLoadListener);
        this.ad = ad;
    }

    @Override
    public void run() {
        super.run();

        // Example for a preloaded ad with COMPANION_FIRST and notify-first off: assets, companion
        // and HTML are cached, then the listener is notified, then video is cached. With
        // notify-first on, the listener hears right after the assets.
        if (ad.isPreloaded()) {
            logInfo(StringDecryptor.decrypt("") + baseAd.getAdIdNumber() + StringDecryptor.decrypt(""));
            cacheAssets();

            if (ad.isNotifyFirst()) {
                notifyAdReceived();
            }

            if (ad.getPlaybackOrder() == Ad.PlaybackOrder.COMPANION_FIRST) {
                // Companion and HTML first, then the video.
                cacheCompanion();
                cacheHtml();
            } else {
                cacheVideoResource();
            }

            if (!ad.isNotifyFirst()) {
                notifyAdReceived();
            }

            // Caches whichever group was not handled before notifying, so each resource gets one
            // attempt in either order.
            if (ad.getPlaybackOrder() == Ad.PlaybackOrder.COMPANION_FIRST) {
                // Video after the companion and HTML.
                cacheVideoResource();
            } else {
                cacheCompanion();
                cacheHtml();
            }
        } else {
            logInfo(StringDecryptor.decrypt("") + baseAd.getAdIdNumber() + StringDecryptor.decrypt(""));
            cacheAssets();
            cacheCompanion();
            cacheVideoResource();
            cacheHtml();

            notifyAdReceived();
        }

        logInfo(StringDecryptor.decrypt("") + ad.getAdIdNumber());

        // Measures the delay from the ad's creation time to this point, after all caching and the
        // notify.
        long fetchDelay = System.currentTimeMillis() - ad.getCreatedAtMillis();
        AdTimings.recordFetchLatency(ad, sdk);
        AdTimings.recordDisplayDelay(fetchDelay, ad, sdk);

        reportStats(ad);
        // Set only after every cache step and the stats. Each cache step returns early once the
        // task is cancelled, but these closing steps still run.
        ad.markCacheComplete();
        removeTask();
    }

    /**
     * A single-pass loop. break leaves it for non-VAST ads or a missing VAST ad, and an IFRAME
     * companion also falls out the bottom; all three reach the final log. Every other exit returns
     * early.
     */
    private void cacheCompanion() {
        if (isCancelled()) return;

        do {
            if (!ad.isVastAd()) {
                break;
            }
            VastAd vastAd = ad.getVastAd();
            if (vastAd == null) {
                break;
            }
            Companion companion = vastAd.getCompanion();
            if (companion == null) {
                logVerbose(StringDecryptor.decrypt(""));
                return;
            }
            Uri uri = companion.getUri();
            // A null URI becomes an empty string so the URL and string checks below need no null
            // check.
            String uriString = uri != null ? uri.toString() : "";
            String htmlString = companion.getHtml();

            // Continues only when there is either a valid URL or non-empty inline HTML.
            if (!URLUtil.isValidUrl(uriString) && !StringUtils.isValidString(htmlString)) {
                logDebug(StringDecryptor.decrypt(""));
                return;
            }
            if (companion.getType() == Companion.Type.STATIC) {
                logInfo(StringDecryptor.decrypt("") + uriString + StringDecryptor.decrypt(""));
                // On failure the companion keeps its original URI and the ad is not marked cached.
                Uri cachedUri = cacheResourceQuietly(uriString, Collections.emptyList(), false);
                if (cachedUri != null) {
                    companion.setUri(cachedUri);
                    ad.setCached(true);
                } else {
                    logVerbose(StringDecryptor.decrypt(""));
                }
                return;
            } else if (companion.getType() == Companion.Type.HTML) {
                // Inline HTML is cached only when no URI is given. Otherwise the HTML is fetched
                // from the URI and its resources are cached, and a failed fetch leaves the ad
                // unmarked.
                if (!StringUtils.isValidString(uriString)) {
                    logInfo(StringDecryptor.decrypt("")
                            + htmlString);

                    companion.setUri(cacheResourcesInHtml(htmlString, Collections.emptyList(), ad));
                    ad.setCached(true);
                } else {
                    logInfo(StringDecryptor.decrypt("") + uriString
                            + StringDecryptor.decrypt(""));
                    String html = fetchString(uriString);

                    if (StringUtils.isValidString(html)) {
                        logInfo(StringDecryptor.decrypt(""));
                        companion.setUri(cacheResourcesInHtml(html, Collections.emptyList(), ad));
                        ad.setCached(true);
                    } else {
                        logVerbose(StringDecryptor.decrypt("") + uriString);
                    }
                }
                return;
            } else if (companion.getType() != Companion.Type.IFRAME) {
                return;
            }
        } while (false);

        logInfo(StringDecryptor.decrypt(""));
    }

    private void cacheVideoResource() {
        if (isCancelled()) return;

        // Each level must be present. A missing video URL, resource or URI skips caching without a
        // log.
        if (ad.hasVideoAd()) {
            if (ad.getVideoUrl() != null) {
                VideoAdResource resource = ad.getVideoResource();
                if (resource != null) {
                    Uri resourceUri = resource.getUri();
                    if (resourceUri != null) {
                        // Uses cacheResource here, where the static companion uses the quiet
                        // variant.
                        Uri cachedUri = cacheResource(resourceUri.toString(), Collections.emptyList(), false);
                        if (cachedUri != null) {
                            logInfo(StringDecryptor.decrypt("") + cachedUri);
                            resource.setUri(cachedUri);
                        } else {
                            logVerbose(StringDecryptor.decrypt("") + resource);
                        }
                    }
                }
            }
        } else {
            logInfo(StringDecryptor.decrypt(""));
        }
    }


    private void cacheHtml() {
        if (isCancelled()) return;

        String html;

        // The playback URI, when set, takes priority over inline HTML and is read with the ad's
        // delimiters.
        if (ad.getPlaybackUri() != null) {

            logInfo(StringDecryptor.decrypt("") + ad.getPlaybackUri() + StringDecryptor.decrypt(""));
            html = readCachedString(ad.getPlaybackUri().toString(), ad.getDelimiters());
        } else {
            html = ad.getPlaybackHtml();
        }

        if (StringUtils.isValidString(html)) {
            // Passes the ad's delimiters to cacheResourcesInHtml, whereas the companion path
            // passes an empty list.
            ad.setCachedHtml(cacheResourcesInHtml(html, ad.getDelimiters(), ad));
            html = StringDecryptor.decrypt("") + ad.getPlaybackHtml() + StringDecryptor.decrypt("")
                    + ad.getAdIdNumber();
        } else {
            html = StringDecryptor.decrypt("");
        }
        logInfo(html);
    }
}

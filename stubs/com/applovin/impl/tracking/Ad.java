// Stand-in for AppLovin's cached fullscreen ad under its readable name: the ad JSON read as its playback
// order, HTML and video, with the cache state the caching task sets.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

import java.util.List;

public abstract class Ad extends com.applovin.impl.sdk.a.g_2 {
    /** Which is cached first: the companion and HTML, or the video. */
    public enum PlaybackOrder {
        VIDEO_FIRST, COMPANION_FIRST
    }


    protected Ad(JSONObject adObject, JSONObject fullResponse, com.applovin.impl.sdk.a.b source, CoreSdk sdk) {
        super(adObject, fullResponse, source, sdk);
    }

    public boolean isPreloaded() {
        return getBooleanFromAdObject("preload", Boolean.FALSE);
    }

    public boolean isNotifyFirst() {
        return getBooleanFromAdObject("notify_first", Boolean.FALSE);
    }

    public PlaybackOrder getPlaybackOrder() {
        return "companion".equals(getStringFromAdObject("playback_order", "")) ? PlaybackOrder.COMPANION_FIRST : PlaybackOrder.VIDEO_FIRST;
    }

    public boolean isVastAd() {
        return getVastAd() != null;
    }

    /** The VAST part of the ad (null for a plain ad). */
    public abstract VastAd getVastAd();

    public boolean hasVideoAd() {
        return getVideoUrl() != null;
    }

    public Uri getVideoUrl() {
        String url = getStringFromAdObject("video", null);
        return StringUtils.isValidString(url) ? Uri.parse(url) : null;
    }

    public abstract VideoAdResource getVideoResource();

    public Uri getPlaybackUri() {
        String url = getStringFromAdObject("html_url", null);
        return StringUtils.isValidString(url) ? Uri.parse(url) : null;
    }

    public String getPlaybackHtml() {
        return getStringFromAdObject("html", "");
    }

    /** URL prefixes of the resources in the HTML to cache. */
    public List<String> getDelimiters() {
        return CollectionUtils.explode(getStringFromAdObject("resource_cache_prefix", ""));
    }

    public void setCached(boolean cached) {
    }

    public void setCachedHtml(Uri cachedHtml) {
    }

    public void markCacheComplete() {
    }
}

// Stand-in for AppLovin's ad caching task base under its readable name: caches an ad's resources through the
// file manager (nothing is downloaded: the ad servers are absent) and then hands the ad to the listener.
package com.applovin.impl.sdk.tasks;

import android.net.Uri;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.tracking.Ad;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public abstract class ResourceCacheTask extends BaseTask {
    protected final Ad baseAd;
    private final AppLovinAdLoadListener listener;
    private volatile boolean cancelled;

    public ResourceCacheTask(String taskName, Ad ad, CoreSdk sdk, AppLovinAdLoadListener listener) {
        super(taskName, sdk);
        this.baseAd = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        logInfo("Caching ad #" + baseAd.getAdIdNumber());
    }

    /** Caches the ad's images. */
    public void cacheAssets() {
        Uri mute = cacheResourceQuietly(String.valueOf(baseAd.aE()), baseAd.J(), false);
        if (mute != null) baseAd.c(mute);
        Uri unmute = cacheResourceQuietly(String.valueOf(baseAd.aF()), baseAd.J(), false);
        if (unmute != null) baseAd.d(unmute);
    }

    /** Caches a resource; its cached file's URI, or null. */
    public Uri cacheResource(String url, List<String> backupUrls, boolean daisyChain) {
        String name = sdk.Y().a(getContext(), url, baseAd.K(), backupUrls, daisyChain, null);
        File file = name != null ? sdk.Y().a(name, getContext()) : null;
        return file != null && file.exists() ? Uri.fromFile(file) : null;
    }

    public Uri cacheResourceQuietly(String url, List<String> backupUrls, boolean daisyChain) {
        try {
            return cacheResource(url, backupUrls, daisyChain);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Writes the HTML (its resources cached where possible) to a cache file; its URI, or null. */
    public Uri cacheResourcesInHtml(String html, List<String> prefixes, Ad ad) {
        if (html == null) return null;
        File file = sdk.Y().a("ad_" + ad.getAdIdNumber() + ".html", getContext());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(html.getBytes(), 0, html.getBytes().length);
        return file != null && sdk.Y().a(bytes, file) ? Uri.fromFile(file) : null;
    }

    /** Fetches a text resource (null: the ad servers are absent). */
    public String fetchString(String url) {
        return null;
    }

    /** Reads a cached text resource, or fetches it. */
    public String readCachedString(String url, List<String> prefixes) {
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            ByteArrayOutputStream bytes = sdk.Y().a(new File(uri.getPath()));
            if (bytes != null) return bytes.toString();
        }
        return fetchString(url);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void notifyAdReceived() {
        if (listener != null) listener.adReceived(baseAd);
    }

    /** Nothing to undo: the task is not registered anywhere. */
    public void removeTask() {
    }

    public void reportStats(Ad ad) {
        sdk.R().a(com.applovin.impl.sdk.d.f_2.a_4);
    }
}

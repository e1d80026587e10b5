/*
 * Follows one ad WebView's page lifecycle and sends events through EventReporter. The host calls
 * the on* methods from its WebView clients. They record progress times, the last error and
 * loadState, and report a page-start event once and a load-finished or load-failed event once,
 * each guarded by an atomic flag. markStart, setMinShowTime and reportStay measure how long a page
 * was stayed on, and onDestroy reports time since the first markStart unless a finish was already
 * reported. A JsBridge registered on the WebView lets page script read pageUrl and push a read
 * percentage that reportStay includes.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import app.log2.Logger2;
import app.log2.WebViewHelper;
import app.strings.StringDecryptor;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.video.cache.WebResourceCache;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loadState: state of loading resource
 * 1: not started
 * 2: loaded successfully
 * 3: loading failed
 */
public class WebPageMonitor {

    private final Context context;
    private final AdRequestInfo adInfo;
    private WebView webView;

    private int loadState = 1;
    /**
     * Lets onPageStarted report only once, even if it is called for redirects or reloads.
     */
    private AtomicBoolean pageStartReported = new AtomicBoolean(false);
    /**
     * Shared by onPageFinished and onDestroy, so only whichever runs first reports; the other
     * skips its report.
     */
    private AtomicBoolean finishReported = new AtomicBoolean(false);

    private int errorCode = -1;
    private String errorMessage;
    private String failingUrl;

    /**
     * Starts as a decrypted default; setUrl replaces it only with a non-empty value. reportStay
     * compares it against fixed values, and reports are tagged with it.
     */
    private String url = StringDecryptor.decrypt("");

    private long lastEventTime = 0L;
    private long reportTime = 0L;
    private long minShowTime = 0L;
    private long progressStartTime = 0L;
    private long progressEndTime = 0L;

    private StatsReporter listener;
    private long startTime = 0L;

    private boolean viewAttached = false;
    private boolean pendingFlag = false;

    /**
     * Atomic because page script calls the bridge on a WebView background thread while reportStay
     * reads the value on another thread.
     */
    private AtomicInteger progressCounter = new AtomicInteger(0);
    private boolean tracking = false;

    private String pageUrl = "";

    private boolean playable = false;

    public WebPageMonitor(Context context, AdRequestInfo adInfo, WebView webView) {
        // Keeps the application context from AppContext rather than the context passed in, so the
        // monitor holds no Activity.
        this.context = AppContext.getContext();
        this.adInfo = adInfo;
        this.webView = webView;
        if (this.webView == null) {
            return;
        }
        // The bridge is registered only when a WebView was given; without one, the page-side calls
        // have nothing to reach.
        this.webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decrypt(""));
    }

    public void markStart() {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Only the first call sets startTime, so onDestroy measures from the first start. Every
        // call moves lastEventTime forward.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        lastEventTime = System.currentTimeMillis();
    }

    public void reportStay() {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Stay is reported only for a url equal to one of four fixed decrypted values.
        if (StringDecryptor.decrypt("").equals(url) || StringDecryptor.decrypt("").equals(url)
                || StringDecryptor.decrypt("").equals(url) || StringDecryptor.decrypt("").equals(url)) {
            boolean loaded = loadState == 2;
            // It is skipped until the page has loaded, and also for a playable page when no
            // minimum show time was set.
            if (!loaded || (minShowTime <= 0L && isPlayable())) {
                return;
            }
            reportTime = System.currentTimeMillis();
            // The stay is counted from the later of the last event and minShowTime. For example,
            // lastEventTime 10000, minShowTime 12000 and now 15000 give 3000 ms. The result is
            // capped at 600000 ms.
            long duration = reportTime - Math.max(lastEventTime, minShowTime);
            JSONObject extras = new JSONObject();
            try {
                extras.put(StringDecryptor.decrypt(""), loadState);
                extras.put(StringDecryptor.decrypt(""), progressCounter.get());
                extras.putOpt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                extras.putOpt(StringDecryptor.decrypt(""), 0);
            } catch (JSONException ignored) {
            }
            reportEventWithDuration(StringDecryptor.decrypt(""), extras, Math.min(duration, 600000));
        }
    }

    public void onDestroy() {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        webView = null;
        if (finishReported.compareAndSet(false, true)) {
            // This report does not depend on the tracking flag, unlike the events sent through
            // reportEventWithDuration.
            EventReporter.reportDurationEvent(context, adInfo, url, System.currentTimeMillis() - startTime);
        }
    }

    public void setMinShowTime(long timeMs) {
        minShowTime = timeMs;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.url = url;
    }

    public StatsReporter getListener() {
        return listener;
    }

    public void setListener(StatsReporter listener) {
        this.listener = listener;
    }

    public WebPageMonitor enableTracking(boolean enabled) {
        this.tracking = enabled;
        return this;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + newProgress);
        // Because of the else-if, a first callback of 100 sets only the start time. The end time
        // is then set by a later callback of 100.
        if (progressStartTime == 0L && newProgress > 0) {
            progressStartTime = System.currentTimeMillis();
        } else if (progressEndTime == 0L && newProgress == 100) {
            progressEndTime = System.currentTimeMillis();
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
        if (listener != null) {
            listener.reportSilently();
        }
        if (pageStartReported.compareAndSet(false, true)) {
            JSONObject extras = new JSONObject();
            try {
                extras.putOpt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                extras.putOpt(StringDecryptor.decrypt(""), 0);
            } catch (Exception ignored) {
            }
            // Sent through reportEvent, so no duration is attached.
            reportEvent(StringDecryptor.decrypt(""), extras);
        }
    }

    public void onPageFinished(WebView view, String url) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
        if (listener != null) { listener.reportShow(); }
        // The script is injected once per monitor, and only while tracking is on.
        if (view != null && !viewAttached && tracking) {
            viewAttached = true;
            WebViewHelper.evaluateScript(view, StringDecryptor.decrypt(""));
        }
        // Everything below runs once. If onDestroy already claimed the flag, no finish event is
        // sent.
        if (!finishReported.compareAndSet(false, true)) { return; }
        // A failure recorded by onReceivedError stays at 3. Otherwise finishing counts as a
        // successful load.
        if (loadState != 3) {
            loadState = 2;
        }
        // Stay time in reportStay is measured from here onward.
        lastEventTime = System.currentTimeMillis();
        long duration = 0L;
        boolean loaded = loadState == 2;
        if (loaded) {
            // Can be zero or negative if the progress callbacks never set both times.
            // reportEventWithDuration then leaves the duration out, because it writes only
            // positive values.
            duration = progressEndTime - progressStartTime;
            JSONObject extras = new JSONObject();
            try {
                extras.put(StringDecryptor.decrypt(""), errorCode);
                extras.put(StringDecryptor.decrypt(""), errorMessage);
                extras.put(StringDecryptor.decrypt(""), failingUrl);
                extras.putOpt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                extras.putOpt(StringDecryptor.decrypt(""), 0);
            } catch (Exception ignored) {
            }
            reportEventWithDuration(StringDecryptor.decrypt(""), extras, Math.min(duration, 600000));
        } else {
            JSONObject extras = new JSONObject();
            try {
                extras.put(StringDecryptor.decrypt(""), errorCode);
                extras.put(StringDecryptor.decrypt(""), errorMessage);
                extras.put(StringDecryptor.decrypt(""), failingUrl);
                extras.putOpt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                extras.putOpt(StringDecryptor.decrypt(""), 0);
            } catch (Exception ignored) {
            }
            reportEvent(StringDecryptor.decrypt(""), extras);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl, String currentUrl) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + description + StringDecryptor.decrypt("") + failingUrl);
        if (listener != null) {
            listener.reportClose();
        }
        // Errors whose current url starts with a fixed decrypted prefix are kept out of loadState.
        boolean filtered = currentUrl != null && currentUrl.startsWith(StringDecryptor.decrypt(""));
        // A page already marked loaded is not changed to failed by a later error.
        if (!filtered && loadState != 2) {
            loadState = 3;
        }
        // The error fields are overwritten on every call, filtered ones included, so the last
        // error wins.
        this.errorCode = errorCode;
        this.errorMessage = description;
        this.failingUrl = failingUrl;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedRequest(WebView webView, WebResourceRequest request) {
        if (request == null) {
            return;
        }
        String url = request.getUrl().toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
    }

    /**
     * reportEvent
     *
     * @param tag   event tag
     * @param extra event extra
     */
    private void reportEvent(String tag, JSONObject extra) {
        reportEventWithDuration(tag, extra, -1);
    }

    /**
     * reportEventWithDuration
     *
     * @param tag   event tag
     * @param extra event extra
     * @param value duration
     */
    private void reportEventWithDuration(String tag, JSONObject extra, long value) {
        // Nothing is sent unless enableTracking(true) was called, and events are dropped only when
        // requested.
        if (!tracking) {
            return;
        }
        // Events with no ad info or an empty tag are dropped.
        if (adInfo != null && !TextUtils.isEmpty(tag)) {
            JSONObject context = null;
            if (extra != null) {
                try {
                    // Adds 1 or 0 for whether the ad is valid and whether it is cached, changing
                    // the caller's JSON object in place.
                    extra.put(StringDecryptor.decrypt(""),
                            AdUtils.isValidAd(adInfo) ? 1 : 0);
                    extra.put(StringDecryptor.decrypt(""),
                            WebResourceCache.getInstance().isAdCached(adInfo) ? 1 : 0);
                } catch (JSONException ignored) {
                }
                try {
                    context = new JSONObject();
                    // The extras are sent as one string field inside the outer object, not as
                    // nested JSON.
                    context.put(StringDecryptor.decrypt(""), extra.toString());
                    // The -1 passed by reportEvent, and any zero or negative duration, is left
                    // out.
                    if (value > 0) {
                        context.put(StringDecryptor.decrypt(""), value);
                    }
                } catch (JSONException ignored) {
                }
            }
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url + StringDecryptor.decrypt("") + tag + StringDecryptor.decrypt("") + context);
            // If extra was null, context is still null here and is passed on as null.
            EventReporter.reportJsonWithDefault(this.context, adInfo, url, tag, context);
        }
    }

    public class JsBridge {

        /**
         * Private, so only the monitor creates the bridge instance registered on the WebView.
         */
        private JsBridge() {
        }

        @JavascriptInterface
        public String getUrl() {
            return pageUrl;
        }

        @JavascriptInterface
        public void readPercent(String percent) {
            int value = 0;
            try {
                // Parses as a float and truncates toward zero, then clamps the result to 0 to 100.
                // For example, "42.9" gives 42 and "150" gives 100. Input that fails to parse
                // leaves 0, so a bad call resets the counter.
                value = Float.valueOf(percent).intValue();
                if (value > 100) {
                    value = 100;
                } else if (value < 0) {
                    value = 0;
                }
            } catch (Throwable ignored) {
            }
            progressCounter.set(value);
        }
    }
}

/*
 * Runs one ad web page inside an Activity. It finds a main SSWebView and a landing SSWebView,
 * builds the page URL from the ad model and the given size, wires a client, touch listener and
 * chrome client onto the main view, and then loads the page. initAdSessions creates one
 * AdController per web view, and both share a single StatsReporter; interactive ads also get a
 * JsBridgeHost whose methods are exposed through the main session's bridge registry. Lifecycle
 * calls forward pause, resume and visibility to the web view, the session and the bridge, while
 * error callbacks record failures in loadSucceeded, errorCode and errorMessage. buildUrl needs
 * init and setPageSize first, and initWebView reads adSession, eventTracker and pageUrl, so
 * initAdSessions and buildUrl should run before it.
 */
package com.bytedance.sdk.openadsdk.component.reward.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bytedance.sdk.component.adexpress.resource.ResourceHelper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.clickhandler.BaseTracker;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.request.InteractionConfig;
import com.bytedance.sdk.openadsdk.core.video.cache.WebResourceCache;
import com.bytedance.sdk.openadsdk.core.widget.web.WebChromeHandler;
import com.bytedance.sdk.openadsdk.core.widget.web.BaseWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewConfigurator;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.KeywordSuffixHelper;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.device.WebUtils;
import com.bytedance.sdk.openadsdk.device.WebViewLoader;
import com.bytedance.sdk.openadsdk.info.AppInfo;
import com.bytedance.sdk.openadsdk.jsbridge2.JsAdListener;
import com.bytedance.sdk.openadsdk.jsbridge2.JsBridgeHost;
import com.bytedance.sdk.openadsdk.jsbridge2.JsEnvType;
import com.bytedance.sdk.openadsdk.jsbridge2.JsLogger;
import com.bytedance.sdk.openadsdk.jsbridge2.JsMessageListener;
import com.bytedance.sdk.openadsdk.monitor.MonitorReporter;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.cache2.StatsReporter;
import com.bytedance.sdk.openadsdk.cache2.WebPageMonitor;
import com.bytedance.sdk.openadsdk.volume.CompletionCallback;
import com.bytedance.sdk.openadsdk.volume.ControllerListener;
import com.bytedance.sdk.openadsdk.volume.SizeProvider;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import app.webbridge.CallbackContext;
import e.g.a.a.webbridge.BridgeRegistry;
import app.webbridge.TypedBridgeHandler;
import app.log2.Logger2;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;
import common.web.resource.utils.ResourceTypeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageController {
    /**
     * Ad data that almost every method reads; it is set only by the first init call, and buildUrl
     * and initAdSessions dereference it without a null check.
     */
    public AdRequestInfo adModel;
    /**
     * Controller for the main web view, created by initAdSessions; most senders return early or
     * catch the exception when it is still null.
     */
    public AdController adSession;
    private Activity activity;
    private int pageWidth;
    private int pageHeight;
    /**
     * When false, loadPage skips the WebView load, but the open-in-browser check still runs.
     */
    public boolean loadEnabled = true;
    /**
     * Set after the first qualifying tap has been reported, so the touch listener sends at most
     * one click event for this controller.
     */
    private boolean clickReported = false;
    private String webTag;
    private int pageType;
    /**
     * Starts true and is only ever set to false by the error callbacks in initWebView; nothing in
     * this class sets it back.
     */
    public AtomicBoolean loadSucceeded = new AtomicBoolean(true);
    /**
     * Code of the most recent recorded failure: a WebView error code, or an HTTP status when the
     * main page URL itself failed.
     */
    public int errorCode = 0;
    public String errorMessage = "";
    public AdController landingSession;
    /**
     * Created in initAdSessions and handed to both sessions, so the main and landing views report
     * into the same tracker.
     */
    public StatsReporter eventTracker;
    /**
     * Created in initWebView; every method that uses it is a no-op until then.
     */
    public WebPageMonitor pageTracker;
    /**
     * Exists only for interactive ads and only if creation in initJsBridge succeeded; every use is
     * null-checked.
     */
    private JsBridgeHost jsCore;
    /**
     * Set by loadPage instead of loading when the URL contains a fixed substring; callers read it
     * through needsBrowserOpen.
     */
    public boolean openInBrowser = false;
    public String pageUrl;
    /**
     * Gives the session the main view's measured size, or the screen size while the view is
     * missing (-1) or not yet measured (0). For example, before the first layout a height of 0
     * makes getHeight return the activity's screen height.
     */
    public SizeProvider sizeProvider = new SizeProvider() {
        @Override
        public int getHeight() {
            int height = webView != null ? webView.getMeasuredHeight() : -1;
            Logger2.info(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + height
            );
            return height <= 0 ? ScreenUtils.getScreenHeight(activity) : height;
        }

        @Override
        public int getWidth() {
            int width = webView != null ? webView.getMeasuredWidth() : -1;
            Logger2.info(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + width
            );
            return width <= 0 ? ScreenUtils.getScreenWidth((Context) activity) : width;
        }
    };
    /**
     * Looked up by resource name in bindViews and may be null; releaseSession clears it, after
     * which the pause hooks and the size provider see null.
     */
    private SSWebView webView;
    private SSWebView landingWebView;
    private View contentView;
    /**
     * Guards init so that only the first call binds the ad and the views.
     */
    private boolean initialized = false;
    private long touchStartTime;
    /**
     * One entry per masked action type, so a later MOVE overwrites an earlier one; ACTION_DOWN
     * replaces the whole array.
     */
    private SparseArray<BaseTracker.TouchInfo> touchEvents = new SparseArray<>();
    private float startRawX;
    private float startRawY;
    /**
     * Running move distances, reset to -1 on each ACTION_DOWN and compared against 8 px to
     * classify a move.
     */
    private float totalDx = -1.0F;
    private float totalDy = -1.0F;
    private View clickView;
    /**
     * Cleared once any move passes the touch slop; ACTION_DOWN does not set it back to true.
     */
    private boolean firstTouch = true;
    /**
     * Chooses the StatsReporter dimension and the event labels used for the click report.
     */
    private boolean isLandingMode;

    public WebPageController(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only if pageUrl parses and its query parameter names include one fixed name; a null URL
     * or a parse failure gives false. initWebView uses this to decide which URL the page tracker
     * records.
     */
    private boolean hasQueryParam() {
        if (pageUrl == null) return false;
        try {
            Uri uri = Uri.parse(pageUrl);
            Set<String> params = uri.getQueryParameterNames();
            return params.contains(StringDecryptor.decrypt(""));
        } catch (Exception e) {
            return false;
        }
    }

    private StatsReporter createEventTracker() {
        // Source 3 marks an interactive ad and 2 any other ad; the dimension string depends on
        // landing mode.
        int source = AdUtils.isInteractiveAd(adModel) ? 3 : 2;
        String dimension = isLandingMode ?
                StringDecryptor.decrypt("") :
                StringDecryptor.decrypt("");
        return new StatsReporter(source, dimension, adModel);
    }

    /**
     * This and the other tracking forwarders below do nothing until initAdSessions has created
     * eventTracker.
     */
    public void stopEventTracking() {
        if (eventTracker != null) {
            eventTracker.reportReward();
        }
    }

    public void startEventTracking() {
        if (eventTracker != null) {
            eventTracker.reportSkip();
        }
    }

    /**
     * Stamps the current wall-clock time as the page tracker's minimum show time; a no-op before
     * initWebView.
     */
    public void markPageTime() {
        if (pageTracker != null) {
            pageTracker.setMinShowTime(System.currentTimeMillis());
        }
    }

    public boolean needsBrowserOpen() {
        return openInBrowser;
    }

    public void pauseEventTracking() {
        if (eventTracker != null) {
            // End is reported before pause, in that order, on the shared tracker.
            eventTracker.reportEnd();
            eventTracker.reportPause();
        }
    }

    public void resumeEventTracking() {
        if (eventTracker != null) {
            eventTracker.flushEvents();
        }
    }

    /**
     * False before initAdSessions; after that it is whatever the session reports.
     */
    public boolean isAdSessionReady() {
        if (adSession == null) return false;
        return adSession.isReady();
    }

    public AdController getAdSession() {
        return adSession;
    }

    public AdController getLandingSession() {
        return landingSession;
    }

    public WebPageMonitor getPageTracker() {
        return pageTracker;
    }

    /**
     * Requires init to have run, since adModel.getPercent is called even when the landing URL is
     * empty. For page type 1 a fixed fragment is appended, with the branch chosen by whether the
     * URL already contains a fixed substring. Then the height and width from setPageSize, followed
     * by the ad's percent, are appended in that order, so calling this before setPageSize embeds
     * zeros.
     */
    public void buildUrl() {
        pageUrl = AdUtils.getLandingUrl(adModel);
        float percent = adModel.getPercent();
        if (!TextUtils.isEmpty(pageUrl)) {
            if (pageType == 1) {
                if (pageUrl.contains(StringDecryptor.decrypt(""))) {
                    pageUrl = pageUrl + "";
                } else {
                    pageUrl = pageUrl + "";
                }
            }
            // Same kind of check as above: the branch depends on whether the URL already holds the
            // substring, and both branches append height, width and percent.
            if (pageUrl.contains(StringDecryptor.decrypt(""))) {
                pageUrl = pageUrl + "" + pageHeight
                        + "" + pageWidth
                        + StringDecryptor.decrypt("") + percent;
            } else {
                pageUrl = pageUrl + "" + pageHeight
                        + "" + pageWidth
                        + StringDecryptor.decrypt("") + percent;
            }
        }
        // Keyword suffixes are added only for non-interactive ads, and this happens even when no
        // landing URL was found.
        if (!AdUtils.isInteractiveAd(adModel)) {
            pageUrl = KeywordSuffixHelper.appendSuffixes(pageUrl);
        }
    }

    /**
     * Clears the web view reference first, so later ControllerListener callbacks only log and
     * sizeProvider falls back to screen size. The tracker is re-enabled before its final report is
     * sent, and then the session, page tracker and bridge are destroyed; the fields themselves
     * keep their references.
     */
    public void releaseSession() {
        webView = null;
        if (eventTracker != null) {
            eventTracker.setEnabled(true);
            eventTracker.sendReport();
        }
        if (adSession != null) {
            adSession.destroy();
        }
        if (pageTracker != null) {
            pageTracker.onDestroy();
        }
        if (jsCore != null) {
            jsCore.destroy();
        }
    }

    public boolean isLoadSucceeded() {
        return loadSucceeded.get();
    }

    /**
     * Flushes clicks on the shared tracker and reports stay time on the page tracker, skipping
     * whichever of the two does not exist yet.
     */
    public void stopAllTracking() {
        if (eventTracker != null) {
            eventTracker.flushClicks();
        }
        if (pageTracker != null) {
            pageTracker.reportStay();
        }
    }

    /**
     * Pausing the WebView and notifying its state callback sit in one try block, so a failure
     * there does not stop the session and the bridge from being paused.
     */
    public void pauseSession() {
        if (webView != null) {
            try {
                webView.innerWebView.onPause();
                SSWebView.StateCallback stateCallback = webView.stateCallback;
                if (stateCallback != null) {
                    stateCallback.onStateChanged(false);
                }
            } catch (Exception ignored) {
            }
        }
        if (adSession != null) {
            adSession.onPause();
            adSession.setViewVisible(false);
            // The session is first marked hidden, then a page-visible event with 0 is sent, then a
            // background visibility event.
            notifyPageVisible(false);
            reportVisibility(true, false);
        }
        if (jsCore != null) {
            jsCore.onPause();
            jsCore.setVisible(false);
        }
    }

    /**
     * The inner WebView is resumed first. The session then gets visible or hidden events that
     * match the wrapper's current visibility; with no web view the session is resumed but no
     * visibility events are sent.
     */
    public void resumeSession() {
        if (webView != null && webView.innerWebView != null) {
            webView.innerWebView.onResume();
        }
        if (adSession != null) {
            adSession.onResume();
            if (webView != null) {
                if (webView.getVisibility() == View.VISIBLE) {
                    adSession.setViewVisible(true);
                    notifyPageVisible(true);
                    reportVisibility(false, true);
                } else {
                    adSession.setViewVisible(false);
                    notifyPageVisible(false);
                    reportVisibility(true, false);
                }
            }
        }
        if (pageTracker != null) {
            // Restarts the page tracker's timing on every resume, whether or not the page is
            // visible.
            pageTracker.markStart();
        }
        if (jsCore != null) {
            jsCore.onResume();
            // The bridge is marked visible only when ScreenUtils reports the view as visible;
            // otherwise its previous visibility is left unchanged.
            if (ScreenUtils.isVisible(webView)) {
                jsCore.setVisible(true);
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUrl() {
        return pageUrl;
    }

    public SSWebView getWebView() {
        return webView;
    }

    public SSWebView getLandingWebView() {
        return landingWebView;
    }

    /**
     * A URL containing a fixed substring is never loaded in the WebView; the flag tells the caller
     * to open it elsewhere. Every other URL, including an empty one, goes to WebViewLoader, but
     * only if the view exists and loading is enabled.
     */
    public void loadPage() {
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains(StringDecryptor.decrypt(""))) {
            openInBrowser = true;
            return;
        }
        if (webView != null && loadEnabled) {
            WebViewLoader.loadUrlWithHeaders(webView, pageUrl);
        }
    }

    /**
     * The bridge is updated first, then the session gets the state as 1 or 0; any exception is
     * printed and swallowed, including one from a missing session.
     */
    public void notifyPageVisible(boolean visible) {
        try {
            if (jsCore != null) {
                jsCore.setVisible(visible);
            }
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(""), visible ? 1 : 0);
            adSession.sendEvent(StringDecryptor.decrypt(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike notifyPageVisible, this sends a boolean rather than 1 or 0, and does nothing without
     * a session or while the activity is finishing.
     */
    public void notifyActivityVisible(boolean visible) {
        if (adSession == null || activity.isFinishing()) return;
        if (jsCore != null) {
            jsCore.setActive(visible);
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(""), visible);
            adSession.sendEvent(StringDecryptor.decrypt(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a session or once the activity is finishing; exceptions from the
     * session are printed and dropped.
     */
    public void setAdSessionVisible(boolean visible) {
        if (adSession == null || activity.isFinishing()) return;
        try {
            adSession.setViewVisible(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These values are read only by buildUrl, so they must be set before it runs.
     */
    public void setPageSize(int width, int height) {
        this.pageWidth = width;
        this.pageHeight = height;
    }

    /**
     * Only the first call takes effect, and later calls are ignored even when they pass a
     * different ad. The ad and tag are stored before bindViews because bindViews tags the landing
     * view from them.
     */
    public void init(AdRequestInfo info, String tag, int type, boolean isLanding) {
        if (initialized) return;
        initialized = true;
        this.adModel = info;
        this.webTag = tag;
        this.pageType = type;
        this.isLandingMode = isLanding;
        bindViews();
    }

    /**
     * Looks up the content view and both web views by resource name. Each call adds another
     * one-shot layout listener to the main view.
     */
    public void bindViews() {
        contentView = activity.findViewById(android.R.id.content);
        this.webView = (SSWebView) activity.findViewById(
                ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        landingWebView = (SSWebView) activity.findViewById(
                ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt("")));
        if (this.webView != null) {
            // Report the page size once the first layout pass has measured the web view
            this.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @RequiresApi(api = 16)
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the size is
                    // reported at most once through this path, and only if the view is visible at
                    // that moment.
                    if (webView != null && webView.getViewTreeObserver() != null) {
                        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int measuredWidth = webView.getMeasuredWidth();
                        int measuredHeight = webView.getMeasuredHeight();
                        if (webView.getVisibility() == View.VISIBLE) {
                            // reportSize returns early when no session exists yet, so if the first
                            // layout happens before initAdSessions, no size reaches the session
                            // from here.
                            reportSize(measuredWidth, measuredHeight);
                        }
                    }
                }
            });
        }
        if (landingWebView != null) {
            // The landing view is always marked as a landing page; interactive ads tag it with
            // webTag and all other ads with a fixed tag.
            landingWebView.setLandingPage(true);
            landingWebView.setTag(AdUtils.isInteractiveAd(this.adModel) ? webTag : StringDecryptor.decrypt(""));
            if (this.adModel != null) {
                landingWebView.setMaterialMeta(this.adModel.buildReportInfo());
            }
        }
    }

    /**
     * Sends width and height together in one session event; it is skipped without a session or
     * while the activity is finishing.
     */
    public void reportSize(int width, int height) {
        if (adSession == null || activity.isFinishing()) return;
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(""), width);
            obj.put(StringDecryptor.decrypt(""), height);
            adSession.sendEvent(StringDecryptor.decrypt(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadEnabled(boolean enabled) {
        this.loadEnabled = enabled;
    }

    /**
     * Visibility is applied to both the wrapper and its inner WebView. For complete-video or
     * interactive ads the main view is also tagged like the landing view, so it reports as a
     * landing page.
     */
    public void applyPageMode(int visibility) {
        ScreenUtils.setVisibilitySafe(this.webView, visibility);
        if (this.webView != null) {
            ScreenUtils.setVisibilitySafe(this.webView.getWebView(), visibility);
        }
        if (this.webView != null && adModel != null &&
                (adModel.isCompleteVideo() || AdUtils.isInteractiveAd(adModel))) {
            this.webView.setLandingPage(true);
            this.webView.setTag(AdUtils.isInteractiveAd(adModel) ? webTag : StringDecryptor.decrypt(""));
            if (adModel != null) {
                this.webView.setMaterialMeta(adModel.buildReportInfo());
            }
        }
    }

    /**
     * Forwards the value to ScreenUtils.setAlphaSafe for the main wrapper view.
     */
    public void setTextZoom(float zoom) {
        ScreenUtils.setAlphaSafe(this.webView, zoom);
    }

    /**
     * All client and listener setup happens only when both the wrapper and its inner WebView
     * exist; loadPage runs in every case.
     */
    public void initWebView(final String url, final WebViewListener listener) {
        if (this.webView != null && this.webView.getWebView() != null) {
            pageTracker = new WebPageMonitor(activity, adModel, this.webView.getWebView()).enableTracking(true);
            pageTracker.enableTracking(true);
            // When pageUrl carries the query parameter checked by hasQueryParam, the tracker
            // records a fixed string instead of the given URL.
            pageTracker.setUrl(hasQueryParam() ? StringDecryptor.decrypt("") : url);

            // The client captures adSession when it is built, so initAdSessions must already have
            // run for the client to get a session.
            this.webView.setWebViewClient(new BaseWebViewClient(
                    activity, adSession, adModel.getSlotId(), pageTracker
            ) {
                @Override
                public void onPageStarted(WebView view, String urlObj, Bitmap favicon) {
                    // The base client sees the event first, then the shared tracker, then the
                    // bridge, and last the caller's listener; onPageFinished keeps the same order.
                    super.onPageStarted(view, urlObj, favicon);
                    if (eventTracker != null) {
                        eventTracker.reportSilently();
                    }
                    if (jsCore != null) {
                        jsCore.onPageStarted(urlObj);
                    }
                    if (listener != null) {
                        listener.onPageStarted(view, urlObj, favicon);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String urlObj) {
                    Logger.d("");
                    // CreativeInfoManager is told about the finished page before the base client
                    // handles it.
                    CreativeInfoManager.onWebViewPageFinished("", view, urlObj);
                    super.onPageFinished(view, urlObj);
                    if (eventTracker != null) {
                        eventTracker.reportShow();
                    }
                    if (jsCore != null) {
                        jsCore.onPageFinished(urlObj);
                    }
                    if (listener != null) {
                        listener.onPageFinished(view, urlObj);
                    }
                }

                // Older error callback. Ignored URLs return before any state changes and before
                // super runs. Other failures set loadSucceeded to false, store the code and
                // description, and notify the bridge and the tracker.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                            + description + StringDecryptor.decrypt("") + failingUrl);
                    if (shouldIgnoreUrl(failingUrl)) return;

                    loadSucceeded.set(false);
                    WebPageController.this.errorCode = errorCode;
                    WebPageController.this.errorMessage = description;

                    // Exceptions from the bridge are swallowed so that the tracker report and
                    // super still run.
                    try {
                        if (jsCore != null) {
                            jsCore.onReceivedError(errorCode, description, failingUrl);
                        }
                    } catch (Throwable ignored) {
                    }

                    if (eventTracker != null) {
                        try {
                            JSONObject error = new JSONObject();
                            // The code and description are added only on API 23 and up; below that
                            // the tracker still gets an empty JSON object.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                error.put(StringDecryptor.decrypt(""), errorCode);
                                error.put(StringDecryptor.decrypt(""), description);
                            }
                            eventTracker.reportJson(error);
                        } catch (JSONException ignored) {
                        }
                    }
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    // The bridge hears about HTTP errors for every request, main frame or not; an
                    // exception, such as one from a null request, is swallowed.
                    try {
                        if (jsCore != null) {
                            jsCore.onReceivedHttpError(request.isForMainFrame(),
                                    request.getUrl().toString(),
                                    errorResponse.getStatusCode());
                        }
                    } catch (Throwable ignored) {
                    }

                    if (request != null && request.getUrl() != null) {
                        Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                                + request.getUrl().toString());
                    }

                    // Only an exact string match with pageUrl counts as a page failure. For
                    // example, a 404 on an image leaves loadSucceeded true, while a 404 on pageUrl
                    // itself sets errorCode to 404.
                    if (request != null && pageUrl.equals(String.valueOf(request.getUrl()))) {
                        loadSucceeded.set(false);
                        if (errorResponse != null) {
                            WebPageController.this.errorCode = errorResponse.getStatusCode();
                            WebPageController.this.errorMessage = StringDecryptor.decrypt("");
                        }
                    }

                    // The tracker is told about every HTTP error, with status and reason when a
                    // response is present.
                    if (eventTracker != null) {
                        try {
                            JSONObject error = new JSONObject();
                            if (errorResponse != null) {
                                error.put(StringDecryptor.decrypt(""), errorResponse.getStatusCode());
                                error.put(StringDecryptor.decrypt(""), errorResponse.getReasonPhrase());
                            }
                            eventTracker.reportJson(error);
                        } catch (JSONException ignored) {
                        }
                    }

                    // super is skipped when the request is null.
                    if (request != null) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }
                }

                // Newer error callback. Apart from ignored URLs, it marks the load as failed for
                // any request, including subresources, because there is no main-frame or
                // URL-equality check here.
                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    if (error != null && request != null && request.getUrl() != null) {
                        Log.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                                + error.getDescription() + StringDecryptor.decrypt("")
                                + request.getUrl().toString());
                    }

                    if (request != null && request.getUrl() != null &&
                            shouldIgnoreUrl(request.getUrl().toString())) {
                        return;
                    }

                    loadSucceeded.set(false);
                    if (eventTracker != null) {
                        try {
                            JSONObject errorObj = new JSONObject();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                    error != null) {
                                errorObj.put(StringDecryptor.decrypt(""), error.getErrorCode());
                                errorObj.put(StringDecryptor.decrypt(""), error.getDescription());
                            }
                            eventTracker.reportJson(errorObj);
                        } catch (JSONException ignored) {
                        }
                    }

                    // The stored code and message come from the WebResourceError when one is
                    // given; otherwise the previous values remain.
                    if (error != null) {
                        WebPageController.this.errorCode = error.getErrorCode();
                        WebPageController.this.errorMessage = String.valueOf(error.getDescription());
                    }

                    // super is called only when there is a request to pass on.
                    if (request == null) return;
                    super.onReceivedError(view, request, error);
                }

                // For interactive ads, resources are served from WebResourceCache using the ad's
                // cache group and key; a null result lets the WebView fetch from the network.
                // Lookup time is reported as a hit (1) or a miss (2), but only for main or sub
                // resource types. Other ads use the base client, and the final response passes
                // through CreativeInfoManager.onWebViewResponse, whose return value is what the
                // WebView receives.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    Logger.d("");
                    WebResourceResponse response;
                    if (AdUtils.isInteractiveAd(adModel)) {
                        // Serve the resource from the local cache and time the lookup
                        long startTime = System.currentTimeMillis();
                        String cacheKey = adModel.getCacheInfo().getCacheKey();
                        String cacheGroup = adModel.getCacheInfo().getCacheGroup();
                        response = WebResourceCache.getInstance().shouldInterceptRequest(cacheGroup, cacheKey, url);
                        long endTime = System.currentTimeMillis();
                        if (eventTracker != null) {
                            ResourceHelper.ResourceType type = ResourceTypeUtils.getResourceType(url);
                            int hitState = response != null ? 1 : 2;
                            if (type == ResourceHelper.ResourceType.MAIN_RESOURCE) {
                                eventTracker.reportMainResourceLoad(url, startTime, endTime, hitState);
                            } else if (type == ResourceHelper.ResourceType.SUB_RESOURCE) {
                                eventTracker.reportSubResourceLoad(url, startTime, endTime, hitState);
                            }
                        }
                    } else {
                        response = super.shouldInterceptRequest(view, url);
                    }
                    return CreativeInfoManager.onWebViewResponse("", url, response);
                }

                // Delegates to the string overload above. Any throwable, including one from a null
                // request or URL, falls back to the base client's request overload.
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public WebResourceResponse shouldInterceptRequest(WebView view,
                                                                  WebResourceRequest request) {
                    Logger.d("");
                    WebResourceResponse response;
                    try {
                        response = shouldInterceptRequest(view, request.getUrl().toString());
                    } catch (Throwable e) {
                        Logger2.errorWithThrowable(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""), e
                        );
                        response = super.shouldInterceptRequest(view, request);
                    }
                    return CreativeInfoManager.onWebViewResponseWithHeaders("", view, request, response);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    CreativeInfoManager.onResourceLoaded("", view, url);
                }
            });

            // Click reporting is wired only for complete-video ads and only when the inner WebView
            // exists.
            if (adModel.isCompleteVideo() && this.webView != null && this.webView.getWebView() != null) {
                // Records the touch sequence and reports the first qualifying tap on the page
                this.webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            int action;
                            // Action codes: ACTION_DOWN is 0, ACTION_MOVE is 1 or 2, ACTION_UP is
                            // 3, ACTION_CANCEL is 4, and any other action is -1.
                            switch (event.getActionMasked()) {
                                case MotionEvent.ACTION_DOWN:
                                    // Each press starts a new gesture: a fresh action map, the raw
                                    // origin and start time, and the move totals reset to -1.
                                    touchEvents = new SparseArray<>();
                                    startRawX = event.getRawX();
                                    startRawY = event.getRawY();
                                    touchStartTime = System.currentTimeMillis();
                                    totalDx = -1.0F;
                                    totalDy = -1.0F;
                                    action = 0;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    action = 3;
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    action = 4;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float currentX = event.getRawX();
                                    float currentY = event.getRawY();
                                    // Moving at least AppContext.touchSlop on either axis from the
                                    // origin marks the gesture as no longer a first touch.
                                    if (Math.abs(currentX - startRawX) >= AppContext.touchSlop ||
                                            Math.abs(currentY - startRawY) >= AppContext.touchSlop) {
                                        firstTouch = false;
                                    }
                                    totalDx += Math.abs(event.getX() - startRawX);
                                    totalDy += Math.abs(event.getY() - startRawY);
                                    // A move counts as 1 only when more than 200 ms have passed
                                    // since the press and either total exceeds 8; otherwise it is
                                    // 2. For example, at 250 ms with totalDx 12 the code is 1,
                                    // while at 150 ms it is 2 whatever the distance.
                                    action = System.currentTimeMillis() - touchStartTime > 200L
                                            && (totalDx > 8.0F || totalDy > 8.0F) ? 1 : 2;
                                    break;
                                default:
                                    action = -1;
                                    break;
                            }

                            // Every event is recorded with its code, size, pressure and time,
                            // keyed by masked action, so only the latest event of each kind
                            // survives until the next press.
                            touchEvents.put(event.getActionMasked(),
                                    new BaseTracker.TouchInfo(action, event.getSize(),
                                            event.getPressure(), System.currentTimeMillis()));

                            // A click is reported only on release while the view is visible, fully
                            // opaque (alpha truncates to 1 only at 1.0) and not yet reported.
                            if (event.getAction() == MotionEvent.ACTION_UP && v.getVisibility() == View.VISIBLE &&
                                    Float.valueOf(v.getAlpha()).intValue() == 1 && !clickReported) {

                                // Start point and time from the press, then end point and time
                                // from this release, all in raw screen coordinates.
                                JSONObject clickInfo = new JSONObject();
                                clickInfo.put(StringDecryptor.decrypt(""), startRawX);
                                clickInfo.put(StringDecryptor.decrypt(""), startRawY);
                                clickInfo.put(StringDecryptor.decrypt(""), touchStartTime);
                                clickInfo.put(StringDecryptor.decrypt(""), event.getRawX());
                                clickInfo.put(StringDecryptor.decrypt(""), event.getRawY());
                                clickInfo.put(StringDecryptor.decrypt(""), System.currentTimeMillis());

                                // The click target view is found by resource name on each report;
                                // its screen position and size are added only when it exists.
                                int[] coords = new int[2];
                                clickView = activity.findViewById(ResourceUtils.getLayoutId(
                                        AppContext.getContext(), StringDecryptor.decrypt("")));
                                if (clickView != null) {
                                    clickView.getLocationOnScreen(coords);
                                    clickInfo.put(StringDecryptor.decrypt(""), coords[0]);
                                    clickInfo.put(StringDecryptor.decrypt(""), coords[1]);
                                    clickInfo.put(StringDecryptor.decrypt(""), clickView.getWidth());
                                    clickInfo.put(StringDecryptor.decrypt(""), clickView.getHeight());
                                }

                                // The content view's screen rectangle is added the same way,
                                // giving a reference frame for the tap coordinates.
                                if (contentView != null) {
                                    coords = new int[2];
                                    contentView.getLocationOnScreen(coords);
                                    clickInfo.put(StringDecryptor.decrypt(""), coords[0]);
                                    clickInfo.put(StringDecryptor.decrypt(""), coords[1]);
                                    clickInfo.put(StringDecryptor.decrypt(""), contentView.getWidth());
                                    clickInfo.put(StringDecryptor.decrypt(""), contentView.getHeight());
                                }

                                // Tool type of the first pointer, plus the device id and input
                                // source of the release event.
                                clickInfo.put(StringDecryptor.decrypt(""), event.getToolType(0));
                                clickInfo.put(StringDecryptor.decrypt(""), event.getDeviceId());
                                clickInfo.put(StringDecryptor.decrypt(""), event.getSource());

                                // A feature flag chooses mode 1 or 2 for serializing the recorded
                                // touch sequence through InteractionConfig.
                                int clickMode = AdCoreManager.getInstance().isFeatureEnabled() ? 1 : 2;
                                clickInfo.put(StringDecryptor.decrypt(""),
                                        InteractionConfig.slotsToJson(touchEvents, clickMode));
                                // The first-touch state is sent as 1 (no move passed the slop) or
                                // 2, followed by a constant 2.
                                clickInfo.put(StringDecryptor.decrypt(""),
                                        firstTouch ? 1 : 2);
                                clickInfo.put(StringDecryptor.decrypt(""), 2);

                                // Landing mode and normal mode send the same data under different
                                // event labels.
                                if (isLandingMode) {
                                    EventReporter.reportJsonEvent(activity, adModel,
                                            StringDecryptor.decrypt(""),
                                            StringDecryptor.decrypt(""),
                                            clickInfo);
                                } else {
                                    EventReporter.reportJsonEvent(activity, adModel,
                                            StringDecryptor.decrypt(""),
                                            StringDecryptor.decrypt(""),
                                            clickInfo);
                                }
                                // Set only after the report call returns, so a throwable earlier
                                // in this block leaves it false and the next release tries again.
                                clickReported = true;
                            }
                        } catch (Throwable e) {
                            Log.e(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""), e);
                        }
                        // Returning false lets the WebView still handle every touch normally.
                        return false;
                    }
                });
            }

            // Progress first goes through the base chrome handler, then to the caller's listener
            // if one was given.
            this.webView.setWebChromeClient(new WebChromeHandler(adSession, pageTracker) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (listener != null) {
                        listener.onProgressChanged(view, newProgress);
                    }
                }
            });

            configureWebView(this.webView);
            // Software layering on API 24 and up, a white background and no zoom controls are
            // applied after configureWebView.
            if (Build.VERSION.SDK_INT >= 24) {
                this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.webView.setBackgroundColor(Color.WHITE);
            this.webView.setDisplayZoomControls(false);
        }
        loadPage();
    }

    /**
     * Does nothing for a null target. Hardware acceleration and zoom are turned off through
     * WebViewConfigurator, and the user agent is built by WebUtils from the WebView and the
     * constant 4251. Compatibility mixed-content mode lets a secure page load some insecure
     * subresources.
     */
    public void configureWebView(SSWebView target) {
        if (target == null) return;
        WebViewConfigurator.create(activity)
                .setHardwareAccelerated(false)
                .setZoomEnabled(false)
                .applyTo(target.getWebView());
        target.setUserAgentString(
                WebUtils.buildUserAgent(target.getWebView(), 4251));
        target.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * A null or empty URL is always ignored. Otherwise a URL is ignored only for complete-video
     * ads, and only when it ends with a fixed suffix.
     */
    private boolean shouldIgnoreUrl(String url) {
        if (TextUtils.isEmpty(url)) return true;
        return adModel != null && adModel.isCompleteVideo() &&
                url.endsWith(StringDecryptor.decrypt(""));
    }

    /**
     * skipCountdown is unboxed, so it must not be null. The extras carry the tag when it is
     * non-empty, plus 3 for interactive ads or 2 for any other ad.
     */
    public void initAdSessions(Boolean skipCountdown, String tag, boolean loadFallback,
                               CompletionCallback callback) {
        HashMap<String, Object> extras = new HashMap<>();
        if (!TextUtils.isEmpty(tag)) {
            extras.put(StringDecryptor.decrypt(""), tag);
        }
        if (AdUtils.isInteractiveAd(adModel)) {
            extras.put(StringDecryptor.decrypt(""), 3);
        } else {
            extras.put(StringDecryptor.decrypt(""), 2);
        }

        // The tracker is created before either session because both sessions are handed it.
        eventTracker = createEventTracker();

        // The main session gets ad type 7 when skipCountdown is true and 5 otherwise, along with
        // the size provider and extras.
        adSession = new AdController(activity);
        adSession.setWebView(webView)
                .setAdModel(adModel)
                .setSlotId(adModel.getSlotId())
                .setCodeId(adModel.getCodeId())
                .setAdType(skipCountdown ? 7 : 5)
                .setSizeProvider(sizeProvider)
                .setPrimaryTag(DeviceInfoUtils.getPrimaryTag(adModel))
                .setTrackedWebView(webView)
                .setExtras(extras)
                .setStatsReporter(eventTracker);

        landingSession = new AdController(activity);
        // The landing session uses the same 5/7 mapping but gets no size provider and no extras.
        landingSession.setWebView(landingWebView)
                .setAdModel(adModel)
                .setSlotId(adModel.getSlotId())
                .setCodeId(adModel.getCodeId())
                .setAdType(!skipCountdown ? 5 : 7)
                .setTrackedWebView(landingWebView)
                .setPrimaryTag(DeviceInfoUtils.getPrimaryTag(adModel))
                .setStatsReporter(eventTracker);

        // The bridge is built only after adSession exists, because its callbacks and method
        // registration use that session.
        if (AdUtils.isInteractiveAd(adModel)) {
            initJsBridge(callback, loadFallback);
        }

        // The session can ask to pause the WebView or its timers. Both hooks read the current
        // webView field, so after releaseSession they only log.
        adSession.setControllerListener(new ControllerListener() {
            @Override
            public void onPauseWebView() {
                SSWebView view = webView;
                if (view == null) {
                    Logger2.debugWithTag(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                    );
                    return;
                }
                try {
                    // Exceptions while pausing are swallowed so that the hook always reaches its
                    // final log line.
                    view.innerWebView.onPause();
                    SSWebView.StateCallback stateCallback = view.stateCallback;
                    if (stateCallback != null) {
                        stateCallback.onStateChanged(false);
                    }
                } catch (Exception ignored) {
                }
                Logger2.debugWithTag(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }

            @Override
            public void onPauseTimers() {
                SSWebView view = webView;
                if (view == null) {
                    Logger2.debugWithTag(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                    );
                    return;
                }
                try {
                    // WebView.pauseTimers is process-wide, so this pauses JavaScript timers for
                    // every WebView in the app, not just this one.
                    view.innerWebView.pauseTimers();
                } catch (Exception ignored) {
                }
                Logger2.debugWithTag(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }
        });
    }

    public void initJsBridge(final CompletionCallback readyCallback, boolean loadFallback) {
        // Bridge logging is routed to Logger2 only when the core manager has logging enabled.
        if (AdCoreManager.getInstance().isLogEnabled()) {
            JsLogger.setLogCallback(new JsLogger.LogCallback() {
                @Override
                public void logDebug(String tag, String msg) {
                    Logger2.debugWithTag(tag, msg);
                }

                @Override
                public void logError(String tag, String msg, Throwable throwable) {
                    Logger2.errorWithThrowable(tag, msg, throwable);
                }
            });
        }

        JsAdListener adListener = new JsAdListener() {
            @Override
            public JsEnvType getEnvType() {
                String envName = AppInfo.getDeviceHash();
                int index = -1;
                switch (envName.hashCode()) {
                    case 1653:
                        if (envName.equals(StringDecryptor.decrypt(""))) {
                            index = 0;
                        }
                        break;
                    case 1684:
                        if (envName.equals(StringDecryptor.decrypt(""))) {
                            index = 1;
                        }
                        break;
                    case 1715:
                        if (envName.equals(StringDecryptor.decrypt(""))) {
                            index = 2;
                        }
                        break;
                    case 1746:
                        if (envName.equals(StringDecryptor.decrypt(""))) {
                            index = 3;
                        }
                        break;
                    case 3649301:
                        if (envName.equals(StringDecryptor.decrypt(""))) {
                            index = 4;
                        }
                        break;
                    default:
                        break;
                }
                switch (index) {
                    case 0:
                        return JsEnvType.FIRST;
                    case 1:
                        return JsEnvType.SECOND;
                    case 2:
                        return JsEnvType.THIRD;
                    case 3:
                        return JsEnvType.FOURTH;
                    case 4:
                        return JsEnvType.FIFTH;
                    default:
                        return JsEnvType.OTHER;
                }
            }

            @Override
            public void onBridgeReady() {
                // The session is marked JS-ready before the caller's callback runs, so the
                // callback can rely on the ready state.
                adSession.setJsReady(true);
                if (readyCallback != null) {
                    readyCallback.onComplete();
                }
            }

            // State and data events from the bridge are accepted but not acted on.
            @Override
            public void onStateEvent(JSONObject eventData) {
            }

            @Override
            public void onDataEvent(JSONObject eventData) {
            }

            @Override
            public void onReportEvent(JSONObject eventData) {
                // Report events from the page are sent through EventReporter with webTag and a
                // fixed label.
                EventReporter.reportJsonWithDefault(AppContext.getContext(), adModel, webTag,
                        StringDecryptor.decrypt(""), eventData);
            }
        };

        JsMessageListener messageListener = new JsMessageListener() {
            @Override
            public void onMessage(String message, JSONObject data) {
                // Every message from the bridge is forwarded to the main session as an event with
                // the same name.
                adSession.sendEvent(message, data);
            }
        };

        // The bridge is bound to the main inner WebView with the slot and code ids, pageUrl,
        // context info and keys; because it reads pageUrl, buildUrl should run first. loadFallback
        // sets its initial active state, and any throwable during setup leaves jsCore unchanged.
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put(StringDecryptor.decrypt(""), adModel.getSlotId());
            extraParams.put(StringDecryptor.decrypt(""), adModel.getCodeId());
            jsCore = JsBridgeHost
                    .create(AppContext.getContext(), this.webView.getWebView(), messageListener, adListener)
                    .setUrl(pageUrl)
                    .setContextInfo(AppInfo.getContextInfo(AppContext.getContext()))
                    .setPrimaryKey(AppInfo.getPrimaryKey())
                    .setExtraParams(extraParams)
                    .putParam(StringDecryptor.decrypt(""), AppInfo.getTertiaryKey())
                    .setSettingsToken(AppInfo.getSettingsToken())
                    .setRuntimeInfo(AppInfo.getRuntimeInfo())
                    .setDebugEnabled(false)
                    .setActive(loadFallback);
        } catch (Throwable ignored) {
        }

        // Reports that the bridge could not be created
        if (jsCore == null) {
            // When no bridge exists, a failure is reported to MonitorReporter on a general
            // background thread rather than on the calling thread.
            final String desc =
                    StringDecryptor.decrypt("");
            ThreadPools.executeGeneral(new PriorityTask(desc) {
                @Override
                public void run() {
                    try {
                        JSONObject data = new JSONObject();
                        data.put(StringDecryptor.decrypt(""), true);
                        MonitorReporter.getInstance().report(
                                StringDecryptor.decrypt(""), data
                        );
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        // Extra info is passed to the bridge only when it is non-empty.
        if (jsCore != null && !TextUtils.isEmpty(AdUtils.getExtraInfo(adModel))) {
            jsCore.setExtraInfo(AdUtils.getExtraInfo(adModel));
        }

        if (jsCore != null) {
            // Every bridge method except four excluded names is registered on the main session's
            // registry. The handlers hold the bridge weakly, so the registry does not keep it
            // alive; after it is collected, or when a call throws, the handler returns null.
            Set<String> registeredChannels = jsCore.getMethodNames();
            final WeakReference<JsBridgeHost> jsBridgeRef = new WeakReference<>(jsCore);
            for (final String channelName : registeredChannels) {
                if (StringDecryptor.decrypt("").equals(channelName) ||
                        StringDecryptor.decrypt("").equals(channelName) ||
                        StringDecryptor.decrypt("").equals(channelName) ||
                        StringDecryptor.decrypt("").equals(channelName)) {
                    continue;
                }
                BridgeRegistry registry = adSession.getBridgeRegistry();
                // Checked on every iteration; with no registry, nothing is registered.
                if (registry == null) continue;
                registry.registerMethod(channelName, new TypedBridgeHandler<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject handle(@NonNull JSONObject params, @NonNull CallbackContext cb)
                            throws Exception {
                        try {
                            JsBridgeHost host = jsBridgeRef.get();
                            if (host == null) return null;
                            return host.invokeMethod(getName(), params);
                        } catch (Throwable e) {
                            return null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends both flags in one event; pauseSession passes (true, false) and a visible resume passes
     * (false, true). Exceptions, including one from a missing session, are printed and dropped.
     */
    public void reportVisibility(boolean isBackground, boolean isForeground) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decrypt(""), isBackground);
            obj.put(StringDecryptor.decrypt(""), isForeground);
            adSession.sendEvent(StringDecryptor.decrypt(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success reports a start; failure reports the given code and message. Nothing happens before
     * initAdSessions.
     */
    public void reportLoadResult(boolean success, int code, String message) {
        if (eventTracker == null) return;
        if (success) {
            eventTracker.reportStart();
        } else {
            eventTracker.reportEvent(code, message);
        }
    }

    /**
     * A null listener or a missing web view leaves the current download listener unchanged.
     */
    public void setDownloadListener(DownloadListener listener) {
        if (webView != null && listener != null) {
            webView.setDownloadListener(listener);
        }
    }

    public void reset() {
    }

    /**
     * Caller hooks for the main web view, each called after the controller's own handling; the
     * listener passed to initWebView may be null.
     */
    public interface WebViewListener {
        void onProgressChanged(WebView view, int progress);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);
    }
}

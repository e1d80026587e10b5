/*
 * Holds the state of a playable ad page shown inside a WebPageController host: its loading view,
 * home-key watcher, play timing, countdown and load reporting. init must run first, because most
 * methods use the host, material and loading view it sets, and only its first call counts.
 * loadPlayableWeb builds the page URL and installs a web view client that clears reportEnabled on
 * any load error, so onPageFinished reports only loads without errors. The homePressed flag, set
 * by the receiver, gates trackEvent, which attaches the time elapsed since markStartTime.
 */
package com.bytedance.sdk.openadsdk.component.reward.controller;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.HomeWatcherReceiver;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.click.ClickTouchListener;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView;
import com.bytedance.sdk.openadsdk.core.widget.web.BaseWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.web.WebChromeHandler;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.stats.PlayableStats;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import app.log2.Logger2;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayableController {
  private Activity activity;
  private WebPageController host;
  private String logTag;
  /**
   * Set once by showPlayable through getAndSet, so only the first call switches the views.
   */
  public final AtomicBoolean started = new AtomicBoolean(false);
  public final AtomicBoolean ended = new AtomicBoolean(false);
  public boolean closed = false;
  public boolean homePressed = false;
  public long startTime = 0;
  public int countdown = 0;
  public int duration = 0;
  public int totalDuration = 0;
  private boolean initialized = false;
  private AdRequestInfo material;
  private HomeWatcherReceiver homeWatcher;
  private int type = 1;
  private PlayableLoadingView loadingView;
  /**
   * Starts true and is cleared by any error callback of the client installed in loadPlayableWeb;
   * the static setter can set it again.
   */
  private boolean reportEnabled = true;

  public PlayableController(Activity activity) {
    this.activity = activity;
  }

  private void findLoadingView() {
    int id = ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt(""));
    loadingView = (PlayableLoadingView) activity.findViewById(id);
  }

  // Appends the ad's info as query parameters to the playable base URL
  private String buildPlayableUrl() {
    String url = AppContext.getSettings().getDataUrl();
    Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
    
    // If the base URL is empty or the material or its extra info is missing, the base URL is
    // returned unchanged, and an empty one makes loadPlayableWeb stop.
    if (!TextUtils.isEmpty(url) && material != null && material.getExtraInfo() != null) {
      String appName = material.getExtraInfo().getName();
      double score = material.getExtraInfo().getRatio();
      int commentCount = material.getExtraInfo().getLimit();
      String logExtra = material.getBannerInfo().getLogExtra();
      String slotId = material.getSlotId();
      String iconUrl = material.getExtraInfo().getUrl();
      String packageName = material.getExtraInfo().getType();
      String appLabel = material.getExtraInfo().getName();
      String pageUrl = material.getPageUrl();
      
      StringBuffer params = new StringBuffer()
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(appName))
        .append(StringDecryptor.decrypt("")).append(score)
        .append(StringDecryptor.decrypt("")).append(commentCount)
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(logExtra))
        .append(StringDecryptor.decrypt("")).append(true)
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(slotId))
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(iconUrl))
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(packageName))
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(appLabel))
        .append(StringDecryptor.decrypt(""))
        .append(StringDecryptor.decrypt(type == 1 ? "" : ""))
        .append(StringDecryptor.decrypt("")).append(URLEncoder.encode(pageUrl));
      
      url = url + StringDecryptor.decrypt("") + params.toString();
      Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
    }
    
    return url;
  }

  public boolean isClosed() {
    return closed;
  }

  public void registerHomeWatcher() {
    try {
      // Any failure here is swallowed, which leaves homePressed unset for the session, so
      // trackEvent reports nothing.
      homeWatcher = new HomeWatcherReceiver();
      homeWatcher.listener = new HomeWatcherReceiver.HomeKeyListener() {
        @Override
        public void onHomeKeyPressed() {
          homePressed = true;
        }

        @Override
        public void onRecentAppsPressed() {
          homePressed = true;
        }
      };
      
      IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(""));
      activity.getApplicationContext().registerReceiver(homeWatcher, filter);
    } catch (Throwable ignored) {}
  }

  public void markStartTime() {
    startTime = System.currentTimeMillis();
  }

  public void hideLoading() {
    if (loadingView != null) {
      loadingView.hide();
    }
  }

  public void markEnded() {
    ended.set(true);
  }

  public boolean isEnded() {
    return ended.get();
  }

  public int getDuration() {
    return duration;
  }

  public int getCountdown() {
    return countdown;
  }

  /**
   * Returns true only when the loading view exists and was shown; otherwise the view, if present,
   * is hidden.
   */
  public boolean refreshLoadingView() {
    if (loadingView == null) {
      return false;
    } else if (material != null && material.hasPlayableLoading() && AdUtils.isPlayable(material)) {
      loadingView.show();
      return true;
    } else {
      loadingView.hide();
      return false;
    }
  }

  public void unregisterHomeWatcher(Context context) {
    try {
      // If registration never ran, homeWatcher is null, and the resulting exception is swallowed,
      // as is an unregister of a receiver that is not registered.
      homeWatcher.listener = null;
      Context appContext = context.getApplicationContext();
      appContext.unregisterReceiver(homeWatcher);
    } catch (Throwable ignored) {}
  }

  public void loadPlayableWeb(DownloadListener downloadListener) {
    if (host.getLandingWebView() == null) {
      return;
    }
    
    String url = buildPlayableUrl();
    // An empty URL, from missing settings, stops loading before any client or listener is
    // attached.
    if (TextUtils.isEmpty(url)) return;
    
    host.getLandingWebView().setWebViewClient(new BaseWebViewClient(activity, 
        host.getLandingSession(), material.getSlotId(), null) {
      
      public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        reportEnabled = false;
      }

      public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(webView, request, response);
        reportEnabled = false;
      }

      public void onPageFinished(WebView webView, String url) {
        Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/component/reward/a/b$1;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        CreativeInfoManager.onWebViewPageFinished("com.bytedance.sdk.openadsdk", webView, url);
        // Reaches this report only if no error callback fired earlier in the load.
        if (reportEnabled) {
          EventReporter.reportJsonWithDefault(context, material, logTag, 
              StringDecryptor.decrypt(""), null);
        }
        super.onPageFinished(webView, url);
      }

      public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        reportEnabled = false;
      }

      public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded("com.bytedance.sdk.openadsdk", webView, url);
      }

      public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.bytedance.sdk.openadsdk", webView, request, super.shouldInterceptRequest(webView, request));
      }

      public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.onWebViewResponse("com.bytedance.sdk.openadsdk", url, super.shouldInterceptRequest(webView, url));
      }
    });
    
    host.getLandingWebView().loadPageUrl(url);
    host.getLandingWebView().setDisplayZoomControls(false);
    host.getLandingWebView().setWebChromeClient(
        new WebChromeHandler(host.getLandingSession(), host.getPageTracker()));
    host.getLandingWebView().setDownloadListener(downloadListener);
  }

  public static boolean setReportEnabled(PlayableController controller, boolean enabled) {
    controller.reportEnabled = enabled;
    return enabled;
  }

  public static boolean isReportEnabled(PlayableController controller) {
    return controller.reportEnabled;
  }

  public void setDomStorageEnabled(boolean enabled) {
    // Passing false is a no-op; this never turns DOM storage off.
    if (enabled) {
      host.getWebView().setDomStorageEnabled(true);
    }
  }

  public static AdRequestInfo getMaterial(PlayableController controller) {
    return controller.material;
  }

  public static String getLogTag(PlayableController controller) {
    return controller.logTag;
  }

  public void trackEvent(String eventName) {
    // Events are dropped unless the home or recent-apps key was pressed since the last reset.
    if (!homePressed) return;
    
    HashMap<String, Object> extras = new HashMap<String, Object>();
    // Milliseconds since markStartTime.
    long playTime = System.currentTimeMillis() - startTime;
    extras.put(StringDecryptor.decrypt(""), playTime);
    
    EventReporter.reportNetworkMapEvent(activity, material, logTag, eventName, extras);
    // One specific event name clears the flag, so later events wait for the next key press.
    if (StringDecryptor.decrypt("").equals(eventName)) {
      homePressed = false;
    }
  }

  public void addPlayTime(Map<String, Object> extras) {
    if (extras != null) {
      long playTime = System.currentTimeMillis() - startTime;
      extras.put(StringDecryptor.decrypt(""), playTime);
    }
  }

  public void setLoadingProgress(int progress) {
    if (loadingView != null) {
      loadingView.setProgress(progress);
    }
  }

  public void bindPlayClick(ClickTouchListener listener) {
    if (loadingView != null && loadingView.getPlayView() != null && AdUtils.isPlayable(material)) {
      loadingView.getPlayView().setOnClickListener(listener);
      loadingView.getPlayView().setOnTouchListener(listener);
    }
  }

  public void init(WebPageController host, AdRequestInfo material, String logTag, int type) {
    if (initialized) return;
    
    initialized = true;
    this.host = host;
    this.material = material;
    this.logTag = logTag;
    this.type = type;
    
    findLoadingView();
  }

  /**
   * A null material leaves the previous duration and totalDuration in place.
   */
  public void setDurationInfo(int adType, AdRequestInfo material, boolean isGlobal) {
    if (material == null) return;
    
    duration = material.getPlayableDuration();
    // totalDuration comes from settings keyed by the ad type as a string, with isGlobal passed
    // through.
    totalDuration = AppContext.getSettings().getCountOrDefault(String.valueOf(adType), isGlobal);
  }
  
  public void showPlayable() {
    if (started.getAndSet(true)) return;

    if (host.getWebView() != null && host.getLandingWebView() != null) {
      // 0 and 8 are View.VISIBLE and View.GONE: the host's main web view is shown and the landing
      // web view is hidden. This happens only when both exist, although started is set either way.
      ScreenUtils.setVisibilitySafe(host.getWebView(), 0);
      ScreenUtils.setVisibilitySafe(host.getLandingWebView(), 8);
    }
  }

  /**
   * Returns totalDuration minus what is left of duration, e.g. duration 30, elapsed 10,
   * totalDuration 60: 60 - (30 - 10) = 40.
   */
  public int getRemainingDuration(int elapsedTime) {
    int remainingDuration = duration - elapsedTime;
    return totalDuration - remainingDuration;
  }

  public void trackPlayable(boolean isPlayableReport) {
    try {
      // The error report is sent only when a URL exists and the host's error code is non-zero.
      if (isPlayableReport && !TextUtils.isEmpty(host.getUrl()) && host.getErrorCode() != 0) {
        PlayableStats.getInstance().sendWithParams(
            host.getUrl(), host.getErrorCode(), host.getErrorMessage());
      }
    } catch (Throwable ignored) {}

    // A separate try block, so a failure in the error report does not stop the simple report
    // below.
    try {
      if (isPlayableReport && !TextUtils.isEmpty(host.getUrl())) {
        PlayableStats.getInstance().reportSimple(host.getUrl());
      }
    } catch (Throwable ignored) {}
  }

  public void markClosed() {
    closed = true;
  }

  public void setCountdownFromIndex(int countdown) {
    // Stores one less than the given value, e.g. 5 becomes 4.
    this.countdown = countdown - 1;
  }

  public void setCountdown(int countdown) {
    this.countdown = countdown;
  }
}

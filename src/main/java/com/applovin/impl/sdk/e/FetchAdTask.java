/*
 * Requests an ad from the server for one ad spec. run() collects query parameters and headers,
 * configures a network request from SDK settings, and schedules it wrapped in a
 * RetryingRequestTask. A 200 response gets two values from the request task's d field and goes to
 * an AdResponseTask; any other status, an error callback or an exception while building goes to
 * the failure path, which records stats and calls failedToReceiveAd. Subclasses replace the
 * parameters through a() and the category through b(), and j() flags them when results are
 * reported.
 */
package com.applovin.impl.sdk.e;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FetchAdTask extends a {

  /**
   * Ad spec: a() is the id sent in parameters and headers, c() and d() supply optional labels, and
   * e() selects the category in b().
   */
  private final com.applovin.impl.sdk.a.d a_5;
  private final AppLovinAdLoadListener c_4;
  /**
   * Optional extra parameters merged into a(); null when the constructor without them is used.
   */
  private final com.applovin.impl.sdk.network.i_2 d_4;

  public FetchAdTask(com.applovin.impl.sdk.a.d adSpec, com.applovin.impl.sdk.network.i_2 extraParams, AppLovinAdLoadListener adLoadListener, com.applovin.impl.sdk.CoreSdk sdk) {
    this(adSpec, extraParams, adLoadListener, StringDecryptor.decrypt(""), sdk);
  }

  public FetchAdTask(com.applovin.impl.sdk.a.d adSpec, com.applovin.impl.sdk.network.i_2 extraParams, AppLovinAdLoadListener adLoadListener, String taskName, com.applovin.impl.sdk.CoreSdk sdk) {
    super(taskName, sdk);

    this.a_5 = adSpec;
    this.c_4 = adLoadListener;
    this.d_4 = extraParams;
  }

  public FetchAdTask(com.applovin.impl.sdk.a.d adSpec, AppLovinAdLoadListener adLoadListener, String taskName, com.applovin.impl.sdk.CoreSdk sdk) {
    this(adSpec, null, adLoadListener, taskName, sdk);
  }

  /**
   * Failure path: logs, updates stat h only for code -800, reports to Z() together with the j()
   * flag, then tells the listener.
   */
  private void a(int code) {
    d(StringDecryptor.decrypt("") + a_5 + StringDecryptor.decrypt("") + code);

    if (code == -800) {
      b_3.R().a(com.applovin.impl.sdk.d.f_2.h);
    }

    b_3.Z().a(a_5, j(), code);

    c_4.failedToReceiveAd(code);
  }

  /**
   * Restarts a time window: if more than do__2 minutes have passed since the stored start c, the
   * start becomes now and stat d is updated. Example: setting 60 and a start 61 minutes ago gives
   * 61 > 60, so it restarts; at exactly 60 minutes nothing changes because the test is strict.
   */
  private void a(com.applovin.impl.sdk.d.g_2 statsManager) {
    long last = statsManager.b(com.applovin.impl.sdk.d.f_2.c);
    long now = System.currentTimeMillis();
    if (now - last > TimeUnit.MINUTES.toMillis(b_3.a(com.applovin.impl.sdk.c.b.do__2).intValue())) {
      statsManager.b(com.applovin.impl.sdk.d.f_2.c, now);
      statsManager.c(com.applovin.impl.sdk.d.f_2.d);
    }
  }

  /**
   * Success path: the four g_2 helpers and d.a read the response first; the listener reaches
   * AdResponseTask only through the stats builder.
   */
  private void a(JSONObject response) {
    com.applovin.impl.sdk.utils.g_2.d(response, b_3);
    com.applovin.impl.sdk.utils.g_2.c(response, b_3);
    com.applovin.impl.sdk.utils.g_2.g(response, b_3);
    com.applovin.impl.sdk.utils.g_2.e(response, b_3);

    com.applovin.impl.sdk.a.d.a(response);

    com.applovin.impl.sdk.a.f_2.a statsBuilder = new com.applovin.impl.sdk.a.f_2.a(a_5, c_4, b_3);
    statsBuilder.a(j());

    AdResponseTask task = new AdResponseTask(response, a_5, b(), statsBuilder, b_3);
    b_3.Q().a(task);
  }

  /**
   * Header values: the spec id always and each label only when present, so one to three entries.
   */
  private Map<String, String> i() {
    Map<String, String> adInfo = new HashMap<>(3);
    adInfo.put(StringDecryptor.decrypt(""), a_5.a());
    if (a_5.c() != null) adInfo.put(StringDecryptor.decrypt(""), a_5.c().getLabel());
    if (a_5.d() != null) adInfo.put(StringDecryptor.decrypt(""), a_5.d().getLabel());

    return adInfo;
  }

  private boolean j() {
    return (this instanceof FetchTokenAdTask) || (this instanceof FetchMultiZoneAdTask);
  }

  /**
   * Default query parameters. The extra parameters are added last, so they overwrite keys of the
   * same name; a null count becomes the text "null" through String.valueOf.
   */
  public Map<String, String> a() {
    Map<String, String> params = new HashMap<>(4);
    params.put(StringDecryptor.decrypt(""), a_5.a());
    if (a_5.c() != null) params.put(StringDecryptor.decrypt(""), a_5.c().getLabel());
    if (a_5.d() != null) params.put(StringDecryptor.decrypt(""), a_5.d().getLabel());

    Integer count = b_3.ae().a(a_5.a());
    params.put(StringDecryptor.decrypt(""), String.valueOf(count));

    if (d_4 != null) {
      params.putAll(BundleUtils.toStringMap(d_4.a()));
    }

    return params;
  }

  /**
   * Category handed to AdResponseTask: b when the spec's e() is true, otherwise c; subclasses
   * return fixed values.
   */
  public com.applovin.impl.sdk.a.b b() {
    return a_5.e() ? com.applovin.impl.sdk.a.b.b : com.applovin.impl.sdk.a.b.c;
  }

  public String c() {
    return com.applovin.impl.sdk.utils.g_2.g(b_3);
  }

  public String h() {
    return com.applovin.impl.sdk.utils.g_2.h(b_3);
  }

  @Override
  public void run() {
    a(StringDecryptor.decrypt("") + a_5);

    // The VPN state is only logged here; the fetch continues either way.
    boolean vpnCheckEnabled = b_3.a(com.applovin.impl.sdk.c.b.dH).booleanValue();
    if (vpnCheckEnabled && Utils.isVPNConnected()) {
      a(StringDecryptor.decrypt(""));
    }

    com.applovin.impl.sdk.d.g_2 statsManager = b_3.R();
    statsManager.a(com.applovin.impl.sdk.d.f_2.a_4);

    // Seeds the window start on first use so a(statsManager) has a base time to compare against.
    if (statsManager.b(com.applovin.impl.sdk.d.f_2.c) == 0L) {
      statsManager.b(com.applovin.impl.sdk.d.f_2.c, System.currentTimeMillis());
    }

    try {
      String method;
      Map<String, String> params;
      JSONObject body = null;

      // With setting dj, the collected values go in a JSON body and the query carries only a
      // random UUID plus, unless ep is set, b_3.x(); otherwise everything is flattened into string
      // query parameters.
      if (b_3.a(com.applovin.impl.sdk.c.b.dj).booleanValue()) {
        method = StringDecryptor.decrypt("");

        com.applovin.impl.sdk.AppInfoStore appInfoStore = b_3.T();
        Map<String, Object> collectedParams = appInfoStore.a(a(), false, true);
        body = new JSONObject(collectedParams);
        params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), UUID.randomUUID().toString());
        if (!b_3.a(com.applovin.impl.sdk.c.b.ep).booleanValue()) params.put(StringDecryptor.decrypt(""), b_3.x());
      } else {
        method = StringDecryptor.decrypt("");

        com.applovin.impl.sdk.AppInfoStore appInfoStore = b_3.T();
        Map<String, Object> collectedParams = appInfoStore.a(a(), false, false);
        params = Utils.stringifyObjectMap(collectedParams);
      }

      // SDK-wide headers go in first, so this spec's headers win when a key clashes.
      Map<String, String> headers = new HashMap<>();
      headers.putAll(com.applovin.impl.sdk.y_2.b());
      headers.putAll(i());

      a(statsManager);

      com.applovin.impl.sdk.network.c.a builder = com.applovin.impl.sdk.network.c.a(b_3)
          .a(c())
          .a(params)
          .c(h())
          .b(method)
          .b(headers)
          .a((Object) new JSONObject())
          .a(b_3.a(com.applovin.impl.sdk.c.b.cX).intValue())
          .a(b_3.a(com.applovin.impl.sdk.c.b.cY).booleanValue())
          .b(b_3.a(com.applovin.impl.sdk.c.b.cZ).booleanValue())
          .b(b_3.a(com.applovin.impl.sdk.c.b.cW).intValue())
          .e(true);

      // A body exists only in the dj branch, and setting ex is applied only together with it.
      if (body != null) {
        builder.a(body);
        builder.d(b_3.a(com.applovin.impl.sdk.c.b.ex).booleanValue());
      }

      // form request task
      RetryingRequestTask<JSONObject> requestTask = new RetryingRequestTask<JSONObject>(builder.a(), b_3) {

        @Override
        public void a(int errorCode, String pathName, JSONObject response) {
          FetchAdTask.a(FetchAdTask.this, errorCode);
        }

        @Override
        public void a(JSONObject response, int statusCode) {
          // Only exactly 200 counts as success; any other status reaches the failure path with
          // that status as the code.
          if (statusCode == HttpURLConnection.HTTP_OK) {
            JsonUtils.putLong(response, StringDecryptor.decrypt(""), d.a());
            JsonUtils.putLong(response, StringDecryptor.decrypt(""), d.b());

            FetchAdTask.a(FetchAdTask.this, response);
          } else {
            FetchAdTask.a(FetchAdTask.this, statusCode);
          }
        }
      };
      // These are the settings RetryingRequestTask writes back once attempts run out: aP for the
      // main URL, aQ once the backup URL is in use.
      requestTask.a(com.applovin.impl.sdk.c.b.aP);
      requestTask.b(com.applovin.impl.sdk.c.b.aQ);

      // schedule task
      b_3.Q().a(requestTask);
    } catch (Throwable th) {
      // An exception while building reports code 0 to the listener, and nothing is scheduled.
      a(StringDecryptor.decrypt("") + a_5, th);
      a(0);
    }
  }

  /**
   * Static bridges let the anonymous request task reach the private handlers.
   */
  public static void a(FetchAdTask task, JSONObject response) {
    task.a(response);
  }

  public static void a(FetchAdTask task, int errorCode) {
    task.a(errorCode);
  }
}

/*
 * Sends one mediated ad-load request for a single ad unit and routes the outcome to a listener.
 * run builds a JSON body from ad unit details, optional extra parameters and mediation info, adds
 * query parameters and headers, and queues a RetryingRequestTask on b_3.Q(). That task's callbacks
 * re-enter this object through the static a methods. A 200 response goes to a(JSONObject), which
 * processes it and queues an AdProcessingTask that shares this task's ad unit, format, activity
 * and listener. Every failure or other status ends in a(int, String), which reports a MaxErrorImpl
 * to the listener; counters on b_3.R() track requests and an interval start time.
 */
package com.applovin.impl.mediation.b;

import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.e.RetryingRequestTask;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.i_2;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c extends com.applovin.impl.sdk.e.a {
    /**
     * Receives every failure reported by this task and is handed on to the AdProcessingTask when
     * the load succeeds.
     */
    private final com.applovin.impl.mediation.ads.base.MediatedAdListener g;
    private final String a_5;
    private final MaxAdFormat c_4;
    private final i_2 d;
    /**
     * May be null; in that case d(JSONObject) leaves its entry out of the request body.
     */
    private final JSONArray e_5;
    private final Activity f;

    public c(String adUnitId, MaxAdFormat adFormat, i_2 requestInfo,
            JSONArray extraParameters, Activity activity, CoreSdk sdk, com.applovin.impl.mediation.ads.base.MediatedAdListener listener) {
        super(LogFormatter.buildString("", new StringBuilder(), adUnitId), sdk);
        this.a_5 = adUnitId;
        this.c_4 = adFormat;
        this.d = requestInfo;
        this.e_5 = extraParameters;
        this.f = activity;
        this.g = listener;
    }

    private String a() {
        return com.applovin.impl.mediation.c.b.a(b_3);
    }

    /**
     * Maps the transport outcome to a listener error: -1009 and -1001 keep their code and message,
     * any other code becomes -1000 when errorString is valid, and otherwise -1 with no message.
     * For example, a 500 with a message gives -1000, while a non-200 success status such as 204
     * arrives with a null message and gives -1.
     */
    private void a(int httpStatusCode, String errorString) {
        d(StringDecryptor.decrypt("") + a_5 + StringDecryptor.decrypt("") + httpStatusCode);

        // Only -800 also increments stat o before the error is reported.
        if (httpStatusCode == -800) {
            b_3.R().a(com.applovin.impl.sdk.d.f_2.o);
        }

        MaxErrorImpl error;

        if (httpStatusCode == -1009) {
            error = new MaxErrorImpl(-1009, errorString);
        } else if (httpStatusCode == -1001) {
            error = new MaxErrorImpl(-1001, errorString);
        } else if (StringUtils.isValidString(errorString)) {
            error = new MaxErrorImpl(-1000, errorString);
        } else {
            error = new MaxErrorImpl(-1);
        }

        com.applovin.impl.sdk.utils.i_2.a(g, a_5, error);
    }

    /**
     * These static bridges let the anonymous RetryingRequestTask in run reach the private
     * handlers.
     */
    public static void a(c task, int httpStatusCode, String errorString) {
        task.a(httpStatusCode, errorString);
    }

    public static void a(c task, JSONObject response) {
        task.a(response);
    }

    /**
     * The response passes through the six processing calls in this order before its format is
     * read. Any Throwable is logged and rethrown as a RuntimeException, so the listener is not
     * notified from this path.
     */
    private void a(final JSONObject response) {
        try {
            com.applovin.impl.sdk.utils.g_2.d(response, b_3);
            com.applovin.impl.sdk.utils.g_2.c(response, b_3);
            com.applovin.impl.sdk.utils.g_2.e(response, b_3);
            com.applovin.impl.sdk.utils.g_2.h(response, b_3);
            com.applovin.impl.mediation.c.b.a(response, b_3);
            com.applovin.impl.mediation.c.b.b(response, b_3);

            MaxAdFormat adFormat = MaxAdFormat.formatFromString(JsonUtils.getString(response, StringDecryptor.decrypt(""), null));
            // A format mismatch is only logged; processing continues, and b still builds the task
            // with the requested format c_4, not the parsed one.
            if (this.c_4 != adFormat) {
                SdkLogger.i(e(), StringDecryptor.decrypt(""));
            }

            com.applovin.impl.mediation.bidding.AdProcessingTask adTask = b(response);
            b_3.Q().a(adTask);
        } catch (Throwable t) {
            a(StringDecryptor.decrypt(""), t);
            throw new RuntimeException(StringDecryptor.decrypt("") + t);
        }
    }

    private com.applovin.impl.mediation.bidding.AdProcessingTask b(final JSONObject ad) {
        return new com.applovin.impl.mediation.bidding.AdProcessingTask(a_5, c_4, ad, f, b_3, g);
    }

    private String b() {
        return com.applovin.impl.mediation.c.b.b(b_3);
    }

    /**
     * Holds two header entries, the ad unit id and the format label; run merges them after
     * y_2.b(), so they win on any key collision.
     */
    private Map<String, String> c() {
        Map<String, String> info = new HashMap<>(2);
        info.put(StringDecryptor.decrypt(""), a_5);
        info.put(StringDecryptor.decrypt(""), c_4.getLabel());
        return info;
    }

    // Resets the interval counter once the configured number of minutes has passed since the recorded start
    private void a(final com.applovin.impl.sdk.d.g_2 stats) {
        long startTimeMillis = stats.b(com.applovin.impl.sdk.d.f_2.c);
        long nowMillis = System.currentTimeMillis();

        // Example: with setting do__2 at 30, the limit is 1,800,000 ms, and a start recorded
        // 2,000,000 ms ago is moved to now while counter d is passed to stats.c.
        if (nowMillis - startTimeMillis > TimeUnit.MINUTES.toMillis(b_3.a(com.applovin.impl.sdk.c.b.do__2).intValue())) {
            stats.b(com.applovin.impl.sdk.d.f_2.c, nowMillis);
            stats.c(com.applovin.impl.sdk.d.f_2.d);
        }
    }

    /**
     * Wraps the six mediation values in one nested object; any failure is logged and rethrown as a
     * RuntimeException, which aborts run.
     */
    private void c(final JSONObject request) {
        try {
            JSONObject mediationInfo = new JSONObject();
            mediationInfo.put(StringDecryptor.decrypt(""), new JSONArray(b_3.A().c()));
            mediationInfo.put(StringDecryptor.decrypt(""), com.applovin.impl.mediation.c.c.a(b_3));
            mediationInfo.put(StringDecryptor.decrypt(""), b_3.B().d());
            mediationInfo.put(StringDecryptor.decrypt(""), new JSONArray(b_3.B().c()));
            mediationInfo.put(StringDecryptor.decrypt(""), new JSONArray(b_3.A().a()));
            mediationInfo.put(StringDecryptor.decrypt(""), new JSONArray(b_3.A().b()));

            request.put(StringDecryptor.decrypt(""), mediationInfo);
        } catch (Exception e) {
            a(StringDecryptor.decrypt(""), e);
            throw new RuntimeException(StringDecryptor.decrypt("") + e);
        }
    }

    private void d(final JSONObject request) throws JSONException {
        if (e_5 != null) {
            request.put(StringDecryptor.decrypt(""), e_5);
        }
    }

    private void e(final JSONObject request) throws JSONException {
        JSONObject adUnitInfoBlob = new JSONObject();
        adUnitInfoBlob.put(StringDecryptor.decrypt(""), a_5);
        adUnitInfoBlob.put(StringDecryptor.decrypt(""), c_4.getLabel());

        // The placement is added only when it is a valid string, and it replaces any entry the
        // request bundle already had under the same key.
        Map<String, String> adUnitExtraParameters = BundleUtils.toStringMap(d.a());
        String placement = b_3.D().a(a_5);
        if (StringUtils.isValidString(placement)) {
            adUnitExtraParameters.put(StringDecryptor.decrypt(""), placement);
        }
        adUnitInfoBlob.put(StringDecryptor.decrypt(""), CollectionUtils.toJson(adUnitExtraParameters));

        Integer adUnitLoadRequestCount = b_3.ae().a(a_5);
        // Sent as a string; a null count becomes the text "null" through String.valueOf.
        adUnitInfoBlob.put(StringDecryptor.decrypt(""), String.valueOf(adUnitLoadRequestCount));

        request.put(StringDecryptor.decrypt(""), adUnitInfoBlob);
    }

    private JSONObject h() throws JSONException {
        // Starts from a common parameter map, then adds the ad unit blob, the optional extras and
        // the mediation info. A JSONException from e or d propagates to run, which wraps it.
        Map<String, Object> requestParams = b_3.T().a(null, false, true);
        JSONObject request = new JSONObject(requestParams);

        e(request);
        d(request);
        c(request);

        return request;
    }

    @Override
    public void run() {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(StringDecryptor.decrypt(""));
        LogFormatter.appendPair(logMessage, a_5, "");
        a(logMessage.append(c_4).toString());

        // A detected VPN is only logged; the request still goes out.
        if (b_3.a(com.applovin.impl.sdk.c.b.dH).booleanValue() && Utils.isVPNConnected()) {
            a(StringDecryptor.decrypt(""));
        }

        final com.applovin.impl.sdk.d.g_2 statsManager = b_3.R();
        // Counter n is incremented on every run, before any later step can fail.
        statsManager.a(com.applovin.impl.sdk.d.f_2.n);

        // The start time is set only while it is still 0, so a(statsManager) below always has a
        // baseline to compare against.
        if (statsManager.b(com.applovin.impl.sdk.d.f_2.c) == 0L) {
            statsManager.b(com.applovin.impl.sdk.d.f_2.c, System.currentTimeMillis());
        }

        try {
            final JSONObject request = h();

            final Map<String, String> queryParams = new HashMap<>();
            // A fresh UUID is generated on each run.
            queryParams.put(StringDecryptor.decrypt(""), UUID.randomUUID().toString());
            // b_3.x() is added only when setting ep is off.
            if (!b_3.a(com.applovin.impl.sdk.c.b.ep).booleanValue()) {
                queryParams.put(StringDecryptor.decrypt(""), b_3.x());
            }

            if (b_3.H().a()) {
                queryParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            // When the consent string is valid, it is always sent. The second fixed entry is added
            // only when H().a() is false, the opposite of the earlier condition, and H().b() adds
            // the same string under one more key.
            String consentString = b_3.H().c();
            if (StringUtils.isValidString(consentString)) {
                queryParams.put(StringDecryptor.decrypt(""), consentString);
                if (!b_3.H().a()) {
                    queryParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                if (b_3.H().b()) {
                    queryParams.put(StringDecryptor.decrypt(""), consentString);
                }
            }

            final Map<String, String> headers = new HashMap<>();

            headers.putAll(y_2.b());
            headers.putAll(c());

            // The interval check runs before the request is built, using the start time ensured
            // above.
            a(statsManager);

            final com.applovin.impl.sdk.network.c mediationRequest = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                    .b(StringDecryptor.decrypt(""))
                    .b(headers)
                    .a(a())
                    .c(b())
                    .a(queryParams)
                    .a(request)
                    .d(b_3.a(com.applovin.impl.sdk.c.a.U).booleanValue()))
                    .a((Object) new JSONObject())
                    .b(b_3.a(com.applovin.impl.sdk.c.a.f).intValue())
                    .a(b_3.a(com.applovin.impl.sdk.c.b.cX).intValue())
                    .c(b_3.a(com.applovin.impl.sdk.c.a.e_4).intValue())
                    .e(true)
                    .a();

            RetryingRequestTask<JSONObject> task = new RetryingRequestTask<JSONObject>(mediationRequest, b_3) {
                @Override
                public void a(int httpStatusCode, String errorString, JSONObject ignored) {
                    c.a(c.this, httpStatusCode, errorString);
                }

                @Override
                public void a(JSONObject response, int statusCode) {
                    // Only HTTP 200 counts as success; two values from the request info d are
                    // written into the response before processing. Any other status is reported
                    // with a null message, which a(int, String) turns into -1 unless the code is
                    // -1009 or -1001.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JsonUtils.putLong(response, StringDecryptor.decrypt(""), d.a());
                        JsonUtils.putLong(response, StringDecryptor.decrypt(""), d.b());
                        c.a(c.this, response);
                    } else {
                        c.a(c.this, statusCode, null);
                    }
                }
            };
            task.a(com.applovin.impl.sdk.c.a.c);
            task.b(com.applovin.impl.sdk.c.a.d);
            b_3.Q().a(task);
        } catch (Throwable th) {
            a(StringDecryptor.decrypt("") + a_5, th);
            throw new RuntimeException(StringDecryptor.decrypt("") + th);
        }
    }
}

/*
 * Fires the URLs an ad provides for one ad unit after filling placeholders in them. Each URL gets
 * the caller's macros, error code and message, and third-party error details; values taken from
 * the ad come through a JSON template read from a setting. When setting S is on, each URL is split
 * so that template-backed query values travel in a separate map of one request each. Otherwise all
 * placeholders are replaced inline, and setting j chooses between plain requests and postbacks
 * with a failure-logging listener. Every request carries the parameter map f built in the
 * constructor.
 */
package com.applovin.impl.mediation.b;

import android.net.Uri;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.h_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinPostbackListener;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends com.applovin.impl.sdk.e.a {
    /**
     * Derived from the ad unit id and used in run as the key passed to d_4.d to obtain the URL
     * list.
     */
    private final String c;
    private final String a_5;
    private final Map<String, String> e_5;
    private final Map<String, String> f;
    /**
     * Never null; a missing error becomes MaxErrorImpl(-1).
     */
    private final MaxError g;
    private final com.applovin.impl.mediation.a.e_2 d_4;

    public d(String adUnitId, Map<String, String> macros, MaxError error, com.applovin.impl.mediation.a.e_2 ad, CoreSdk sdk) {
        super(StringDecryptor.decrypt(""), sdk);

        this.a_5 = adUnitId;
        this.c = LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(adUnitId));
        this.e_5 = Utils.toUrlSafeMap(macros);
        this.g = error != null ? error : new MaxErrorImpl(-1);
        this.d_4 = ad;

        // The capacity is 7: two base entries, three more for a mediated ad and two for an error.
        Map<String, String> parameters = new HashMap<>(7);
        parameters.put(StringDecryptor.decrypt(""), adUnitId);
        parameters.put(StringDecryptor.decrypt(""), ad.K());
        if (ad instanceof com.applovin.impl.mediation.a.a) {
            com.applovin.impl.mediation.a.a mediatedAd = (com.applovin.impl.mediation.a.a) ad;
            parameters.put(StringDecryptor.decrypt(""), mediatedAd.getAdUnitId());
            parameters.put(StringDecryptor.decrypt(""), mediatedAd.getFormat().getLabel());
            parameters.put(StringDecryptor.decrypt(""), mediatedAd.j());
        }
        // This checks the argument, not g, so the -1 default is substituted into URLs but never
        // reported in f.
        if (error != null) {
            parameters.put(StringDecryptor.decrypt(""), String.valueOf(error.getCode()));
            parameters.put(StringDecryptor.decrypt(""), error.getMessage());
        }
        this.f = parameters;
    }

    /**
     * Replaces the four error placeholders. Errors that are not adapter errors use a third-party
     * code of 0 and an empty message, and both messages are URL-encoded.
     */
    private String a(String url, MaxError error) {
        int thirdPartyErrorCode = 0;
        String thirdPartyErrorMessage = "";

        if (error instanceof MaxAdapterError) {
            MaxAdapterError adapterError = (MaxAdapterError) error;
            thirdPartyErrorCode = adapterError.getThirdPartySdkErrorCode();
            thirdPartyErrorMessage = adapterError.getThirdPartySdkErrorMessage();
        }

        return url.replace(StringDecryptor.decrypt(""), String.valueOf(error.getCode()))
                .replace(StringDecryptor.decrypt(""), StringUtils.encodeUrlString(error.getMessage()))
                .replace(StringDecryptor.decrypt(""), String.valueOf(thirdPartyErrorCode))
                .replace(StringDecryptor.decrypt(""), StringUtils.encodeUrlString(thirdPartyErrorMessage));
    }

    /**
     * Replacement order for each URL: template keys are replaced with the ad's values, then
     * adMacros, then the error placeholders. The result keeps the input order and size.
     */
    private List<String> a(List<String> urls, Map<String, String> templateMacros, Map<String, String> adMacros, MaxError sdkError) {
        List<String> result = new ArrayList<>(urls.size());
        for (String url : urls) {
            // Replace template keys with the ad's values
            for (String fieldPath : templateMacros.keySet()) {
                String macroKey = templateMacros.get(fieldPath);
                url = url.replace(fieldPath, d_4.e(macroKey));
            }
            url = b(url, adMacros);
            url = a(url, sdkError);
            result.add(url);
        }

        return result;
    }

    /**
     * Parses the template setting as JSON. On a parse failure the map is empty, so no template
     * replacement happens and run keeps every query parameter in the URL.
     */
    private Map<String, String> a() {
        String token = b_3.a(com.applovin.impl.sdk.c.a.i);
        try {
            JSONObject template = new JSONObject(token);
            return JsonUtils.toStringMap(template);
        } catch (JSONException ignored) {
            return Collections.emptyMap();
        }
    }

    /**
     * Sends one request for url, carrying f and the template-backed params collected in run, and
     * dispatches it through S().
     */
    private void a(String url, Map<String, Object> params) {
        final com.applovin.impl.sdk.network.g_2 request = com.applovin.impl.sdk.network.g_2.o()
                .c(url)
                .b(StringDecryptor.decrypt(""))
                .b(f)
                .a(false)
                .c(params)
                .b(b_3.a(com.applovin.impl.sdk.c.a.V).booleanValue())
                .a();
        d().S().a(request);
    }

    /**
     * Sends one request per URL through S(), with f attached and no listener.
     */
    private void a(List<String> urls) {
        if (urls.isEmpty()) return;

        for (String url : urls) {
            final com.applovin.impl.sdk.network.g_2 request = com.applovin.impl.sdk.network.g_2.o()
                    .c(url)
                    .a(false)
                    .b(f)
                    .a();
            d().S().a(request);
        }
    }

    private String b(String url, Map<String, String> map) {
        for (String macro : map.keySet()) {
            url = url.replace(macro, map.get(macro));
        }
        return url;
    }

    public static void a(d postbackTask, String message) {
        postbackTask.d(message);
    }

    /**
     * Dispatches one postback per URL; success is ignored and a failure logs the error code and
     * URL.
     */
    private void b(List<String> urls) {
        if (urls.isEmpty()) return;

        for (String url : urls) {
            final h_2 request = h_2.b(d())
                    .d(url)
                    .f(false)
                    .d(f)
                    .b();
            d().V().dispatchPostbackRequest(request, TaskManager.a.m, new AppLovinPostbackListener() {
                @Override
                public void onPostbackSuccess(String url) {
                }

                @Override
                public void onPostbackFailure(String url, int errorCode) {
                    a(d.this, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + url);
                }
            });
        }
    }

    @Override
    public void run() {
        List<String> urls = d_4.d(c);
        Map<String, String> templateMacros = a();

        // Setting S chooses between the split form, one request per URL with a params map, and the
        // inline form handled in the else branch.
        if (d().a(com.applovin.impl.sdk.c.a.S).booleanValue()) {
            for (String url : urls) {
                url = b(url, e_5);
                url = a(url, g);

                Uri uri = Uri.parse(url);
                Uri.Builder uriBuilder = uri.buildUpon().clearQuery();

                // Query parameters whose value is a template key are sent in the body instead
                final Map<String, Object> params = new HashMap<>(templateMacros.size());
                // Example: with template {K: x}, the URL ?a=K&b=1 becomes ?b=1 and params {a:
                // d_4.e(x)}. Because getQueryParameter returns the first value, a repeated name is
                // kept once.
                for (String key : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(key);
                    if (templateMacros.containsKey(value)) {
                        String macroKey = templateMacros.get(value);
                        params.put(key, d_4.e(macroKey));
                    } else {
                        uriBuilder.appendQueryParameter(key, value);
                    }
                }
                url = uriBuilder.build().toString();
                a(url, params);
            }
        } else {
            // Every placeholder is replaced inline, then setting j picks plain requests over
            // postbacks.
            urls = a(urls, templateMacros, e_5, g);

            if (d().a(com.applovin.impl.sdk.c.a.j).booleanValue()) {
                a(urls);
            } else {
                b(urls);
            }
        }
    }
}

/*
 * Base for tasks that post a JSON body built by the superclass and turn a successful reply into an
 * object handed to onAdParsed. The response callback checks isCanceled first, so a canceled task
 * only logs and never parses the reply or handles the error. On success the reply is copied and
 * enriched with SDK data, and a header map and a type string are read from it, each with its own
 * fallback. A JSONException during this step is logged and yields no result. Subclasses supply
 * isCanceled and onAdParsed.
 */
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.NetworkClient.ResponseCallback;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.SdkUtils;

import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPostbackTask extends PostRequestTask {



    public AbstractPostbackTask(String taskName, CoreSdk sdk) {
        super(taskName, sdk);
    }


    /**
     * The header and type lookups each catch their own errors, so a missing or wrongly typed field
     * falls back to an empty map or a default type. Only a JSONException from the other calls
     * reaches the outer catch and returns null.
     */
    private com.applovin.impl.sdk.b.c parseAd(JSONObject json) {
        try {
            JSONObject jsonObject = SdkUtils.copyJson(json);
            SdkUtils.addAppInfo(jsonObject, sdk);
            SdkUtils.addUserData(json, sdk);
            SdkUtils.addDeviceInfo(json, sdk);
            Map<String, String> headers;
            try {
                JSONObject orNull = (JSONObject) jsonObject.get(StringDecryptor.decrypt(""));
                headers = JsonUtils.toStringMap(orNull);
            } catch (Throwable th) {
                headers = Collections.emptyMap();
            }
            String type;
            try {
                type = jsonObject.getString(StringDecryptor.decrypt(""));
            } catch (Throwable th) {
                type = StringDecryptor.decrypt("");
            }
            return com.applovin.impl.sdk.b.c.a(type, headers);
        } catch (JSONException e) {
            logError(StringDecryptor.decrypt(""), e);
            return null;
        }
    }

    private void processResponse(JSONObject json) {
        com.applovin.impl.sdk.b.c ad = parseAd(json);
        // A null result means parsing failed and was already logged, so onAdParsed is skipped.
        if (ad == null) return;
        onAdParsed(ad);
        logInfo(StringDecryptor.decrypt("") + ad);
    }

    public abstract boolean isCanceled();

    public static void dispatchResponse(AbstractPostbackTask task, JSONObject response) {
        task.processResponse(response);
    }

    public abstract void onAdParsed(com.applovin.impl.sdk.b.c payload);

    @Override
    public int getAttemptLimit() {
        // The limit comes from an SDK setting that is read on each call.
        return sdk.getSetting(com.applovin.impl.sdk.c.b.POSTBACK_ATTEMPT_LIMIT);
    }

    @Override
    public void run() {
        postJson(buildBaseJson(), new ResponseCallback<JSONObject>() {

            @Override
            public void onFailure(int responseCode, String responseString, JSONObject response) {
                if (isCanceled()) {
                    logVerbose(StringDecryptor.decrypt("") +
                            responseCode + StringDecryptor.decrypt(""));
                } else {
                    logVerbose(StringDecryptor.decrypt("") +
                            responseCode + StringDecryptor.decrypt("") + responseString);
                    // Only failures of a task that is not canceled pass their response code to
                    // handleError.
                    handleError(responseCode);

                }
            }

            @Override
            public void onSuccess(JSONObject response, int responseCode) {
                if (isCanceled()) {
                    logVerbose(StringDecryptor.decrypt("") +
                            responseCode + StringDecryptor.decrypt(""));
                    logVerbose(StringDecryptor.decrypt("") + response);
                } else {
                    logInfo(StringDecryptor.decrypt("") + responseCode + StringDecryptor.decrypt("") + response);
                    AbstractPostbackTask.dispatchResponse(AbstractPostbackTask.this, response);

                }
            }
        });
    }
}

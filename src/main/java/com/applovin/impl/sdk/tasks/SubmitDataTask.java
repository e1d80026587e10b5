/*
 * Gathers the app info maps, plus stats and network info when settings allow, into one JSON body
 * and queues it as a retrying POST request. On a successful reply, three config values are stored
 * and committed. The SDK version named in the reply is then compared with the running one, and a
 * message is logged if they differ. Finally the persistent stats are cleared. On failure, only the
 * response code is passed to an SDK handler, and the reply is never processed.
 */
package com.applovin.impl.sdk.tasks;

import android.text.TextUtils;

import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.NetworkUtils;
import com.applovin.impl.sdk.network.PostbackRequest;
import com.applovin.impl.sdk.stats.StatsManager;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.SdkUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;

import app.strings.StringDecryptor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitDataTask extends BaseTask {



    public SubmitDataTask(CoreSdk sdk) {
        super(StringDecryptor.decrypt(""), sdk);
    }

    private void processInitResponse(JSONObject json) {
        try {
            JSONObject jsonObject = SdkUtils.copyJson(json);

            // getString and getLong throw when a field is absent. If that happens, the catch-all
            // skips the commit, the version check and the clearing of stats, so any value already
            // put may stay uncommitted.
            sdk.getPreferences().put(com.applovin.impl.sdk.c.b.CONFIG_ID, jsonObject.getString(StringDecryptor.decrypt("")));
            sdk.getPreferences().put(com.applovin.impl.sdk.c.b.CONFIG_TOKEN, jsonObject.getString(StringDecryptor.decrypt("")));
            sdk.getPreferences().put(com.applovin.impl.sdk.c.b.CONFIG_TIMESTAMP, jsonObject.getLong(StringDecryptor.decrypt("")));
            // The commit comes after all three puts, so they are saved together.
            sdk.getPreferences().commit();
            SdkUtils.addAppInfo(jsonObject, sdk);
            SdkUtils.addDeviceInfo(jsonObject, sdk);
            SdkUtils.addVersionInfo(jsonObject, sdk);
            String reportedVersion = JsonUtils.getString(jsonObject, StringDecryptor.decrypt(""), "");
            // A message is logged only when the reply names a non-empty version that differs from
            // AppLovinSdk.VERSION; an absent field reads as "" and is ignored.
            if (!TextUtils.isEmpty(reportedVersion) && !AppLovinSdk.VERSION.equals(reportedVersion)) {
                String message = StringDecryptor.decrypt("") + AppLovinSdk.VERSION + StringDecryptor.decrypt("") + reportedVersion + StringDecryptor.decrypt("");
                if (JsonUtils.valueExists(jsonObject, StringDecryptor.decrypt(""))) {
                    // A message supplied in the reply replaces the default message built above.
                    message = JsonUtils.getString(jsonObject, StringDecryptor.decrypt(""), message);
                }
                SdkLogger.f(StringDecryptor.decrypt(""), message);
            }
            // Persistent stats are cleared only after a successful reply has been handled this
            // far, so counts that were sent but not acknowledged remain for the next submission.
            sdk.getStatsManager().clearPersistentStats();
        } catch (Throwable th) {
            logError(StringDecryptor.decrypt(""), th);
        }
    }

    private void addUserMaps(JSONObject json) throws JSONException {
        // Renames two keys in each of the two maps before wrapping the map as a JSONObject under
        // its own top-level field.
        com.applovin.impl.sdk.AppInfoStore store = sdk.getAppInfoStore();
        Map<String, Object> baseInfo = store.getBaseInfo();
        Utils.renameKeyInObjectMap(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), baseInfo);
        Utils.renameKeyInObjectMap(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), baseInfo);
        json.put(StringDecryptor.decrypt(""), new JSONObject(baseInfo));
        Map<String, Object> extraInfo = store.getExtraInfo();
        Utils.renameKeyInObjectMap(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), extraInfo);
        Utils.renameKeyInObjectMap(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), extraInfo);
        json.put(StringDecryptor.decrypt(""), new JSONObject(extraInfo));
    }

    private void addStatsAndNetwork(JSONObject json) throws JSONException {
        // Both sections depend on settings read at call time. An empty network info object is left
        // out of the body. Network info is cleared only after it has been read, and only when both
        // the network setting and the clear setting are on.
        if (sdk.getSetting(com.applovin.impl.sdk.c.b.STATS_SUBMIT_ENABLED)) {
            StatsManager sm = sdk.getStatsManager();
            json.put(StringDecryptor.decrypt(""), sm.toJson());
        }
        if (sdk.getSetting(com.applovin.impl.sdk.c.b.NETWORK_INFO_ENABLED)) {
            JSONObject networkInfoJson = NetworkUtils.getNetworkInfo(getContext());
            if (networkInfoJson.length() > 0) {
                json.put(StringDecryptor.decrypt(""), networkInfoJson);
            }
            if (sdk.getSetting(com.applovin.impl.sdk.c.b.CLEAR_NETWORK_INFO)) {
                NetworkUtils.clearNetworkInfo(getContext());
            }
        }
    }

    private void submitPostback(JSONObject jsonObject) {
        // The cache flag and the attempt limit come from SDK settings. The collected data travels
        // as the JSON body, while the payload is an empty object.
        PostbackRequest request = ((PostbackRequest.PostbackRequestBuilder) PostbackRequest.builder(sdk).setBaseUrl(SdkUtils.getBaseUrl(StringDecryptor.decrypt(""), sdk)).setEndpoint(SdkUtils.getEndpoint(StringDecryptor.decrypt(""), sdk)).setHeaders(SdkUtils.getHeaders(sdk)).setMethod(StringDecryptor.decrypt("")).setJsonBody(jsonObject).setCacheable(sdk.getSetting(com.applovin.impl.sdk.c.b.POSTBACK_CACHE_ENABLED))).setPayload(new JSONObject()).setAttemptLimit(sdk.getSetting(com.applovin.impl.sdk.c.b.RETRY_ATTEMPTS)).build();
        RetryingRequestTask<JSONObject> retryingRequestTaskResponse = new RetryingRequestTask<JSONObject>(request, sdk) {
            @Override
            public void onFailure(int responseCode, String message, JSONObject response) {
                // A failure only passes the response code on, so the config values are not updated
                // and the persistent stats are kept.
                SdkUtils.handleErrorCode(responseCode, sdk);
            }

            @Override
            public void onSuccess(JSONObject response, int responseCode) {
                SubmitDataTask.dispatchResponse(SubmitDataTask.this, response);
            }
        };
        retryingRequestTaskResponse.setQueueType(com.applovin.impl.sdk.c.b.QUEUE_TYPE);
        retryingRequestTaskResponse.setErrorCallback(com.applovin.impl.sdk.c.b.RETRY_CONFIG);
        // The request is queued rather than sent here, so run returns before any reply arrives.
        sdk.getRequestQueue().enqueue(retryingRequestTaskResponse);
    }

    public static void dispatchResponse(SubmitDataTask task, JSONObject response) {
        task.processInitResponse(response);
    }

    @Override
    public void run() {
        try {
            logWarning(StringDecryptor.decrypt(""));
            JSONObject jsonObject = new JSONObject();
            addUserMaps(jsonObject);
            addStatsAndNetwork(jsonObject);
            submitPostback(jsonObject);
        } catch (JSONException e) {
            logError(StringDecryptor.decrypt(""), e);
        }
    }
}

/*
 * Sends one request carrying SDK, device, user and app values to a configured URL, with a backup
 * URL, and delivers at most one JSON result to the caller. run builds headers through getParams
 * and the body through buildBody. It then schedules a delayed TimeoutTask and a retrying sender.
 * The sender's success and failure handlers and the timeout all go through notifyCallback. The
 * shared lock and the cleared callback field make whichever result arrives first the only one
 * delivered; later ones are dropped.
 */
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.mediation.adapters.AdapterRegistry;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.ToggleSetting;
import com.applovin.impl.sdk.network.PostbackRequest;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.SdkUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.security.ProviderInstaller;

import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the SDK, device and app data and hands the response to the callback.
 */
public class DataSubmissionTask extends BaseTask {
    /**
     * Static, so the security provider install is tried at most once for all instances in the
     * process. The flag is set before the attempt, so a failed install is not retried.
     */
    private static final AtomicBoolean providerInstalled = new AtomicBoolean();
    /**
     * Passed unchanged into the request body by buildBody.
     */
    private final int sourceType;
    /**
     * Guards callback so the response, failure and timeout paths cannot deliver twice.
     */
    private final Object lock = new Object();
    /**
     * Cleared after the first delivery, so null means the result has already been handed out.
     */
    private JsonCallback callback;

    public DataSubmissionTask(int type, CoreSdk sdk, JsonCallback callback) {
        super(StringDecryptor.decrypt(""), sdk, true);
        this.sourceType = type;
        this.callback = callback;
    }

    /**
     * Delivers to the callback under the lock and then clears it. A second call, such as a timeout
     * firing after a success, finds null and does nothing.
     */
    private void notifyCallback(JSONObject response) {
        synchronized (lock) {
            if (callback != null) {
                callback.onResponse(response);
                callback = null;
            }
        }
    }

    /**
     * Primary endpoint: the configured base URL with a fixed parameter appended by SdkUtils.
     */
    private String buildUrl() {
        return SdkUtils.appendUrlParam(sdk.getSetting(com.applovin.impl.sdk.c.b.BASE_URL), StringDecryptor.decrypt(""), getSdk());
    }

    /**
     * Same as buildUrl but built from the backup URL setting; the request uses it as its fallback
     * address.
     */
    private String buildBackupUrl() {
        return SdkUtils.appendUrlParam(sdk.getSetting(com.applovin.impl.sdk.c.b.BACKUP_URL), StringDecryptor.decrypt(""), getSdk());
    }

    /**
     * Builds the header map for the request. A fresh random UUID goes in on every call, so each
     * run sends a new one. The user id is left out when its setting disables it.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), UUID.randomUUID().toString());
        if (!sdk.getSetting(com.applovin.impl.sdk.c.b.USER_ID_DISABLED).booleanValue()) {
            params.put(StringDecryptor.decrypt(""), sdk.getUserId());
        }

        // Each toggle is sent only when it has a stored value; a null read leaves its header out
        // rather than sending the text "null".
        Boolean value = ToggleSetting.getFirstFlag().read(getContext());
        if (value != null) {
            params.put(StringDecryptor.decrypt(""), value.toString());
        }
        value = ToggleSetting.getSecondFlag().read(getContext());
        if (value != null) {
            params.put(StringDecryptor.decrypt(""), value.toString());
        }
        value = ToggleSetting.getThirdFlag().read(getContext());
        if (value != null) {
            params.put(StringDecryptor.decrypt(""), value.toString());
        }
        return params;
    }

    /**
     * Every put sits in one try block. A JSONException stops filling at that point, the error is
     * logged, and the partly built object is still returned.
     */
    public JSONObject buildBody() {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecryptor.decrypt(""), AppLovinSdk.VERSION);
            body.put(StringDecryptor.decrypt(""), sdk.getPlatformId());
            body.put(StringDecryptor.decrypt(""), sourceType);
            body.put(StringDecryptor.decrypt(""), sdk.getSetting(com.applovin.impl.sdk.c.b.SDK_KEY));
            // Optional strings are added only when StringUtils judges them valid, so empty values
            // leave their key absent.
            String userSdk = Utils.getUserEngagementSdkVersion();
            if (StringUtils.isValidString(userSdk)) {
                body.put(StringDecryptor.decrypt(""), userSdk);
            }
            if (sdk.isDebugMode()) {
                body.put(StringDecryptor.decrypt(""), true);
            }
            if (!sdk.isCollectionEnabled()) {
                body.put(StringDecryptor.decrypt(""), true);
            }
            String extra = sdk.getSetting(com.applovin.impl.sdk.c.b.EXTRA_DATA);
            if (StringUtils.isValidString(extra)) {
                body.put(StringDecryptor.decrypt(""), extra);
            }
            String clientId = sdk.getClientId();
            if (StringUtils.isValidString(clientId)) {
                body.put(StringDecryptor.decrypt(""), clientId);
            }
            body.put(StringDecryptor.decrypt(""), AdapterRegistry.getAdapterInfoList(sdk));
            // org.json removes a key when it is put with a null value. A device or user value
            // missing from its map therefore leaves no key in the body rather than a null.
            Map<String, Object> deviceData = sdk.getInfoStore().getDeviceValues();
            body.put(StringDecryptor.decrypt(""), deviceData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), deviceData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), deviceData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), deviceData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), deviceData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), deviceData.get(StringDecryptor.decrypt("")));
            // Sent only when initialization ad unit ids exist. Blank entries are dropped after
            // trimming, and the rest are joined with the limit set to the list's own size, so none
            // are cut.
            if (sdk.getConfiguration().getInitializationAdUnitIds().size() > 0) {
                List<String> sanitizedAdUnitIds = CollectionUtils.removeTrimmedEmptyStrings(sdk.getConfiguration().getInitializationAdUnitIds());
                body.put(StringDecryptor.decrypt(""), CollectionUtils.implode(sanitizedAdUnitIds,
                        sanitizedAdUnitIds.size()));
            }
            Map<String, Object> userData = sdk.getInfoStore().getUserValues();
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            // This user value is read and added only when the user map holds its key.
            if (userData.containsKey(StringDecryptor.decrypt(""))) {
                body.put(StringDecryptor.decrypt(""), userData.get(StringDecryptor.decrypt("")));
            }
            com.applovin.impl.sdk.AppInfoStore.AppInfo appInfo = sdk.getInfoStore().getAppInfo();
            body.put(StringDecryptor.decrypt(""), appInfo.version);
            if (StringUtils.isValidString(appInfo.installer)) {
                body.put(StringDecryptor.decrypt(""), appInfo.installer);
            }
            String appName = sdk.getAppDetails().getName();
            if (StringUtils.isValidString(appName)) {
                // The app name is URL-encoded before it goes into the body.
                body.put(StringDecryptor.decrypt(""), StringUtils.encodeUrlString(appName));
            }
            // The advertising id and the app set id are each included only when their own setting
            // allows it.
            if (sdk.getSetting(com.applovin.impl.sdk.c.b.INCLUDE_AD_ID).booleanValue()) {
                body.put(StringDecryptor.decrypt(""), sdk.getAdvertisingId());
            }
            if (sdk.getSetting(com.applovin.impl.sdk.c.b.INCLUDE_APP_SET_ID).booleanValue()) {
                body.put(StringDecryptor.decrypt(""), sdk.getAppSetId());
            }
        } catch (JSONException exception) {
            logError(StringDecryptor.decrypt(""), exception);
        }
        return body;
    }

    @Override
    public void run() {
        // compareAndSet lets only the first run in the process attempt the install. Errors of any
        // kind are logged and the request still goes out.
        if (providerInstalled.compareAndSet(false, true)) {
            try {
                ProviderInstaller.installIfNeeded(sdk.getApplicationContext());
            } catch (Throwable e) {
                logError(StringDecryptor.decrypt(""), e);
            }
        }
        // Headers and body are built fresh on every run.
        Map<String, String> params = getParams();
        JSONObject body = buildBody();
        // Timeout, retry delay and attempt count all come from settings. Retries are enabled, and
        // the backup URL gives the sender a second address.
        final PostbackRequest request = PostbackRequest.builder(sdk)
                .setUrl(buildUrl())
                .setBackupUrl(buildBackupUrl())
                .setHeaders(params)
                .setBody(body)
                .setCompressed(sdk.getSetting(com.applovin.impl.sdk.c.b.COMPRESS_REQUESTS).booleanValue())
                .setMethod(StringDecryptor.decrypt(""))
                .setBodyObject(new JSONObject())
                .setTimeoutMs(sdk.getSetting(com.applovin.impl.sdk.c.b.TIMEOUT_MS).intValue())
                .setRetryDelayMs(sdk.getSetting(com.applovin.impl.sdk.c.b.RETRY_DELAY_MS).intValue())
                .setAttemptCount(sdk.getSetting(com.applovin.impl.sdk.c.b.RETRY_COUNT).intValue())
                .setShouldRetry(true)
                .build();
        // Fires 250 ms after the request timeout; for example, a 10000 ms timeout schedules it at
        // 10250 ms. If no result has been delivered by then, it delivers an empty object.
        sdk.getTaskManager().schedule(new TimeoutTask(sdk), TaskManager.QueueType.DELAYED,
                sdk.getSetting(com.applovin.impl.sdk.c.b.TIMEOUT_MS).intValue() + 250L);
        // The sender runs in the background when this task does.
        RetryingRequestTask<JSONObject> sender = new RetryingRequestTask<JSONObject>(request, sdk, this.isBackground()) {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                notifyCallback(response);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage, JSONObject errorResponse) {
                logVerbose(StringDecryptor.decrypt("") + statusCode);
                // A failure with no error body still delivers an empty object, so the callback
                // never receives null from this path.
                JSONObject fallback = errorResponse == null ? new JSONObject() : errorResponse;
                notifyCallback(fallback);
            }
        };
        sender.setSuccessCallback(com.applovin.impl.sdk.c.b.BASE_URL);
        sender.setErrorCallback(com.applovin.impl.sdk.c.b.BACKUP_URL);
        sdk.getTaskManager().schedule(sender);
    }

    public interface JsonCallback {
        void onResponse(JSONObject response);
    }

    /**
     * An inner class, so it shares the outer lock and callback field with notifyCallback.
     */
    public class TimeoutTask extends BaseTask {
        public TimeoutTask(CoreSdk sdk) {
            super(StringDecryptor.decrypt(""), sdk, true);
        }

        @Override
        public void run() {
            // Checking callback under the lock skips the log when a result was already delivered.
            // notifyCallback takes the same lock again, which Java's reentrant monitors allow.
            synchronized (lock) {
                if (callback != null) {
                    logVerbose(StringDecryptor.decrypt(""));
                    notifyCallback(new JSONObject());
                }
            }
        }
    }
}

/*
 * Fetches app-level and unit-level settings over HTTP and passes the results to
 * SettingCacheManager. fetchAppConfig sends the app id and an MD5 of appId+appKey to HostManager's
 * current URL. On failure it reports the error, advances currentIndex and calls requestSettings,
 * which retries fetchAppConfig while switchToNextHost returns true. When that returns false,
 * requestSettings makes one pass (guarded by wrapAround) that adds hosts from a cached
 * newline-separated list under a day old, or from a download from fallbackUrl, then retries.
 * fetchUnitSettings runs only when the unit entry is expired and the rate limit allows, and stores
 * the first returned object as that unit's entry.
 */
package com.mbridge.msdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mbridge.msdk.config.request.DeviceInfoRequest;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.JsonRequestCallback;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.b.useragent.ConfigCache;
import com.mbridge.msdk.b.useragent.UserAgentManager;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingLoader {
    /**
     * Used only as the argument to decrypt and as a log tag. It is assigned in the static block
     * below.
     */
    private static final String EMPTY_STRING;

    /**
     * Used by the fallback download's failure callback as its log prefix.
     */
    public static String getEmptyString() { return EMPTY_STRING; }

    static {
        EMPTY_STRING = "";
    }

    /**
     * Reached after fetchAppConfig fails, either directly or through runRequestSettings.
     */
    private void requestSettings(final Context context, final String appId, final String appKey) {
        // When another host is available, retry on it and return so the fallback-list path is
        // skipped.
        if (HostManager.getInstance().switchToNextHost()) {
            fetchAppConfig(context, appId, appKey);
            return;
        }

        try {
            // This class sets wrapAround but never clears it. Once the fallback pass has started,
            // later exhaustion of the host list returns here without fetching again, which also
            // stops the recursion below.
            if (HostManager.getInstance().wrapAround) {
                return;
            }
            HostManager.getInstance().wrapAround = true;

            Long lastFetchTime = KeyValueStore.getInstance()
                    .getLong(StringDecryptor.decrypt(EMPTY_STRING));
            long now = System.currentTimeMillis();

            // 86,400,000 ms is 24 hours. Example: a list fetched at time T is reused until T +
            // 86,400,000.
            if (now < lastFetchTime + 86400000L) {
                String fallbackCache = KeyValueStore.getInstance()
                        .getString(StringDecryptor.decrypt(EMPTY_STRING));
                if (!TextUtils.isEmpty(fallbackCache)) {
                    // Use cached fallback domains
                    String[] fallbackDomains = fallbackCache.split("\n");
                    // Lines are trimmed, and blank lines or hosts already in hostList are skipped,
                    // so repeated merges add no duplicates.
                    for (String domain : fallbackDomains) {
                        if (!TextUtils.isEmpty(domain.trim())
                                && !HostManager.getInstance().hostList.contains(domain.trim())) {
                            HostManager.getInstance().hostList.add(domain.trim());
                        }
                    }
                    // With new hosts appended, switchToNextHost can now succeed. If it still
                    // fails, wrapAround is already true, so this returns instead of looping.
                    requestSettings(context, appId, appKey);
                    return;
                }
            }

            // Fetch fresh fallback domain list from fallback URL
            new BaseRequest(context.getApplicationContext())
                    .requestGet(0, HostManager.getInstance().fallbackUrl,
                            null, new ReportCallback() {
                                @Override
                                public final void onSuccess(String response) {
                                    // Logs the raw response before checking it.
                                    Logger2.logInfo(EMPTY_STRING,
                                            StringDecryptor.decrypt(EMPTY_STRING) + response);
                                    // An empty body stores nothing and does not retry, so the host
                                    // chain stops here.
                                    if (TextUtils.isEmpty(response)) {
                                        return;
                                    }
                                    // The timestamp and body are saved so the cached branch above
                                    // can reuse this list within 24 hours instead of downloading
                                    // it again.
                                    KeyValueStore.getInstance().putLong(
                                            StringDecryptor.decrypt(EMPTY_STRING),
                                            System.currentTimeMillis());
                                    KeyValueStore.getInstance().putString(
                                            StringDecryptor.decrypt(EMPTY_STRING),
                                            response);

                                    // Merged the same way as the cached list: trimmed, with no
                                    // blanks or duplicates.
                                    String[] hosts = response.split("\n");
                                    for (String host : hosts) {
                                        if (!TextUtils.isEmpty(host.trim())
                                                && !HostManager.getInstance().hostList.contains(host.trim())) {
                                            HostManager.getInstance().hostList.add(host.trim());
                                        }
                                    }
                                    // Retries through requestSettings so the next host, possibly a
                                    // newly added one, is tried.
                                    runRequestSettings(SettingLoader.this, context, appId, appKey);
                                }

                                @Override
                                public final void onFailure(String error) {
                                    String prefix = SettingLoader.getEmptyString();
                                    LogFormatter.logInfoRaw("", new StringBuilder(), error, prefix);
                                }
                            });
        } catch (Throwable t) {
            // Anything thrown, including Errors, is logged and swallowed.
            Logger2.logError(EMPTY_STRING, t.getMessage());
        }
    }

    /**
     * Static bridge that the anonymous callbacks use to reach the private requestSettings.
     */
    public static void runRequestSettings(SettingLoader settingLoader, Context context, String appId, String appKey) {
        settingLoader.requestSettings(context, appId, appKey);
    }

    /**
     * Returns silently on a null context. The outcome is handled only in the callbacks below, and
     * nothing is returned to the caller.
     */
    public final void fetchAppConfig(Context context, String appId, String appKey) {
        if (context == null) {
            return;
        }

        BaseRequest request = new DeviceInfoRequest(context);
        RequestParams params = new RequestParams();
        params.put(StringDecryptor.decrypt(EMPTY_STRING), appId);
        // Hashes the plain concatenation with no separator. Example: appId "a" with appKey "b"
        // hashes the string "ab".
        params.put(StringDecryptor.decrypt(EMPTY_STRING),
                SameMD5.getMD5(appId + appKey));

        request.requestGet(1, HostManager.getInstance().currentUrl, params,
                new JsonRequestCallback() {
                    @Override
                    public final void onFailure(String error) {
                        // Both report forms are sent, the second with the error and the failing
                        // base.
                        ReportSender reporter = new ReportSender(context);
                        reporter.send();
                        reporter.send(error, HostManager.getInstance().currentBase);
                        // currentIndex is advanced before requestSettings asks HostManager to
                        // switch hosts.
                        HostManager.getInstance().currentIndex++;
                        runRequestSettings(SettingLoader.this, context, appId, appKey);
                    }

                    @Override
                    public final void onSuccess(JSONObject response) {
                        try {
                            // A null response skips storing but still reaches the report at the
                            // end.
                            if (response != null) {
                                SharedPreferences.Editor editor = DeviceInfoManager.getInstance()
                                        .getContext().getApplicationContext()
                                        .getSharedPreferences(
                                                StringDecryptor.decrypt(EMPTY_STRING), 0)
                                        .edit();
                                // Wipes every key in that preferences file. commit writes
                                // synchronously, so the file is cleared before the new setting is
                                // saved.
                                editor.clear();
                                editor.commit();

                                // The fetch time and serving base are written into the JSON before
                                // it is saved, so the stored setting carries them.
                                response.put(StringDecryptor.decrypt(EMPTY_STRING),
                                        System.currentTimeMillis());
                                response.put(StringDecryptor.decrypt(EMPTY_STRING),
                                        HostManager.getInstance().currentBase);

                                // Saved under appId, and this replaces the in-memory setting in
                                // SettingCacheManager.
                                SettingCacheManager.getInstance().saveCampaignSetting(
                                        appId, response.toString());
                                // Runs after the new setting has been saved.
                                HostManager.getInstance().loadConfig();

                                // Each of these optional fields is forwarded only when the
                                // response has a non-empty value.
                                if (!TextUtils.isEmpty(response.optString(StringDecryptor.decrypt(
                                        EMPTY_STRING)))) {
                                    ConfigCache.getInstance().updateFromNetwork(
                                            context, response.optString(StringDecryptor.decrypt(EMPTY_STRING)));
                                }
                                if (!TextUtils.isEmpty(response.optString(StringDecryptor.decrypt(
                                        EMPTY_STRING)))) {
                                    UserAgentManager.getInstance().requestUserAgent(context, response.optString(StringDecryptor
                                            .decrypt(EMPTY_STRING)));
                                }
                            }
                            // An exception earlier in the try block skips this report.
                            new ReportSender(context).send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * If either id is empty, both are replaced together by the device user id and device id.
     */
    public final void fetchUnitSettings(Context context, String appId, String appKey, final String adUnitId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            appId = DeviceInfoManager.getInstance().getUserId();
            appKey = DeviceInfoManager.getInstance().getDeviceId();
        }

        // The && short-circuits, so the rate-limit slot (networkType 2) is taken only when the
        // entry is expired. isEntryExpired may also start an app config fetch first.
        if (SettingCacheManager.getInstance().isEntryExpired(adUnitId, appId)
                && SettingCacheManager.getInstance().tryAcquireFrequency(appId, 2, adUnitId)) {

            BaseRequest request = new DeviceInfoRequest(context);
            RequestParams params = new RequestParams();
            // Builds the unit parameter from adUnitId.
            String unitParam = LogFormatter.buildTwoStrings(
                    EMPTY_STRING, new StringBuilder(), adUnitId, EMPTY_STRING);
            params.put(StringDecryptor.decrypt(EMPTY_STRING), unitParam);
            params.put(StringDecryptor.decrypt(EMPTY_STRING), appId);
            params.put(StringDecryptor.decrypt(EMPTY_STRING),
                    SameMD5.getMD5(appId + appKey));

            // appId may have been reassigned above, so a final copy is needed for the callback.
            final String finalAppId = appId;

            request.requestGet(1,
                    HostManager.getInstance().currentUrl, params,
                    new JsonRequestCallback() {
                        // Failures are ignored, with no host switch or retry. The rate-limit
                        // timestamp is already recorded, so the next attempt waits for its window.
                        @Override
                        public final void onFailure(String error) {
                        }

                        @Override
                        public final void onSuccess(JSONObject response) {
                            if (response == null) {
                                return;
                            }
                            try {
                                // Only the first element is stored, and the rest are ignored. If
                                // that element is not a JSON object, the put below throws and the
                                // catch swallows the error.
                                JSONArray campaigns = response.optJSONArray(StringDecryptor.decrypt(EMPTY_STRING));
                                if (campaigns != null && campaigns.length() > 0) {
                                    JSONObject firstCampaign = campaigns.optJSONObject(0);
                                    // Stamps the save time into the object before it is stored.
                                    firstCampaign.put(StringDecryptor.decrypt(EMPTY_STRING),
                                            System.currentTimeMillis());
                                    // finalAppId may be the device user id, which matches the key
                                    // loadEntry builds when it falls back for an empty appId.
                                    SettingCacheManager.getInstance().saveEntry(
                                            finalAppId, adUnitId, firstCampaign.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}

/*
 * Sends one postback and reports the outcome to an optional listener. run rejects an invalid URL
 * at once. It sends HTML postbacks through AdViewHelper first and falls back to a network send if
 * that fails, and sends other postbacks straight over the network. sendPostback schedules a
 * retrying request on the chosen queue. A string response from a URL matching a configured prefix
 * is parsed as JSON to update user maps, stats and settings.
 */
package com.applovin.impl.sdk.tasks;

import android.text.TextUtils;

import com.applovin.impl.adview.AdViewHelper;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.PostbackSpec;
import com.applovin.impl.sdk.utils.SdkUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinPostbackListener;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class PostbackTask extends BaseTask {
    private final PostbackSpec postback;
    private final AppLovinPostbackListener listener;
    private final TaskManager.QueueType queueType;

    public PostbackTask(PostbackSpec postback, TaskManager.QueueType queue, CoreSdk sdk, AppLovinPostbackListener listener) {
        super(StringDecryptor.decrypt(""), sdk);

        // A null postback is rejected at construction so run can use it without checks.
        if (postback == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        this.postback = postback;
        this.listener = listener;
        this.queueType = queue;
    }

    @Override
    public void run() {
        // An empty or invalid URL is reported to the listener as a failure with code -900, and
        // nothing is sent.
        if (!StringUtils.isValidString(postback.getUrl())) {
            logWarning(StringDecryptor.decrypt(""));
            if (listener != null) {
                listener.onPostbackFailure(postback.getUrl(), -900);
            }
            return;
        }
        if (postback.isHtmlPostback()) {
            AdViewHelper.sendPostback(postback, getSdk(), new AppLovinPostbackListener() {
                @Override
                public void onPostbackFailure(final String url, final int errorCode) {
                    // The HTML failure itself is not reported; the listener only hears the outcome
                    // of the network send.
                    sendPostback();
                }

                @Override
                public void onPostbackSuccess( final String url) {
                    if (listener != null) {
                        listener.onPostbackSuccess(postback.getUrl());
                    }
                }
            });
        } else {
            sendPostback();
        }
    }

    private void sendPostback() {
        RetryingRequestTask<Object> task = new RetryingRequestTask<Object>(postback, getSdk()) {
            // The URL is captured once, when the anonymous task is built.
            public final String postbackUrl = postback.getUrl();

            @Override
            public void onSuccess(Object response, int statusCode) {
                if (response instanceof String) {
                    // Each prefix that matches the URL is tried in turn. The first response that
                    // parses as JSON applies the updates and breaks out of the loop, so the
                    // updates run at most once.
                    for (String prefix : sdk.getSettingList(com.applovin.impl.sdk.c.b.POSTBACK_PATTERNS)) {
                        if (postbackUrl.startsWith(prefix)) {
                            String str = (String) response;
                            if (!TextUtils.isEmpty(str)) {
                                try {
                                    JSONObject json = new JSONObject(str);
                                    SdkUtils.updateUserMaps(json, sdk);
                                    SdkUtils.updateStatsAndNetwork(json, sdk);
                                    SdkUtils.updateSettings(json, sdk);
                                    break;
                                } catch (JSONException cce) {
                                    // Not JSON; try the next pattern.
                                }
                            }
                        }
                    }
                }
                // The listener is told of success whether or not the response updated anything.
                if (listener != null) {
                    listener.onPostbackSuccess(postbackUrl);
                }
                // Tracked results record status, response and a success flag; failures also record
                // the reason.
                if (postback.isTracking()) {
                    sdk.getPostbackService().trackResult(postback.getLogTarget(), postbackUrl, statusCode, response, null, true);
                }
            }

            @Override
            public void onFailure(int statusCode, String reason, Object responseBody) {
                StringBuilder debbuger = new StringBuilder();
                LogFormatter.appendIntWithText("", debbuger, statusCode, "");
                logVerbose(debbuger.append(postbackUrl).toString());
                if (listener != null) {
                    listener.onPostbackFailure(postbackUrl, statusCode);
                }
                if (postback.isTracking()) {
                    sdk.getPostbackService().trackResult(postback.getLogTarget(), postbackUrl, statusCode, responseBody, reason, false);
                }
            }
        };
        // The request runs on the queue type given to the constructor.
        task.setQueueType(queueType);
        getSdk().getTaskManager().schedule(task);
    }
}

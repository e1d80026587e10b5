/*
 * Posts a small JSON event to a URL built by DeviceInfoUtils.buildPrefixedKey, using a request
 * from the ImageManager loader. The body holds an event type and timestamp plus two fixed string
 * fields. The request is handed to enqueue with a callback. Results reach nobody but Logger2:
 * success logs the download info's resumable flag and content type, and failure logs the exception
 * message.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.content.Context;

import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import app.download.DownloadInfo;
import app.download.DownloadCallback;
import app.download.file.BaseRequest;
import app.download.file.BodyRequest;
import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    public static void postEvent(Context context, String eventType, long timestamp) {
        JSONObject body = buildEventJson(eventType, timestamp);
        BodyRequest request = ImageManager.getInstance().getLoader().newRequest();
        request.url = DeviceInfoUtils.buildPrefixedKey(StringDecryptor.decrypt(""));
        request.setStringBody(body.toString());
        // postEvent returns nothing, so the outcome can be seen only through the logging in this
        // callback.
        request.enqueue(new DownloadCallback() {
            @Override
            public void onSuccess(BaseRequest request, DownloadInfo info) {
                // A success with null info logs a fixed message instead of the resumable flag and
                // content type.
                if (info != null) {
                    String tag = StringDecryptor.decrypt("");
                    Logger2.verbose(tag, info.resumable, info.contentType);
                } else {
                    String tag = StringDecryptor.decrypt("");
                    String msg = StringDecryptor.decrypt("");
                    Logger2.info(tag, msg);
                }
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
                String tag = StringDecryptor.decrypt("");
                // getMessage() can be null, and it is passed to the logger as is.
                Logger2.info(tag, e.getMessage());
            }
        });
    }

    /**
     * Four entries in a fixed order; a JSONException skips the entries after it. A null eventType
     * adds no type entry, because putting null removes the key, and the timestamp is stored as a
     * long.
     */
    private static JSONObject buildEventJson(String eventType, long timestamp) {
        JSONObject json = new JSONObject();
        try {
            json.put(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
            );
            json.put(
                    StringDecryptor.decrypt(""),
                    eventType
            );
            json.put(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
            );
            json.put(
                    StringDecryptor.decrypt(""),
                    timestamp
            );
        } catch (JSONException ignored) {
        }
        return json;
    }
}

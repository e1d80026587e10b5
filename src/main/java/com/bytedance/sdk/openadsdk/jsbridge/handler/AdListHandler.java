/*
 * Bridge handler that loads a list of ads through AdController and answers the JavaScript caller
 * asynchronously. handle passes the request JSON to controller.loadAds together with an
 * AdListCallback. When that callback fires, it sends a JSON result through sendResult. register
 * installs a factory that gives each create call a new handler sharing the same controller.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.volume.AdListCallback;

import app.strings.StringDecryptor;
import app.webbridge.BridgeBaseHandler;
import e.g.a.a.webbridge.BridgeRegistry;
import app.webbridge.CallbackContext;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListHandler extends BridgeBaseHandler<JSONObject, JSONObject> {

    /**
     * Weak reference, so the handler does not keep the controller alive.
     */
    private WeakReference<AdController> wrController;

    public AdListHandler(AdController adController) {
        this.wrController = new WeakReference<>(adController);
    }

    // 供回调内部类向父类提交结果
    public static void respondSuccess(AdListHandler handler, Object result) {
        // Both helpers send their result the same way; they differ only in which callback branch
        // calls them.
        handler.sendResult(result);
    }

    public static void respondFailure(AdListHandler handler, Object result) {
        handler.sendResult(result);
    }

    @Override
    public void handle(@NonNull JSONObject json, @NonNull final CallbackContext callback)
            throws Exception {

        AdController controller = wrController.get();
        if (controller == null) {
            // Once the controller has been collected, the call ends without loading anything.
            finish();
            return;
        }
        AdListCallback adListCallback = new AdListCallback() {
            @Override
            public void onResult(boolean status, List<AdRequestInfo> ad2) {
                try {
                    JSONObject resJson = new JSONObject();
                    // On success, the ad list is converted to a JSON array under a fixed key. On
                    // failure, an empty object is sent.
                    if (status) {
                        JSONArray jsonArray = AdController.toJsonArray(ad2);
                        resJson.put(StringDecryptor.decrypt(""), jsonArray);
                        respondSuccess(AdListHandler.this, resJson);
                    } else {
                        respondFailure(AdListHandler.this, resJson);
                    }
                } catch (Throwable throwable) {
                }
            }
        };
        // The result is delivered later through the callback, so handle itself returns nothing to
        // the caller.
        controller.loadAds(json, adListCallback);
    }

    @Override
    public void cleanup() {
    }

    public static void register(BridgeRegistry registry, AdController adController) {
        registry.registerHandler(StringDecryptor.decrypt(""), new Factory() {
            @Override
            public BridgeBaseHandler create() {
                return new AdListHandler(adController);
            }
        });
    }
}

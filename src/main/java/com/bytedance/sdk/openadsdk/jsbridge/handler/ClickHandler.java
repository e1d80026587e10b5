/*
 * Bridge handler that forwards a click request from JavaScript to AdController.handleClick. The
 * controller is held weakly, and register installs a factory that builds a new handler on each
 * create call.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdController;

import app.strings.StringDecryptor;
import app.webbridge.BridgeBaseHandler;
import e.g.a.a.webbridge.BridgeRegistry;
import app.webbridge.CallbackContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ClickHandler extends BridgeBaseHandler<JSONObject, JSONObject> {

    private WeakReference<AdController> wrController;

    public ClickHandler(AdController adController) {
        this.wrController = new WeakReference<>(adController);
    }

    @Override
    public void handle(@NonNull JSONObject json, @NonNull CallbackContext callback)
            throws Exception {

        AdController controller = wrController.get();
        // If the controller has been collected, the call ends with finish and no click is handled.
        if (controller == null) {
            finish();
            return;
        }

        // The whole request JSON is passed on, and nothing is sent back to the JavaScript caller
        // here.
        controller.handleClick(json);
    }

    @Override
    public void cleanup() {
    }

    public static void register(BridgeRegistry registry, AdController adController) {
        registry.registerHandler(StringDecryptor.decrypt(""), new Factory() {
            @Override
            public BridgeBaseHandler create() {
                return new ClickHandler(adController);
            }
        });
    }
}

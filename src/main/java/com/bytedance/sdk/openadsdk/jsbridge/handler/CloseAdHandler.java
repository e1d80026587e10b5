/*
 * Bridge handler that closes the ad through AdController.close when JavaScript asks. It logs the
 * request, then looks up the weakly held controller, and calls finish instead when the controller
 * is gone. register installs a factory that builds a new handler on each create call.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;

import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.webbridge.BridgeBaseHandler;
import e.g.a.a.webbridge.BridgeRegistry;
import app.webbridge.CallbackContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CloseAdHandler extends BridgeBaseHandler<JSONObject, JSONObject> {

    private WeakReference<AdController> wrController;

    public CloseAdHandler(AdController adController) {
        this.wrController = new WeakReference<>(adController);
    }

    @Override
    public void handle(@NonNull JSONObject json, @NonNull CallbackContext callback)
            throws Exception {

        // The request payload is logged only in debug mode. A null json logs an empty suffix.
        if (AdCoreManager.getInstance().isDebugMode()) {
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (json != null ? json.toString() : ""));
        }
        // This error-level line is written on every call, whether or not debug mode is on.
        Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        AdController controller = wrController.get();
        if (controller == null) {
            // A missing controller is logged and the call is finished without closing anything.
            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            finish();
            return;
        }

        // The request JSON plays no part in the close itself.
        controller.close();
    }

    @Override
    public void cleanup() {
    }

    public static void register(BridgeRegistry registry, AdController adController) {
        registry.registerHandler(StringDecryptor.decrypt(""), new Factory() {
            @Override
            public BridgeBaseHandler create() {
                return new CloseAdHandler(adController);
            }
        });
    }
}

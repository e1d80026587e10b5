/*
 * Exposes AdController.request to the JS bridge as a set of handlers that differ only by tag. Each
 * BridgeRequest wraps the incoming JSON in an AdRequestParams with a fixed name and its own tag,
 * passes it to the controller with the value 3, and returns the controller's result from handle.
 * buildChain creates one such handler per tag and hands them all to the registry in a single
 * commit, through nested LogFormatter.bindCallback calls.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.AdController;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import e.g.a.a.webbridge.BridgeRegistry;
import app.webbridge.CallbackContext;
import app.webbridge.TypedBridgeHandler;

import org.json.JSONObject;

/**
 * Unlike the handlers that reply through sendResult or finish, this one returns its result
 * directly from handle, and that result may be null.
 */
public class BridgeRequest extends TypedBridgeHandler<JSONObject, JSONObject> {

    /**
     * Held directly, and shared by every handler that one buildChain call creates.
     */
    private AdController host;
    /**
     * Copied into every request this handler makes. It is the only thing that differs between the
     * handlers in the chain.
     */
    private String tag;

    public BridgeRequest(String tag, AdController adController) {
        this.host = adController;
        this.tag = tag;
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject json, @NonNull CallbackContext callback)
            throws Exception {
        // Each call gets a fresh params object, so concurrent calls share no name, tag or data.
        AdController.AdRequestParams params = new AdController.AdRequestParams();
        params.name = StringDecryptor.decrypt("");
        params.tag = tag;
        params.data = json;
        // The controller's return value is returned unchanged, and any exception it throws leaves
        // handle through its throws clause.
        return host.request(params, 3);
    }

    /**
     * Each bindCallback level receives the result of the level inside it plus one more
     * BridgeRequest, so the expression is evaluated from the innermost call outward and commit
     * receives the outermost result. The innermost call takes a StringDecryptor string where the
     * other levels take the inner result. Adding a tag means one more wrapping line at the top and
     * one more argument line at the bottom, keeping the parentheses balanced. The host given here
     * is shared by every handler in the chain.
     */
    public static void buildChain(BridgeRegistry registry, AdController host) {
        StringDecryptor.decrypt("");

        // 嵌套逐个注册同步处理器，最外层的处理器直接提交
        registry.commit(LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry,
                LogFormatter.bindCallback(registry, StringDecryptor.decrypt(""), new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host), "", ""),
                new BridgeRequest(StringDecryptor.decrypt(""), host));
    }

}

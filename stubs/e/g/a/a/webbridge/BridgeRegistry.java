// Stand-in for the Pangle web bridge's method table: the page's calls by name go to the registered handlers.
package e.g.a.a.webbridge;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.webbridge.BridgeBaseHandler;
import app.webbridge.CallbackContext;
import app.webbridge.TypedBridgeHandler;
import com.bytedance.sdk.openadsdk.jsbridge.handler.Factory;

public class BridgeRegistry {
    private final Map<String, TypedBridgeHandler<JSONObject, JSONObject>> methods = new ConcurrentHashMap<>();
    private final Map<String, Factory> factories = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public BridgeRegistry registerMethod(String name, TypedBridgeHandler<JSONObject, JSONObject> handler) {
        handler.setName(name);
        methods.put(name, handler);
        return this;
    }

    public BridgeRegistry registerHandler(String name, Factory factory) {
        factories.put(name, factory);
        return this;
    }

    /** Registers the last method and closes the table. */
    public void commit(String name, TypedBridgeHandler<JSONObject, JSONObject> handler) {
        registerMethod(name, handler);
    }

    /** Calls a method; an asynchronous handler answers through the sink. Unknown names get no answer. */
    public void call(String name, JSONObject params, String callbackId, BridgeBaseHandler.ResultSink sink) throws Exception {
        CallbackContext context = new CallbackContext(name, callbackId);
        TypedBridgeHandler<JSONObject, JSONObject> method = methods.get(name);
        if (method != null) {
            JSONObject result = method.handle(params, context);
            if (sink != null) sink.onResult(result);
            return;
        }
        Factory factory = factories.get(name);
        if (factory != null) {
            @SuppressWarnings("unchecked")
            BridgeBaseHandler<JSONObject, JSONObject> handler = (BridgeBaseHandler<JSONObject, JSONObject>) factory.create();
            handler.setResultSink(sink);
            handler.handle(params, context);
        }
    }
}

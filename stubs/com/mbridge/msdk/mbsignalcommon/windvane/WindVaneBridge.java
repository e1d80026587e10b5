// Stand-in for the Mintegral SDK's JavaScript bridge: runs a template's command on the BT bridge handler (others on
// the bridge's module router) and hands results and events back to the page as JavaScript calls.
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.webkit.WebView;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.video.bt.command.BTBridgeHandler;
import com.mbridge.msdk.video.bt.command.ModuleRouter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public final class WindVaneBridge {
    private static final String TAG = "WindVaneBridge";
    private static final WindVaneBridge INSTANCE = new WindVaneBridge();

    public static WindVaneBridge getInstance() {
        return INSTANCE;
    }

    /** Runs the named BT bridge command with the JSON parameters; a command the BT bridge lacks goes to the bridge's
     * module router (ModuleRouter). */
    public void call(WindVaneCallContext context, String params) {
        try {
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            Method method;
            try {
                method = BTBridgeHandler.class.getMethod(context.method, Object.class, JSONObject.class);
            } catch (NoSuchMethodException lacking) {
                ModuleRouter.getInstance().route(context, json);
                return;
            }
            method.invoke(BTBridgeHandler.getInstance(), context, json);
        } catch (JSONException e) {
            sendFailure(context, e.getMessage());
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
            sendFailure(context, e.getMessage());
        }
    }

    private void sendFailure(WindVaneCallContext context, String message) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", 1);
            reply.put("message", message);
        } catch (JSONException ignored) {
        }
        sendResponse(context, reply.toString());
    }

    /** Hands a command's reply to the page that called. */
    public void sendResponse(Object context, String data) {
        if (context instanceof WindVaneCallContext) {
            WindVaneCallContext call = (WindVaneCallContext) context;
            evaluate(call.webView, "window.WindVane && window.WindVane.onSuccess(" + JSONObject.quote(call.callbackId) + ","
                    + JSONObject.quote(data) + ")");
        }
    }

    public void sendResult(Object context, String data) {
        sendResponse(context, data);
    }

    /** Fires an event on the page of the web view (or of the call context). */
    public void sendEvent(Object target, String event, String data) {
        WebView webView = target instanceof WindVaneCallContext ? ((WindVaneCallContext) target).webView
                : target instanceof WebView ? (WebView) target : null;
        evaluate(webView, "window.WindVane && window.WindVane.fireEvent(" + JSONObject.quote(event) + ","
                + JSONObject.quote(data) + ")");
    }

    private static void evaluate(WebView webView, String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}

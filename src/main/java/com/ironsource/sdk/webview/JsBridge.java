/*
 * Connects a WebView with a listener of type a. It keeps a ViewState whose boolean map reflects
 * visibility flags, sends that state and the sessionId to the listener as JSON, and runs scripts
 * in the WebView on the main thread. executeScript builds a JavaScript call from a message and
 * posts its evaluation through a shared main-looper Handler. It then notifies the listener with
 * the sessionId at once, without waiting for the script to run. updateVisibility recomputes a
 * derived flag and pushes the full state to the listener when one particular key is updated.
 * Callers set webView, listener and sessionId, which are public fields.
 */
package com.ironsource.sdk.webview;

import static app.strings.StringDecryptor.decrypt;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.ironsource.sdk.webview.a;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Static, so once created, one main-thread Handler is shared by all JsBridge instances.
     */
    public static Handler mainHandler;
    public a listener;
    /**
     * isAllowed checks against this list only.
     */
    private String[] allowedHosts = new String[]{decrypt("")};
    private final String[] supportedMethods = new String[]{decrypt(""), decrypt(""), decrypt(""), decrypt(""), decrypt("")};
    public ViewState state = new ViewState();
    public String tag = JsBridge.class.getSimpleName();
    public WebView webView;
    public String sessionId;

    /**
     * Surrounds the script with fixed text, then evaluates it and discards the result through a
     * null callback. Any Throwable, including one from a null webView, is logged with the Android
     * API level and not rethrown.
     */
    public static void evaluateJs(JsBridge jsBridge, String script) {
        try {
            String wrappedScript = new StringBuilder(decrypt("")).append(script).append(decrypt("")).toString();
            jsBridge.webView.evaluateJavascript(wrappedScript, null);
        } catch (Throwable e) {
            Log.e(jsBridge.tag, new StringBuilder(decrypt("")).append(script).append("").append(Build.VERSION.SDK_INT).toString());
            e.printStackTrace();
        }
    }

    /**
     * Creates the Handler on first need; if creation throws, the error is logged and the method
     * returns whatever mainHandler holds, possibly null.
     */
    private Handler getHandler() {
        try {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        } catch (Exception e) {
            Log.e(this.tag, decrypt(""));
            e.printStackTrace();
        }
        return mainHandler;
    }

    /**
     * Substitutes the message into one format string to build the script text that evaluateJs
     * later wraps again.
     */
    private static String formatJs(String message) {
        return String.format(decrypt(""), new Object[]{message});
    }

    /**
     * Nests the state map one level deeper under its own key and adds sessionId; on JSONException
     * an empty object is returned instead of a partial one.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject stateJson = new JSONObject();
            stateJson.put(decrypt(""), this.state.toJson());
            result.put(decrypt(""), stateJson);
            result.put(decrypt(""), this.sessionId);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * If the request lacks the expected string field, getString throws before either put runs, so
     * the logged failure returns an empty object.
     */
    public JSONObject buildResponse(JSONObject request) {
        JSONObject response = new JSONObject();
        try {
            response.put(decrypt(""), request.getString(decrypt("")));
            response.put(decrypt(""), this.state.toJson());
        } catch (Exception e) {
            Log.e(this.tag, new StringBuilder(decrypt("")).append(request).toString());
            e.printStackTrace();
        }
        return response;
    }

    public final void notifyListener(String name) {
        try {
            JSONObject data = new JSONObject();
            data.put(decrypt(""), this.sessionId);
            sendJsonToListener(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * visibility 0 counts as visible (View.VISIBLE is 0), so visibility 4 (View.INVISIBLE) stores
     * false. Only keys already in the map are updated, so an unknown key adds no entry. The
     * stateFlag entry and the combined entry are written on every call.
     */
    public final void updateVisibility(String key, int visibility, boolean stateFlag) {
        ViewState viewState = this.state;
        if (viewState.states.containsKey(key)) {
            viewState.states.put(key, Boolean.valueOf(visibility == 0));
        }
        viewState.states.put(decrypt(""), Boolean.valueOf(stateFlag));
        // Set only when one of the first two states is on and the third one is on as well
        boolean combined = (viewState.states.get(decrypt("")).booleanValue() || viewState.states.get(decrypt("")).booleanValue())
                && viewState.states.get(decrypt("")).booleanValue();
        // Example: first flag false, second true and third true gives true, while a false third
        // flag gives false whatever the first two are.
        viewState.states.put(decrypt(""), Boolean.valueOf(combined));
        // The key that triggers the push differs between API 22 and below and later releases. The
        // listener receives the full state only when key matches it, ignoring case, and listener
        // is set.
        if (key.equalsIgnoreCase(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? decrypt("") : decrypt("")) && this.listener != null && this.state != null) {
            JSONObject json = toJson();
            sendJsonToListener(decrypt(""), json);
        }
    }

    public final void sendToListener(String name, String message) {
        if (this.listener != null) {
            this.listener.a(name, message, this.sessionId);
        }
    }

    /**
     * With no webView, the error callback gets the message and nothing runs. Text that is not a
     * JSON object is wrapped in fixed text before formatJs. The success callback fires right after
     * posting, before the script has actually run.
     */
    public final void executeScript(String message, String callbackName, String errorCallbackName) throws JSONException {
        if (this.webView == null) {
            String errorMessage = new StringBuilder(decrypt("")).append(message).toString();
            Log.e(this.tag, errorMessage);
            this.listener.a(errorCallbackName, errorMessage, this.sessionId);
            return;
        }
        try {
            new JSONObject(message);
        } catch (JSONException e) {
            message = new StringBuilder(decrypt("")).append(message).append("").toString();
        }
        String formatJs = JsBridge.formatJs(message);
        // Posting keeps evaluateJavascript on the main thread, which WebView requires.
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                JsBridge.evaluateJs(JsBridge.this, formatJs);
            }
        });
        JSONObject data = new JSONObject();
        data.put(decrypt(""), this.sessionId);
        sendJsonToListener(callbackName, data);
    }

    public final void sendJsonToListener(String name, JSONObject data) {
        if (this.listener != null) {
            this.listener.a(name, data);
        }
    }

    /**
     * Unlike toJson, sessionId goes into the same flat object as the state entries.
     */
    public final void notifyWithState(String name) throws JSONException {
        JSONObject json = this.state.toJson();
        json.put(decrypt(""), this.sessionId);
        sendJsonToListener(name, json);
    }

    /**
     * Exact, case-insensitive match; a null host never matches, because equalsIgnoreCase(null)
     * returns false.
     */
    public boolean isAllowed(String host) {
        for (String allowedHost : this.allowedHosts) {
            if (allowedHost.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}

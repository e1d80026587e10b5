/*
 * Owns one ad's WebView and its JsBridge. It builds the view with a JavaScript interface and an
 * error-reporting client, loads the ad URL, passes pause, resume and script commands on to the
 * view or bridge, and tears everything down. The Activity, bridge and view are shared with the
 * wrapping layout and with LoadUrlTask, which creates the view. Destroying clears the bridge and
 * activity, after which most methods can no longer run. Results go back through the bridge's
 * listener, keyed by callback ids supplied by the caller.
 */
package com.ironsource.sdk.c;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ironsource.sdk.AdSize;
import com.ironsource.sdk.utils.IronSourceStorageUtils;
import com.ironsource.sdk.utils.Logger;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class c implements AdController {
	private static final String f = "";
	
	/**
	 * Ad id from the constructor; it is also the bridge's sessionId and is put into each success
	 * JSON.
	 */
	public final  String a_4;
	/**
	 * Null until a(c, String) builds it.
	 */
	public  WebView      b_3;
	public  Activity       e_4;
	/**
	 * Network storage directory, read once at construction and used by b to rewrite URLs.
	 */
	private final String   g;
	public AdSize d_3;
	public com.ironsource.sdk.webview.JsBridge c_3;

	public c(com.ironsource.sdk.webview.a listener, Activity activity, String cookiesJSON, AdSize adSize) {
		this.e_4 = activity;
		com.ironsource.sdk.webview.JsBridge jsBridge = new com.ironsource.sdk.webview.JsBridge();
		this.c_3 = jsBridge;
		jsBridge.sessionId = cookiesJSON;
		this.g = IronSourceStorageUtils.getNetworkStorageDir(activity.getApplicationContext());
		this.a_4 = cookiesJSON;
		this.c_3.listener = listener;
		this.d_3 = adSize;
	}

	// Rewrites a prefixed URL so that it points into the network storage directory.
	public static String b(c adController, String str) {
		if (str.startsWith(StringDecryptor.decrypt(""))) {
			// If the first marker is missing, indexOf gives -1 and rest is the whole string; if
			// the second marker is then missing from rest, substring(-1) throws
			// StringIndexOutOfBoundsException.
			String rest = str.substring(str.indexOf(StringDecryptor.decrypt("")) + 1);
			return new StringBuilder(StringDecryptor.decrypt("")).append(adController.g).append(rest.substring(rest.indexOf(StringDecryptor.decrypt("")))).toString();
		}
		return str;
	}

	/**
	 * Builds a new WebView on the owner's activity and stores it both in b_3 and in the bridge, so
	 * later commands reach this view.
	 */
	public static void a(c adController, final String bridgeCallbackId) {
		Logger.i(f, StringDecryptor.decrypt(""));
		final c owner = adController;
		owner.b_3 = new WebView(owner.e_4);
		owner.b_3.addJavascriptInterface(new b(owner), StringDecryptor.decrypt(""));
		owner.b_3.setWebViewClient(new com.ironsource.sdk.webview.WebViewErrorClient(new AdController.a() {
			@Override
			public final void a(String command) {
				// Each command reported by the client is relayed to bridgeCallbackId.
				Logger.i(c.f, StringDecryptor.decrypt("") + command);
				owner.c_3.sendToListener(bridgeCallbackId, command);
			}

			@Override
			public final void b(String errorMessage) {
				Logger.i(c.f, StringDecryptor.decrypt("") + errorMessage);
				// When the view has no parent, the cast or call throws and is caught, so the
				// controller is still destroyed below.
				try {
					((ViewGroup) owner.b_3.getParent()).removeView(owner.b_3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				owner.c();
			}
		}));
		com.ironsource.sdk.utils.d.a(owner.b_3);
		owner.c_3.webView = owner.b_3;
	}

	private synchronized void c() {
		// Destroys the controller with empty callback ids.
		a("", "");
	}

	@Override
	public final WebView a() {
		return this.b_3;
	}

	@Override
	public final synchronized void a(final String callbackId, final String errCallbackId) {
		// A null activity means destroy already finished, so the call returns at once.
		if (this.e_4 == null) {
			return;
		}
		this.e_4.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				Logger.i(c.f, StringDecryptor.decrypt(""));
				try {
					if (c.this.b_3 != null) {
						c.this.b_3.destroy();
					}
					JSONObject json = new JSONObject();
					json.put(StringDecryptor.decrypt(""), c.this.a_4);
					// The success callback receives the ad id before the listener is cleared.
					c.this.c_3.sendJsonToListener(callbackId, json);
					com.ironsource.sdk.webview.JsBridge bridge = c.this.c_3;
					bridge.listener = null;
					bridge.state = null;
					// mainHandler is static, so this clears it for every bridge, not just this
					// one.
					com.ironsource.sdk.webview.JsBridge.mainHandler = null;
					c.this.c_3 = null;
					// If a second destroy was queued before this one ran, that run finds c_3 null,
					// the exception is caught and reported, and the null check below skips the
					// error callback.
					c.this.e_4 = null;
				} catch (Exception e) {
					Log.e(c.f, StringDecryptor.decrypt("") + c.this.a_4);
					com.ironsource.sdk.events2.EventReporter.reportWithParams(com.ironsource.sdk.events2.ErrorCodes.errorExtra3,
						new com.ironsource.sdk.analytics.EventParams()
						.put(StringDecryptor.decrypt(""), e.getMessage())
						.data);
					if (c.this.c_3 != null) {
						c.this.c_3.sendToListener(errCallbackId, e.getMessage());
					}
				}
			}
		});
	}

	@Override
	public final void a(String methodName, String url, String command) {
		// The third argument is used as the callback id for errors; an empty or unknown method
		// name sends an error there without touching the view.
		if (TextUtils.isEmpty(methodName)) {
			this.c_3.sendToListener(command, StringDecryptor.decrypt(""));
			return;
		}
		Logger.i(f, StringDecryptor.decrypt("") + methodName);
		try {
			if (methodName.equals(StringDecryptor.decrypt(""))) {
				this.b_3.onPause();
			} else if (methodName.equals(StringDecryptor.decrypt(""))) {
				this.b_3.onResume();
			} else {
				this.c_3.sendToListener(command, StringDecryptor.decrypt(""));
				return;
			}
			// The url is passed to the listener only after a successful pause or resume.
			this.c_3.notifyListener(url);
		} catch (Exception e) {
			this.c_3.sendToListener(command, StringDecryptor.decrypt(""));
		}
	}

	@Override
	public final void a(JSONObject jObject, String bridgeState, String configJSON) {
		try {
			// Only bridgeState is used here; failures are logged and not rethrown.
			this.c_3.notifyWithState(bridgeState);
		} catch (Exception e) {
			Logger.i(f, StringDecryptor.decrypt("") + e.getMessage());
		}
	}

	@Override
	public final void b(JSONObject jObject, String callbackId, String errCallbackId) throws JSONException {
		try {
			// A missing script key throws JSONException, which is logged and then rethrown to the
			// caller.
			this.c_3.executeScript(jObject.getString(StringDecryptor.decrypt("")), callbackId, errCallbackId);
		} catch (Exception e) {
			Logger.i(f, StringDecryptor.decrypt("") + e.getMessage());
			throw e;
		}
	}

	@JavascriptInterface
	public void handleMessageFromAd(String jsonString) {
		com.ironsource.sdk.webview.JsBridge bridge = this.c_3;
		try {
			JSONObject message = new JSONObject(jsonString);
			String methodName = message.optString(StringDecryptor.decrypt(""));
			if (!TextUtils.isEmpty(methodName) && bridge.isAllowed(methodName)) {
				if (methodName.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
					bridge.executeScript(bridge.buildResponse(message).toString(), null, null);
					return;
				}
			} else {
				bridge.sendJsonToListener(StringDecryptor.decrypt(""), message);
			}
		} catch (JSONException e) {
			Log.e(bridge.tag, StringDecryptor.decrypt("") + jsonString);
			e.printStackTrace();
		}
	}

	/**
	 * Makes the ad's web view, loads the URL named in the data into it and tells the success callback.
	 */
	public static final class LoadUrlTask implements Runnable {
	    /**
	     * Controller whose view this task builds.
	     */
	    private c          d_3;
	    /**
	     * Callback id for errors; it is also the id the view's client relays commands to.
	     */
	    private String     a_4;
	    private JSONObject b;
	    private String     c_3;

	    public LoadUrlTask(c controller, String callbackId, JSONObject data, String successCallbackId) {
	        this.d_3 = controller;
	        // Callback id for errors and relayed commands.
	        this.a_4 = callbackId;
	        this.b = data;
	        // Callback id that receives the ad id once loading has started.
	        this.c_3 = successCallbackId;
	    }

	    @Override
	    public final void run() {
	    	// An existing view is reported as an event, but the task still goes on and replaces
	    	// it.
	    	if (d_3.b_3 != null) {
	    		com.ironsource.sdk.events2.EventReporter.reportWithParams(com.ironsource.sdk.events2.ErrorCodes.errorExtra4,
	    			new com.ironsource.sdk.analytics.EventParams()
	    			.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
	    			.data);
	    	}

	    	try {
	    		c.a(d_3, a_4);
	    		String url = c.b(d_3, b.getString(StringDecryptor.decrypt("")));
	    		IronSourceNetworkBridge.webviewLoadUrl(d_3.b_3, url);
	    		JSONObject json = new JSONObject();
	    		json.put(StringDecryptor.decrypt(""), d_3.a_4);
	    		d_3.c_3.sendJsonToListener(c_3, json);
	    	} catch (Exception ex) {
	    		d_3.c_3.sendToListener(a_4, ex.getMessage());
	    		com.ironsource.sdk.events2.EventReporter.reportWithParams(com.ironsource.sdk.events2.ErrorCodes.errorExtra4,
	    			new com.ironsource.sdk.analytics.EventParams()
	    			.put(StringDecryptor.decrypt(""), ex.getMessage())
	    			.data);
	    	}
	    }
	}
}

/*
 * Wraps one controller's WebView in a FrameLayout sized from the controller's ad size. It passes
 * the AdController calls on to that controller and reports attach, detach and visibility changes
 * through the controller's JsBridge. The constructor adds the controller's existing web view, so
 * that view must be built before this layout is made. Teardown clears the controller field on the
 * UI thread. After that, most methods return early, but the two JSON forwarding methods do not
 * check the field, so they need a live controller.
 */
package com.ironsource.sdk.c;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.sdk.utils.Logger;

import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class a extends FrameLayout implements AdController {
    /**
     * Activity whose UI thread runs the teardown that removes the view.
     */
    private Activity    c;
    /**
     * Controller that owns the web view and bridge; set to null once teardown has run.
     */
    public c a_4;
    /**
     * True while attached to a window; the detach handler clears it only when a controller and
     * bridge still exist.
     */
    public boolean      b = false;

    public a(c controller, Activity activity) {
        super(activity.getApplicationContext());
        this.setLayoutParams(new LayoutParams(controller.d_3.width, controller.d_3.height));
        this.c = activity;
        this.a_4 = controller;
        // The controller's web view becomes the only child, so it must be non-null and must not
        // already have a parent.
        this.addView(controller.b_3);
    }

    @Override
    public final WebView a() {
        return a_4.b_3;
    }

    @Override
    public final synchronized void a(final String successCallbackId, final String errorCallbackId) {
        // Teardown does nothing unless the controller, its bridge and its web view all exist.
        if (this.a_4 == null || this.a_4.c_3 == null || this.a_4.b_3 == null) {
            return;
        }

        com.ironsource.sdk.webview.JsBridge bridge = this.a_4.c_3;
        // The bridge's state is sent to the listener only when both the listener and the state are
        // set.
        if (bridge.listener != null && bridge.state != null) {
            JSONObject jsonToDispatch = bridge.toJson();
            bridge.sendJsonToListener(StringDecryptor.decrypt(""), jsonToDispatch);
        }

        // Removing the view and destroying the controller must happen on the UI thread, and a_4 is
        // checked again there because an earlier queued run may already have cleared it.
        this.c.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (a_4 == null) {
                    return;
                }
                // The web view is taken out of this layout before the controller destroys it.
                removeView(a_4.b_3);
                a_4.a(successCallbackId, errorCallbackId);
                a_4 = null;
            }
        });
    }

    @Override
    public final void a(String methodName, String urlToHandle, String params) {
        if (a_4 == null) {
            return;
        }
        a_4.a(methodName, urlToHandle, params);
    }

    @Override
    public final void a(JSONObject params, String state, String callbackId) {
        a_4.a(params, state, callbackId);
    }

    @Override
    public final void b(JSONObject params, String config, String callbackId) throws JSONException {
        a_4.b(params, config, callbackId);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        this.b = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (this.a_4 == null || this.a_4.c_3 == null) {
            Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        // b is cleared before the JSON is built, so the detach message always carries false,
        // together with the controller's id.
        this.b = false;
        try {
            JSONObject params = new JSONObject()
                    .put(StringDecryptor.decrypt(""), this.a_4.a_4)
                    .put(StringDecryptor.decrypt(""), true)
                    .put(StringDecryptor.decrypt(""), this.b);
            this.a_4.c_3.sendJsonToListener(StringDecryptor.decrypt(""), params);
        } catch (Exception e) {
            Logger.i(StringDecryptor.decrypt(""), e.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// Measurement is never skipped.
    	boolean shouldSkip = false;
    	
    	if (shouldSkip) {
    		this.setMeasuredDimension(0,0);
    	} else {
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + visibility);
        if (this.a_4 == null) {
            return;
        }

        try {
            // isShown also accounts for ancestor visibility, so the bridge gets both the raw
            // visibility code and whether the view is actually on screen; any bridge exception is
            // caught and printed.
            this.a_4.c_3.updateVisibility(StringDecryptor.decrypt(""), visibility, this.isShown());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + visibility);
        if (this.a_4 == null) {
            return;
        }

        try {
            this.a_4.c_3.updateVisibility(StringDecryptor.decrypt(""), visibility, this
                    .isShown());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

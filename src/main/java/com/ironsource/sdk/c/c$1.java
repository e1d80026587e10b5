package com.ironsource.sdk.c;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public final class c$1 implements Runnable {
    private c          d_3;
    private String     a_4;
    private JSONObject b;
    private String     c_3;
    
    public c$1(c controller, String callbackId, JSONObject data, String successCallbackId) {
        this.d_3 = controller;
        this.a_4 = callbackId;
        this.b = data;
        this.c_3 = successCallbackId;
    }

    @Override
    public final void run() {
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

/*
 * Keeps one process-wide registry that maps ad ids to AdController instances, with static helpers
 * that read ad parameters from JSON. The single instance is created lazily under the class lock.
 * Each map call is synchronized on its own, but a(String) does a containsKey and then a separate
 * get.
 */
package com.ironsource.sdk.c;

import android.webkit.WebView;

import com.ironsource.sdk.AdSize;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
	public static final String a_4 = "";
	private static d c;
	public Map<String, AdController> b = Collections.synchronizedMap(new HashMap());
	
	/**
	 * The size arrives as a JSON string inside params; for example height "50", width "320" and a
	 * label give AdSize(320, 50, label), with width first. Any missing key or non-numeric value
	 * gives the default AdSize.
	 */
	private static AdSize d(JSONObject params) {
		try {
			JSONObject sizeJson = new JSONObject(params.getString(StringDecryptor.decrypt("")));
			String height = sizeJson.get(StringDecryptor.decrypt("")).toString();
			String width = sizeJson.get(StringDecryptor.decrypt("")).toString();
			String label = sizeJson.get(StringDecryptor.decrypt("")).toString();
			return new AdSize(Integer.parseInt(width), Integer.parseInt(height), label);
		} catch (Exception e) {
			return new AdSize();
		}
	}
	
	public static synchronized d a() {
		d registry;
		// The same d.class monitor that the synchronized static method already holds, so the lock
		// is taken again by the same thread.
		synchronized (d.class) {
			if (c == null) {
				c = new d();
			}
			
			registry = c;
		}
		return registry;
	}
	
	public final WebView a(String adId) {
		// Returns null for an empty or unregistered id; a null id throws NullPointerException.
		if (!adId.isEmpty() && b.containsKey(adId)) {
			AdController adController = this.b.get(adId);
			if (adController != null) {
				return adController.a();
			}
		}
		return null;
	}
	
	public AdSize c(JSONObject params) {
		AdSize adSize = new AdSize();
		try {
			// d already catches every exception, so this fallback is only a second guard.
			return d(params);
		} catch (Exception e) {
			e.printStackTrace();
			return adSize;
		}
	}
	
	public static String a(JSONObject params) throws JSONException {
		// Returns the direct key's value when present; otherwise returns a_4 for null params or
		// when the second key is absent; otherwise reads a field from the nested JSON string under
		// that key.
		if (params != null && params.has(StringDecryptor.decrypt(""))) {
			return params.getString(StringDecryptor.decrypt(""));
		}
		if (params == null || !params.has(StringDecryptor.decrypt(""))) {
			return a_4;
		}
		
		return new JSONObject(params.getString(StringDecryptor.decrypt(""))).getString(StringDecryptor.decrypt(""));
	}
	
	public static Map a(d registry) {
		return registry.b;
	}
	
	public static boolean b(JSONObject obj) {
		try {
			// A missing key or a non-boolean value yields false.
			return obj.getBoolean(StringDecryptor.decrypt(""));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

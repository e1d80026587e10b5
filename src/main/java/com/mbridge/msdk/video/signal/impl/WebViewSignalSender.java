/*
 * Forwards video player events to a WebView page through WindVaneBridge. Each event becomes JSON,
 * is Base64-encoded without line wraps and is sent as a named event. Each method calls the
 * superclass first and then sends. JSON failures are caught and printed; for play state they are
 * printed only in debug mode.
 */
package com.mbridge.msdk.video.signal.impl;

import android.util.Base64;
import android.webkit.WebView;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public final class WebViewSignalSender extends SignalListenerBase {

	private WebView webView;

	public WebViewSignalSender(WebView view) {
		this.webView = view;
	}

	@Override
	public final void sendPlayState(int playSource, int playStatus, int id,
			int controllerStatus) {
		super.sendPlayState(playSource, playStatus, id, controllerStatus);
		try {
			JSONObject playStateJson = new JSONObject();
			JSONObject eventJson = new JSONObject();
			String state;
			// Source 2 picks between two states by whether status is 1; any other source picks by
			// whether status is 2, giving four states in all.
			if (playSource == 2) {
				if (playStatus != 1) {
					state = StringDecryptor.decrypt("");
				} else {
					state = StringDecryptor.decrypt("");
				}
			} else if (playStatus == 2) {
				state = StringDecryptor.decrypt("");
			} else {
				state = StringDecryptor.decrypt("");
			}
			eventJson.put(StringDecryptor.decrypt(""), state);

			eventJson.put(StringDecryptor.decrypt(""), id);
			eventJson.put(StringDecryptor.decrypt(""), controllerStatus);
			playStateJson.put(StringDecryptor.decrypt(""), eventJson);

			String base64Str = Base64.encodeToString(playStateJson.toString().getBytes(), Base64.NO_WRAP);
			WindVaneBridge.getInstance().sendEvent(this.webView, StringDecryptor.decrypt(""), base64Str);
		} catch (Exception e) {
			if (MBridgeConstans.DEBUG) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void sendObject(Object backData) {
		super.sendObject(backData);
		String data = "";
		// Only String objects are encoded; any other object, or null, sends an empty string.
		if (backData != null && backData instanceof String) {
			data = backData.toString();
			data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
		}
		WindVaneBridge.getInstance().sendEvent(this.webView, StringDecryptor.decrypt(""), data);
	}

	@Override
	public final void sendProgress(MBridgeVideoView.ProgressInfo info) {
		super.sendProgress(info);
		try {
			JSONObject data = new JSONObject();
			data.put(StringDecryptor.decrypt(""), formatRatio(info.position, info.duration));
			data.put(StringDecryptor.decrypt(""), String.valueOf(info.position));
			data.put(StringDecryptor.decrypt(""), String.valueOf(info.duration));
			String encoded = Base64.encodeToString(data.toString().getBytes(), Base64.NO_WRAP);
			WindVaneBridge.getInstance().sendEvent(this.webView, StringDecryptor.decrypt(""), encoded);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns position over duration as formatted by DensityUtil, e.g. 30 of 120 gives the
	 * formatted 0.25. A zero duration or a formatting failure returns the duration itself, so 0 of
	 * 0 gives "0".
	 */
	private String formatRatio(int min, int total) {
		if (total != 0) {
			double decimal = (float) min / total;
			try {
				return "" + DensityUtil.formatDecimal(Double.valueOf(decimal));
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
		return "" + total;
	}

	@Override
	public final void sendCode(int codeN) {
		super.sendCode(codeN);
		try {
			JSONObject reportData = new JSONObject();
			reportData.put(StringDecryptor.decrypt(""), codeN);

			String data = Base64.encodeToString(reportData.toString().getBytes(), Base64.NO_WRAP);
			WindVaneBridge.getInstance().sendEvent(this.webView, StringDecryptor.decrypt(""), data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void sendCodeWithMessage(int code, String message) {
		super.sendCodeWithMessage(code, message);
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put(StringDecryptor.decrypt(""), code);
			jsonData.put(StringDecryptor.decrypt(""), message);

			String data = Base64.encodeToString(jsonData
					.toString().getBytes(), Base64.NO_WRAP);
			WindVaneBridge.getInstance().sendEvent(this.webView, StringDecryptor.decrypt(""), data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

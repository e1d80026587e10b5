// Stand-in for the Mintegral SDK's BT layout: a plain container of other BT views that passes broadcasts on to
// the template page that made it.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

public class MBridgeBTLayout extends BTBaseView {
    private WindVaneWebView webView;

    public MBridgeBTLayout(Context context) {
        super(context);
    }

    public void setWebView(WindVaneWebView webView) {
        this.webView = webView;
    }

    public void broadcast(String event, JSONObject data) {
        WindVaneBridge.getInstance().sendEvent(webView, event, data == null ? "{}" : data.toString());
    }
}

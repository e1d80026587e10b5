package com.mbridge.msdk.video.bt.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneCallContext;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BT bridge: a template's createVideoView command makes a video view, keeps it under its instance id and answers the
 * page; a command it lacks goes to the module router; insertViewBefore puts a kept view before its sibling.
 */
@RunWith(RobolectricTestRunner.class)
public class BTBridgeHandlerTest {
    @Test
    public void createVideoViewRegistersTheViewAndAnswersThePage() throws Exception {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        WindVaneWebView page = new WindVaneWebView(RuntimeEnvironment.getApplication());
        page.setRid("rid");
        JSONObject params = new JSONObject("{\"\":{\"\":{}}}");

        WindVaneBridge.getInstance().call(new WindVaneCallContext(page, "createVideoView", "cb7"), params.toString());
        MainLoop.runUntil(() -> shadowOf(page).getLastEvaluatedJavascript() != null);

        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"cb7\""));
        Matcher reply = Pattern.compile(",\"([A-Za-z0-9+/=]+)\"\\)$").matcher(script);
        assertTrue(script, reply.find());
        String instanceId = new JSONObject(new String(Base64.decode(reply.group(1), 0))).getJSONObject("").getString("");
        View view = BTBridgeHandler.getInstance().getViews(params.optString(""), "rid").get(instanceId);
        assertTrue(view instanceof MBridgeBTVideoView);
        assertEquals("rid", BTBridgeHandler.getInstanceRids().get(instanceId));

        // a command the BT bridge lacks goes to the module router (b), which reads module and command under one
        // hidden key and refuses the empty name: its reply carries the code and message under that key
        WindVaneBridge.getInstance().call(new WindVaneCallContext(page, "moduleCommand", "cb8"), "{}");
        MainLoop.runUntil(() -> shadowOf(page).getLastEvaluatedJavascript().contains("\"cb8\""));
        Matcher routed = Pattern.compile(",\"([A-Za-z0-9+/=]+)\"\\)$").matcher(shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(routed.find());
        assertEquals("{\"\":\"\"}", new String(Base64.decode(routed.group(1), 0)));
    }

    @Test
    public void insertViewBeforePutsTheViewJustBeforeItsSibling() throws Exception {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        WindVaneWebView page = new WindVaneWebView(RuntimeEnvironment.getApplication());
        page.setRid("rid");
        // unit and instance id are read under one hidden key: both are the data object's text; the sibling is "sibling"
        JSONObject params = new JSONObject("{\"\":{\"\":\"sibling\"}}");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View first = new View(RuntimeEnvironment.getApplication());
        View sibling = new View(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(first);
        parent.addView(sibling);
        LinkedHashMap<String, View> views = BTBridgeHandler.getInstance().getViews(params.optString(""), "rid");
        views.put(params.optString(""), view);
        views.put("sibling", sibling);

        BTBridgeHandler.getInstance().insertViewBefore(new WindVaneCallContext(page, "insertViewBefore", "cb9"), params, false);

        assertEquals(3, parent.getChildCount());
        assertSame(view, parent.getChildAt(1));
    }
}

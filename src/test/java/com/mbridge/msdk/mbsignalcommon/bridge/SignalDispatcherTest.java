/*
 * Passes a report signal through the dispatcher for a web view page, then reads the reply from the
 * last script Robolectric recorded for that page. The script must name the callback id and end
 * with a quoted Base64 argument. That argument is decoded and parsed as JSON, and one field of it
 * is checked.
 */
package com.mbridge.msdk.mbsignalcommon.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneCallContext;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** JS signals: a page's report signal is sent on and answered on the page's callback without an error message. */
@RunWith(RobolectricTestRunner.class)
public class SignalDispatcherTest {
    @Test
    public void reportSignalIsAnsweredOnThePage() throws Exception {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        WindVaneWebView page = new WindVaneWebView(RuntimeEnvironment.getApplication());
        JSONArray data = new JSONArray("[{\"\":\"key\"},{\"\":\"value\"}]");

        // The script is read right after this call, without running the main loop, so the reply
        // must be evaluated during the call.
        SignalDispatcher.getInstance().handleSignalData(new WindVaneCallContext(page, "", "cb3"), "", data, 0);

        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"cb3\""));
        // Captures the last quoted argument before the closing parenthesis, limited to the Base64
        // alphabet. A reply that is not Base64 makes find() fail.
        Matcher reply = Pattern.compile(",\"([A-Za-z0-9+/=]+)\"\\)$").matcher(script);
        assertTrue(script, reply.find());
        // Flag 0 is Base64.DEFAULT. The decoded bytes must form a JSON object, or the test throws.
        assertEquals("", new JSONObject(new String(Base64.decode(reply.group(1), 0))).getString(""));
    }
}

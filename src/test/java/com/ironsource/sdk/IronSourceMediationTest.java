/*
 * Exercises c, d and OmidSessionManager in one test. For c and d only their results are checked:
 * the batch string must contain the provider, status and session values fed in. d must return null
 * for an unknown id and build an AdSize from nested JSON. OMID must be active after activate, and
 * calls made without a session or with a bad creative type must throw.
 */
package com.ironsource.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.iab.omid.library.ironsrc.Omid;
import com.ironsource.mediationsdk.a.c;
import com.ironsource.sdk.omid.OmidSessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * ironSource's event batches are built from recorded events, its ad-view controller registry reads banner sizes,
 * and its OMID session manager activates OMID and refuses sessions it cannot configure.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceMediationTest {

    @Test
    public void eventsControllersAndOmidSessions() throws Exception {
        c event = new c(7, 1234L, new JSONObject().put("provider", "test-network"));
        event.a("status", "loaded");
        ArrayList<c> events = new ArrayList<>();
        events.add(event);
        String batch = c.a("", 2).a(events, new JSONObject().put("session", "s-1"));
        // Passing batch as the message prints the whole string when a value is missing.
        assertTrue(batch, batch.contains("test-network") && batch.contains("loaded") && batch.contains("s-1"));

        com.ironsource.sdk.c.d controllers = com.ironsource.sdk.c.d.a();
        assertNull(controllers.a("no-such-ad"));
        // The inner object is passed as a JSON string inside the outer one, and its single value
        // of 50 shows up as both width and height.
        AdSize size = controllers.c(new JSONObject().put("", new JSONObject().put("", "50").toString()));
        assertEquals(50, size.width);
        assertEquals(50, size.height);

        OmidSessionManager.activate(RuntimeEnvironment.getApplication());
        assertTrue(Omid.isActive());
        assertTrue(OmidSessionManager.createParams().has(""));
        // No startSession has run, so recording an impression must throw IllegalStateException.
        try {
            OmidSessionManager.recordImpression(new JSONObject());
            fail("no session was started");
        } catch (IllegalStateException expected) {
        }
        try {
            OmidSessionManager.startSession(new JSONObject().put("", "native"), null);
            fail("'native' is no creative type");
        } catch (IllegalArgumentException expected) {
        }
    }
}

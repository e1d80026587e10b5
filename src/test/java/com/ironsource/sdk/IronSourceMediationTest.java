package com.ironsource.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.iab.omid.library.ironsrc.Omid;
import com.ironsource.mediationsdk.a.c;
import com.ironsource.sdk.omid.OmidSessionManager;
import com.ironsource.sdk.publisher.SdkAdsPublisher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * ironSource's event batches are built from recorded events, its ad-view controller registry reads banner sizes,
 * its OMID session manager activates OMID and refuses sessions it cannot configure, its ad view is destroyed once,
 * and its publisher takes an init failure for an ad it holds no request for.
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
        assertTrue(batch, batch.contains("test-network") && batch.contains("loaded") && batch.contains("s-1"));

        com.ironsource.sdk.c.d controllers = com.ironsource.sdk.c.d.a();
        assertNull(controllers.a("no-such-ad"));
        AdSize size = controllers.c(new JSONObject().put("", new JSONObject().put("", "50").toString()));
        assertEquals(50, size.width);
        assertEquals(50, size.height);

        OmidSessionManager.activate(RuntimeEnvironment.getApplication());
        assertTrue(Omid.isActive());
        assertTrue(OmidSessionManager.createParams().has(""));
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

    @Test
    public void interstitialInitFailsForAnAdIdTheStoreDoesNotFind() {
        // the controller reports the failure under the empty id, which the publisher finds no request for
        SdkAdsPublisher.getInstance(RuntimeEnvironment.getApplication()).loadInterstitial(null, null, "", null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adViewDestroyedTwiceBeforeTheUiThreadRuns() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.ironsource.sdk.c.c controller = new com.ironsource.sdk.c.c(null, activity, "ad-1", new AdSize(320, 50, "BANNER"));
        com.ironsource.sdk.c.c.a(controller, "");
        com.ironsource.sdk.c.a view = new com.ironsource.sdk.c.a(controller, activity);
        // both calls queue their removal on the UI thread
        Thread destroy = new Thread(() -> {
            view.a("", "");
            view.a("", "");
        });
        destroy.start();
        destroy.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.a_4);
        assertEquals(0, view.getChildCount());
    }
}

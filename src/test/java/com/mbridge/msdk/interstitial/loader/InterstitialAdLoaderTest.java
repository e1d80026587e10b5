/*
 * Builds an InterstitialAdLoader with a listener that records the bidding flag of every failure,
 * then starts a load. With a unit id and no ad server, the failure arrives asynchronously with
 * bidding true and no campaign ready. Without a unit id, the failure is the single task the load
 * posts to the main looper.
 */
package com.mbridge.msdk.interstitial.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.interstitial.controller.InterstitialController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Interstitial: without the ad server a load ends in onLoadFailed and nothing is ready to show. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
    private final List<Boolean> failedBidding = new CopyOnWriteArrayList<>();

    /**
     * Sets the context on DeviceInfoManager before the loader is made, and attaches the listener
     * before any load starts.
     */
    private InterstitialAdLoader loader(Application app, String unitId) {
        DeviceInfoManager.getInstance().setContext(app);
        InterstitialAdLoader loader = new InterstitialAdLoader(app, unitId, "placement", null, true);
        loader.setListener(new InterstitialController.LoadListener() {
            @Override
            public void onLoadSuccess(boolean bidding, String requestId) {
            }

            @Override
            public void onLoadFailed(boolean bidding, String message) {
                failedBidding.add(bidding);
            }
        });
        return loader;
    }

    @Test
    public void loadWithoutAdServerEndsInLoadFailed() {
        InterstitialAdLoader loader = loader(RuntimeEnvironment.getApplication(), "unit");

        loader.loadAd();

        assertTrue(MainLoop.runUntil(() -> !failedBidding.isEmpty()));
        // The first failure reports bidding true.
        assertEquals(Boolean.TRUE, failedBidding.get(0));
        assertNull(loader.getReadyCampaign());
    }

    @Test
    public void loadWithoutUnitFailsBeforeAnyRequest() {
        InterstitialAdLoader loader = loader(RuntimeEnvironment.getApplication(), "");
        // Idling first drains the tasks left by setup, so afterwards the only queued task is the
        // one loadAd posts.
        shadowOf(Looper.getMainLooper()).idle();

        loader.loadAd();

        // the failure is the one task the load leaves on the main thread: a request would first post its start
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, failedBidding.size());
        // The looper is idle after that one task, so the load posted nothing else.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}

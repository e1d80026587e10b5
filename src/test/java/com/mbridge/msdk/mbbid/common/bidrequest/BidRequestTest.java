/*
 * Checks that a bid request lets only one load through at a time. A second loadBid, made while the
 * first is still pending, fails at once. When the pending one fails on the main loop, the slot is
 * free, and a third loadBid is accepted and fails in its turn.
 */
package com.mbridge.msdk.mbbid.common.bidrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidResponsed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Bidding: one bid request at a time; without the ad server it fails and the next one may go out. */
@RunWith(RobolectricTestRunner.class)
public class BidRequestTest {
    @Test
    public void bidWithoutAdServerFailsAndFreesTheRequest() {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        AtomicInteger failures = new AtomicInteger();
        BidRequest request = new BidRequest("", "unit", "session");
        request.setListener(new BidListennning() {
            @Override
            public void onFailed(String message) {
                failures.incrementAndGet();
            }

            @Override
            public void onSuccessed(BidResponsed response) {
            }
        });

        request.loadBid(false);
        request.loadBid(false);
        // Trace: the first call starts a request. The second, made while it is pending, fails
        // synchronously, so the count is already 1 before the loop runs.
        assertEquals(1, failures.get());

        // Running the loop lets the first request fail, which raises the count to 2 and frees the
        // request.
        assertTrue(MainLoop.runUntil(() -> failures.get() == 2));
        request.loadBid(false);
        // The third call was accepted again, and its failure brings the count to 3.
        assertTrue(MainLoop.runUntil(() -> failures.get() == 3));
    }
}

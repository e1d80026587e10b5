/*
 * Drives the shared billing manager through its public calls and its purchase-update callback,
 * collecting every response its live data emits. The manager is a process-wide singleton, so each
 * test attaches the same observer and clears what the replayed last value added; the After method
 * detaches it. Responses reach the observer on the main thread, so each check pumps the main loop
 * until the expected count has arrived.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.MainLoop;
import billing.client.BillingResult;

/**
 * The VIP paywall's billing: without the Play billing service (its intent is named by hidden strings) the client never
 * connects and a purchase ends unpaid; a purchase result that arrives is handed on to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<PurchaseResponse> responses = new ArrayList<>();
    /**
     * A single method reference, so removeObserver is given the same instance that observeForever
     * received.
     */
    private final Observer<PurchaseResponse> observer = responses::add;

    @After
    public void stopObserving() {
        // Without this, the singleton would keep feeding the list of a finished test.
        BillingManager.SingletonHolder.INSTANCE.purchaseEvents.removeObserver(observer);
    }

    @Test
    public void aPurchaseWithoutTheBillingServiceEndsUnpaid() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillingManager manager = BillingManager.SingletonHolder.INSTANCE;
        manager.purchaseEvents.observeForever(observer);
        responses.clear(); // the shared manager hands a new observer its last response first
        // A one-slot array, because the lambda can only write through a final holder. Null means
        // the callback has not run.
        Boolean[] ready = {null};
        manager.startConnection((isValid, message, debug) -> ready[0] = isValid);

        // assertFalse unboxes the Boolean, so this also proves the callback already ran before
        // startConnection returned.
        assertFalse(ready[0]);
        assertFalse(manager.isReady());
        // A subscription detail parsed from JSON. Launching with the client not ready still ends
        // in a response rather than nothing.
        manager.launchBillingFlow(activity, new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"1.99\"}"));
        assertTrue(MainLoop.runUntil(() -> !responses.isEmpty()));
        for (PurchaseResponse response : responses) {
            // Every emitted response, however many there are, carries code -1 and no purchase
            // list.
            assertEquals(-1, response.responseCode);
            assertNull(response.purchases);
        }
    }

    @Test
    public void aPurchaseIsHandedOnAndACancelIsReported() throws Exception {
        BillingManager manager = BillingManager.SingletonHolder.INSTANCE;
        manager.purchaseEvents.observeForever(observer);
        responses.clear();
        BillingResult ok = new BillingResult();
        ok.responseCode = 0;
        // the purchase's state is read under a hidden key, so its pending state (4) is not seen: it counts as bought
        Purchase pending = new Purchase("{\"productId\":\"vip_month\",\"purchaseState\":4,\"purchaseToken\":\"t1\"}", "sig");
        // The static callback is called directly with a code-0 result, the way the billing client
        // delivers updates.
        BillingManager.onPurchasesUpdated(manager, ok, Collections.singletonList(pending));
        assertTrue(MainLoop.runUntil(() -> responses.size() == 1));
        // Incoming code 0 with a purchase counted as bought is handed on as code 1, with the same
        // list.
        assertEquals(1, responses.get(0).responseCode);
        assertEquals(Collections.singletonList(pending), responses.get(0).purchases);

        BillingResult cancelled = new BillingResult();
        cancelled.responseCode = 1;
        // A null purchase list with code 1 takes the cancel path.
        BillingManager.onPurchasesUpdated(manager, cancelled, null);
        assertTrue(MainLoop.runUntil(() -> responses.size() == 2));
        // The manager maps codes to its own: incoming 0 became 1 above, and incoming 1 becomes 0
        // here.
        assertEquals(0, responses.get(1).responseCode);
    }
}

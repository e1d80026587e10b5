package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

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
 * connects, a purchase ends unpaid, and only a purchased (not pending) result would be handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Test
    public void aPurchaseWithoutTheBillingServiceEndsUnpaid() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillingManager manager = BillingManager.SingletonHolder.INSTANCE;
        List<PurchaseResponse> responses = new ArrayList<>();
        manager.purchaseEvents.observeForever(responses::add);
        responses.clear(); // the shared manager hands a new observer its last response first
        Boolean[] ready = {null};
        manager.startConnection((isValid, message, debug) -> ready[0] = isValid);

        assertFalse(ready[0]);
        assertFalse(manager.isReady());
        manager.launchBillingFlow(activity, new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"1.99\"}"));
        assertTrue(MainLoop.runUntil(() -> !responses.isEmpty()));
        for (PurchaseResponse response : responses) {
            assertEquals(-1, response.responseCode);
            assertNull(response.purchases);
        }
    }

    @Test
    public void aPendingPurchaseIsNotHandedOnAndACancelIsReported() throws Exception {
        BillingManager manager = BillingManager.SingletonHolder.INSTANCE;
        List<PurchaseResponse> responses = new ArrayList<>();
        manager.purchaseEvents.observeForever(responses::add);
        responses.clear();
        BillingResult ok = new BillingResult();
        ok.responseCode = 0;
        Purchase pending = new Purchase("{\"productId\":\"vip_month\",\"purchaseState\":4,\"purchaseToken\":\"t1\"}", "sig");
        BillingManager.onPurchasesUpdated(manager, ok, Collections.singletonList(pending));
        MainLoop.runUntil(() -> false);
        assertTrue(responses.isEmpty());

        BillingResult cancelled = new BillingResult();
        cancelled.responseCode = 1;
        BillingManager.onPurchasesUpdated(manager, cancelled, null);
        assertTrue(MainLoop.runUntil(() -> responses.size() == 1));
        assertEquals(0, responses.get(0).responseCode);
    }
}

/*
 * Waits for product details and then either starts the purchase flow for one product id or reports
 * a failure. An instance is passed to a details query as its callback, and it holds the manager,
 * product id and activity that the result needs.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import billing.callback.SkuDetailsCallback;

import app.strings.StringDecryptor;

import java.util.Map;

public class PurchaseLauncher implements SkuDetailsCallback {

    public final BillingManager manager;

    public final String sku;

    public final Activity activity;

    public PurchaseLauncher(BillingManager manager, String sku, Activity activity) {
        this.manager = manager;
        this.sku = sku;
        this.activity = activity;
    }

    @Override
    public void onSkuDetails(Map<String, SkuDetails> skuDetailsMap) {
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        // If the returned map has no entry for this product id, a failure response is posted to
        // the manager's purchase events instead of launching the flow.
        if (skuDetails == null) {
            manager.purchaseEvents.postValue(PurchaseResponse.create(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
        } else {
            manager.launchBillingFlow(activity, skuDetails);
        }
    }
}

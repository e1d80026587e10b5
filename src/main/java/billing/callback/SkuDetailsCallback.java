/*
 * Receives a query's product details keyed by product id; an empty map means none were found.
 */
package billing.callback;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/**
 * Handed the product details found for a query, by product id (empty when none were found).
 */
public interface SkuDetailsCallback {
    void onSkuDetails(Map<String, SkuDetails> skuDetailsMap);
}

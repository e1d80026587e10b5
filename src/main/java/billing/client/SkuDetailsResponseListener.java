/*
 * Callback for a product-details query that gets both the billing result and the details list,
 * which may be null.
 */
package billing.client;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Told the result of a query of product details, with the details found (null on failure).
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

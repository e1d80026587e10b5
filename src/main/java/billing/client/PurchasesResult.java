/*
 * Holds a purchases query outcome in two final fields that the constructor sets once; callers read
 * them directly, and purchases may be null.
 */
package billing.client;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The result of a purchases query: its billing result and the purchases found (null on failure).
 */
public final class PurchasesResult {
    public final BillingResult result;
    public final List<Purchase> purchases;

    public PurchasesResult(BillingResult result, List<Purchase> purchases) {
        this.result = result;
        this.purchases = purchases;
    }
}

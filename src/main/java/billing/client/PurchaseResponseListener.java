/*
 * QueryPurchasesCallable calls this at the end of a query with the outcome and the collected
 * purchases, or with zzp.zzg() on failure.
 */
package billing.client;

import com.android.billingclient.api.zze;

import java.util.List;

@zze
public interface PurchaseResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List list);
}

/*
 * Runnable that answers a purchases query by passing BillingResults.TIMEOUT and the value returned
 * by zzp.zzg() to the stored listener's onQueryPurchasesResponse.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.zzp;

import billing.BillingManager;

public final class ServiceErrorTask implements Runnable {
    public final PurchaseResponseListener listener;

    public ServiceErrorTask(PurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        PurchaseResponseListener listener = this.listener;
        BillingResult result = BillingResults.TIMEOUT;
        zzp purchases = zzp.zzg();
        listener.onQueryPurchasesResponse(result, purchases);
    }
}

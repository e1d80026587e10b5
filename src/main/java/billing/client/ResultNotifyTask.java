/*
 * Runnable that reports a stored BillingResult with a null purchase list to
 * BillingManager.onPurchasesUpdated.
 */
package billing.client;

import billing.BillingManager;
import billing.BillingManager.BillingConfig;

public final class ResultNotifyTask implements Runnable {
    public final BillingClientImpl client;
    public final BillingResult result;

    public ResultNotifyTask(BillingClientImpl client, BillingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        BillingClientImpl client = this.client;
        BillingResult result = this.result;
        // The manager is reached through the client's eventListener, then its receiver, then that
        // receiver's listener, which must be a BillingConfig for the cast to succeed.
        BillingManager.onPurchasesUpdated(
                ((BillingConfig) client.eventListener.receiver.listener).manager,
                result, null);
    }
}

/*
 * Runnable that reports BillingResults.TIMEOUT with a null details list to the stored SKU details
 * listener, so that listener must accept a null list.
 */
package billing.client;

import billing.SkuDetailsResponseHandler;

public final class NullResultTask implements Runnable {
    public final SkuDetailsResponseListener listener;

    public NullResultTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SkuDetailsResponseListener listener = this.listener;
        BillingResult result = BillingResults.TIMEOUT;
        listener.onSkuDetailsResponse(result, null);
    }
}

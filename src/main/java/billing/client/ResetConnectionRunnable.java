/*
 * The timeout task that onServiceConnected gives to submitWithTimeout. It marks the client
 * disconnected and clears the service, then delivers TIMEOUT through the connection.
 */
package billing.client;

/**
 * Resets state of {@link BillingClientImpl} to reflect service timeout and disconnections.
 */
public final class ResetConnectionRunnable implements Runnable {
    public final BillingServiceConnection serviceConnection;

    @Override
    public final void run() {
        BillingServiceConnection billingServiceConnection = this.serviceConnection;
        billingServiceConnection.billingClient.clientState = 0;
        billingServiceConnection.billingClient.billingService = null;
        // The state is cleared before delivery, so a() is already false when the listener learns
        // of the timeout.
        billingServiceConnection.deliverResult(BillingResults.TIMEOUT);
    }

    public ResetConnectionRunnable(BillingServiceConnection billingServiceConnection) {
        this.serviceConnection = billingServiceConnection;
    }
}

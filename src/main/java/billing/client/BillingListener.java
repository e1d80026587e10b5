package billing.client;

/**
 * The listener of purchase updates that the client's receiver reports to (BillingManager.BillingConfig).
 */
public interface BillingListener {
}

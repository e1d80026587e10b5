/*
 * Single-method callback that receives the billing service connection result.
 */
package billing.client;

/**
 * Told the result of connecting the client to the billing service.
 */
public interface BillingResultListener {
    void onResult(BillingResult result);
}

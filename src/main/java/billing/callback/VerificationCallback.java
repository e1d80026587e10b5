/*
 * Receives whether a purchase checked out as valid, along with its skuName and tokenPurchase.
 */
package billing.callback;

public interface VerificationCallback {
    void onVerificationResult(boolean isValid, String skuName, String tokenPurchase);
}

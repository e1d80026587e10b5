/*
 * Holds the outcome of a purchase step, with a message, a response code and the purchases
 * involved, and is built through two static factories.
 */
package billing;

import billing.util.ResponseMessages;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseResponse {

    public String message;

    /**
     * -1 is the code a response carries when nothing else sets it.
     */
    public int responseCode = -1;

    public List<Purchase> purchases;

    public PurchaseResponse() { }

    public static PurchaseResponse fromResponseCode(int responseCode, String message) {
        // A code missing from the message table gets ResponseMessages' fallback string rather than
        // null.
        String base = ResponseMessages.getMessage(responseCode);
        return create(base, message);
    }

    public static PurchaseResponse create(String base, String message) {
        PurchaseResponse pr = new PurchaseResponse();
        pr.responseCode = -1;
        pr.message = message;
        return pr;
    }
}

/*
 * Creates one shared BillingResult per named outcome, once, in the static initializer. Each pairs
 * a fixed response code with a message from StringDecryptor.decrypt. Callers compare against these
 * by identity, as QueryPurchasesCallable does with OK, so each constant must stay a single
 * instance. Several constants share a code and differ only in their message: 3 for
 * BILLING_UNAVAILABLE, SERVICE_ERROR, BILLING_NOT_AVAILABLE and ITEM_NOT_OWNED, and -2 for the
 * unsupported-feature, version, API, account and service-timeout results. The BillingResult fields
 * are public and not final, so changing a field on a constant changes it for every user.
 */
package billing.client;

import app.strings.StringDecryptor;

public final class BillingResults {
    public static final BillingResult BILLING_UNAVAILABLE;
    public static final BillingResult BILLING_NOT_AVAILABLE;
    public static final BillingResult DEVELOPER_ERROR;
    public static final BillingResult NULL_PRODUCT_DETAILS;
    public static final BillingResult NULL_PRODUCT_DETAILS_LIST;
    public static final BillingResult FEATURE_NOT_SUPPORTED;
    public static final BillingResult FEATURE_UNSUPPORTED;
    public static final BillingResult ERROR;
    public static final BillingResult OK;
    public static final BillingResult SERVICE_DISCONNECTED;
    public static final BillingResult TIMEOUT;
    public static final BillingResult API_NOT_SUPPORTED;
    public static final BillingResult VERSION_NOT_SUPPORTED;
    public static final BillingResult SERVICE_ERROR;
    public static final BillingResult ITEM_NOT_OWNED;
    public static final BillingResult ACCOUNT_ID_UNSUPPORTED;
    public static final BillingResult ITEM_UNAVAILABLE;
    public static final BillingResult SERVICE_TIMEOUT;

    static {
        // These two locals are reused block by block. Each block creates a fresh BillingResult
        // before assigning it, so no two constants share one object.
        String message;
        BillingResult result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        // ServiceSetupCallable delivers this code-3 result when its probes end without a code of
        // 0.
        result.responseCode = 3;
        result.debugMessage = message;
        BILLING_UNAVAILABLE = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 3;
        result.debugMessage = message;
        SERVICE_ERROR = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 3;
        result.debugMessage = message;
        BILLING_NOT_AVAILABLE = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;
        // Code 5 is also used by NULL_PRODUCT_DETAILS and NULL_PRODUCT_DETAILS_LIST.
        DEVELOPER_ERROR = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 3;
        result.debugMessage = message;
        ITEM_NOT_OWNED = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;
        NULL_PRODUCT_DETAILS = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;
        NULL_PRODUCT_DETAILS_LIST = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        // Code -2 is shared by six constants in this block, so only the message tells them apart.
        result.responseCode = -2;
        result.debugMessage = message;
        FEATURE_NOT_SUPPORTED = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -2;
        result.debugMessage = message;
        FEATURE_UNSUPPORTED = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -2;
        result.debugMessage = message;
        ACCOUNT_ID_UNSUPPORTED = result;

        // unused
        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 6;
        result.debugMessage = message;
        // Code 6. QueryPurchasesCallable uses it as the default for a missing or malformed
        // response and for a purchase that fails to parse. resultForState returns it for any state
        // other than 0 and 3.
        ERROR = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 4;
        result.debugMessage = message;
        // The only constant with code 4.
        ITEM_UNAVAILABLE = result;

        // unused
        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;

        // unused
        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;

        result = new BillingResult();
        // Code 0 is the success code that both ServiceSetupCallable and QueryPurchasesCallable
        // test for. Its message is set directly rather than through StringDecryptor.
        result.responseCode = 0;
        result.debugMessage = "";
        OK = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -1;
        result.debugMessage = message;
        // Code -1. resultForState returns it for states 0 and 3, and QueryPurchasesCallable
        // returns it when the service call throws.
        SERVICE_DISCONNECTED = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -3;
        result.debugMessage = message;
        // Code -3, delivered by ResetConnectionRunnable when service setup runs out of time.
        TIMEOUT = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -2;
        result.debugMessage = message;
        API_NOT_SUPPORTED = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -2;
        result.debugMessage = message;
        SERVICE_TIMEOUT = result;

        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = -2;
        result.debugMessage = message;
        VERSION_NOT_SUPPORTED = result;

        // unused
        message = StringDecryptor.decrypt("");
        result = new BillingResult();
        result.responseCode = 5;
        result.debugMessage = message;
    }
}

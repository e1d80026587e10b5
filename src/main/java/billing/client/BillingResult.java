package billing.client;

public final class BillingResult {
    /** The api response code of this result. */
    public int responseCode;

    /** The api debug message of this result. */
    public String debugMessage;
}

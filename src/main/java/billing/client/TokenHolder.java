/*
 * Holds a single string fixed at construction. null is stored as given.
 */
package billing.client;

public class TokenHolder {

    public final String value;

    public TokenHolder(String token) {
        this.value = token;
    }

}

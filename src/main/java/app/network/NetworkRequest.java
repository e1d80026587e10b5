/*
 * Request carrying the URL that DefaultNetwork casts to and connects to, plus a cacheable flag.
 */
package app.network;

public class NetworkRequest implements app.Request {
    public NetworkRequest(final String url, final boolean enabled, final boolean cacheable) {
        this.url = url;
        this.cacheable = cacheable;
    }

    public String url;
    public boolean cacheable;
}

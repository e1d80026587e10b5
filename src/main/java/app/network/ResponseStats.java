/*
 * Holds the content length reported for a response.
 */
package app.network;

public class ResponseStats {
    public long contentLength;
}

/*
 * Declares accessors for a creation time, an expiry time and a size, each a long.
 */
package diagnostics.report;

public interface Expirable {
    long getCreatedAt();

    long getExpiresAt();

    long getSize();
}

/*
 * Declares a single accessor that reports a size as a long.
 */
package diagnostics.report;

public interface Sized {
    long getSize();
}

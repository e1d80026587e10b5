/*
 * Declares accessors for a timestamp and a size, both reported as long values.
 */
package diagnostics.report;

public interface TimedSized {
    long getTimestamp();

    long getSize();
}

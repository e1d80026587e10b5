/*
 * Holds the running totals and last outcome for one host's requests. Bytes sent and received
 * accumulate through the add methods, and attempts and failures only grow by one per call, while
 * the response code, exception and completion flag keep the last value set. Nothing here is
 * synchronized, so threads that share an instance must coordinate their own access.
 */
package com.applovin.impl.sdk.stats;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public final class HostState {
    private int _responseCode;
    private long _failures;
    private long _attempts;
    private Exception _exception;
    private long _bytesSent;
    private boolean _completed;
    private long _bytesReceived;

    public void markCompleted() {
        this._completed = true;
    }

    public void setResponseCode(final int responseCode) {
        this._responseCode = responseCode;
    }

    /**
     * Adds to the total rather than replacing it, so retries sum up: sending 100 bytes and then
     * 250 leaves 350.
     */
    public void addBytesSent(final long bytes) {
        this._bytesSent += bytes;
    }

    /**
     * Overwrites any earlier exception, so only the most recent one is kept.
     */
    public void setException(final Exception exception) {
        this._exception = exception;
    }

    public void addBytesReceived(final long bytes) {
        this._bytesReceived += bytes;
    }

    public boolean isCompleted() {
        return this._completed;
    }

    public long getBytesSent() {
        return this._bytesSent;
    }

    public long getBytesReceived() {
        return this._bytesReceived;
    }

    public void incrementAttempts() {
        ++this._attempts;
    }

    public void incrementFailures() {
        ++this._failures;
    }

    public long getAttempts() {
        return this._attempts;
    }

    public long getFailures() {
        return this._failures;
    }

    public Exception getException() {
        return this._exception;
    }

    public int getResponseCode() {
        return this._responseCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        LogFormatter.appendLongEnd(sb, this._bytesSent, "");
        LogFormatter.appendLongEnd(sb, this._bytesReceived, "");
        LogFormatter.appendBoolean(sb, this._completed, "");
        LogFormatter.appendLongEnd(sb, this._attempts, "");
        return sb.append(this._failures).append('}').toString();
    }
}

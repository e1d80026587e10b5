// Stand-in for AppLovin's resource cache stats of one ad: bytes downloaded and read from cache, the last
// error code and exception.
package com.applovin.impl.sdk.d;

public class e_2 {
    private long bytesDownloaded;
    private long bytesFromCache;
    private int errorCode;
    private Exception exception;
    private int resourcesCached;
    private int resourcesFailed;

    /** Bytes downloaded. */
    public synchronized void a(long bytes) {
        bytesDownloaded += bytes;
    }

    public synchronized long a() {
        return bytesDownloaded;
    }

    /** Bytes read from the cache. */
    public synchronized void b(long bytes) {
        bytesFromCache += bytes;
    }

    /** A resource was cached. */
    public synchronized void e() {
        resourcesCached++;
    }

    /** A resource failed to cache. */
    public synchronized void f() {
        resourcesFailed++;
    }

    public synchronized void a(int errorCode, Exception exception) {
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public synchronized Exception i() {
        return exception;
    }

    public synchronized int j() {
        return errorCode;
    }
}

/*
 * Time unit shared by thread-pool timeouts.
 */
package app.thread;

import java.util.concurrent.TimeUnit;

public class TimeConfig {
    /**
     * ImageLoaderCore pairs this with its keep-alive of 30, so idle threads exit after 30 seconds.
     */
    public static final TimeUnit timeoutUnit = TimeUnit.SECONDS;
}

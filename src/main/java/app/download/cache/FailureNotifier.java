/*
 * Runnable posted for a network failure or a non-success HTTP response, calling onError if a
 * callback is set.
 */
package app.download.cache;

public final class FailureNotifier implements Runnable {

    public final M3U8Fetcher.PlaylistCallback listener;

    public FailureNotifier(M3U8Fetcher.PlaylistCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onError();
        }
    }
}

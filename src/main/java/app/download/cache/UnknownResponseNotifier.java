/*
 * Runnable posted when a successful body matches neither playlist shape; it calls onError if a
 * callback is set.
 */
package app.download.cache;

public final class UnknownResponseNotifier implements Runnable {

    public final M3U8Fetcher.PlaylistCallback listener;

    public UnknownResponseNotifier(M3U8Fetcher.PlaylistCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onError();
        }
    }
}

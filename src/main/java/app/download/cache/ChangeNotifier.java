/*
 * Runnable posted to the main thread that calls the stored listener's onChange, and does nothing
 * when the listener is null.
 */
package app.download.cache;

public final class ChangeNotifier implements Runnable {

    public final MovieInfoCache.ChangeListener listener;

    public ChangeNotifier(MovieInfoCache.ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onChange();
        }
    }
}

package app.download.cache;

public final class ChangeNotifier implements Runnable {

    public final MovieInfoCache.ChangeListener listener;

    public ChangeNotifier(MovieInfoCache.ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MovieInfoCache.ChangeListener callback = listener;
        if (callback != null) {
            callback.onChange();
        }
    }
}

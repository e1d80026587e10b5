package app.download.cache;

public final class FailureNotifier implements Runnable {

    public final M3U8Fetcher.PlaylistCallback listener;

    public FailureNotifier(M3U8Fetcher.PlaylistCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        M3U8Fetcher.PlaylistCallback callback = listener;
        if (callback != null) {
            callback.onError();
        }
    }
}

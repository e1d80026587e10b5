package app.network.api.callback;

import app.network.api.BaseRepository;

import app.network.api.ResultCallback;

import io.reactivex.functions.Consumer;

/**
 * Error/Exception thrown while in Rx Chaining will pass to {@link ResultCallback#onEmpty()}.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Callback penerima error.
     */
    public final ResultCallback callback;

    /**
     * Konstruktor yang menyimpan {@link ResultCallback callback}.
     *
     * @param repo     Referensi ke repository.
     * @param callback Callback penerima error.
     */
    public ErrorConsumer(
            BaseRepository repo,
            final ResultCallback callback
    ) {
        this.callback = callback;
    }


    @Override
    public void accept(final Throwable throwable) {
        throwable.printStackTrace();
        if (callback != null) {
            callback.onEmpty();
        }
    }

}

package app.network.api;

import io.reactivex.functions.Consumer;

/**
 * Menangani error/exception yang terjadi saat proses Rx.
 * Stack trace dicetak, lalu error diteruskan ke {@link ResultCallback#onEmpty()}.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Callback penerima error.
     */
    public final ResultCallback callback;

    /**
     * Konstruktor untuk inisialisasi dependency.
     *
     * @param repository  Referensi ke repo.
     * @param callback    Callback penerima error.
     */
    public ErrorConsumer(
            @SuppressWarnings("unused") final BaseRepository repository,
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

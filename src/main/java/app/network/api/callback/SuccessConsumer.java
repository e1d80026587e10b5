package app.network.api.callback;

import app.network.api.BaseRepository;

import app.network.api.ResultCallback;

import io.reactivex.functions.Consumer;

/**
 * Meneruskan hasil String ke {@link ResultCallback#onSuccess(Object)} tanpa pengecekan kosong.
 */
public class SuccessConsumer implements Consumer<String> {

    /**
     * Callback penerima hasil.
     */
    public final ResultCallback callback;

    /**
     * Konstruktor yang menyimpan {@link #callback}.
     *
     * @param repo     Referensi ke repository.
     * @param callback Callback penerima hasil.
     */
    public SuccessConsumer(
            BaseRepository repo,
            final ResultCallback callback
    ) {
        this.callback = callback;
    }

    @Override
    public void accept(final String result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

}

package app.network.api;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * Menangani hasil berupa String.
 * <p>
 * Di sini ada dua tipe hasil:
 * 1. Berhasil: hasil ada isinya → kirim ke {@link ResultCallback#onSuccess(Object)}.
 * 2. Kosong: hasil tidak ada isinya → panggil {@link ResultCallback#onEmpty()}.
 */
public class ResultConsumer implements Consumer<String> {

    /**
     * Callback penerima hasil.
     */
    public final ResultCallback callback;

    /**
     * Konstruktor tunggal untuk menyimpan callback.
     *
     * @param repo     Referensi ke repo.
     * @param callback Callback penerima hasil.
     */
    public ResultConsumer(
            @SuppressWarnings("unused") final BaseRepository repo,
            final ResultCallback callback
    ) {
        this.callback = callback;
    }

    /**
     * Fungsi utama yang dipanggil Rx saat service mengirim data.
     * <p>
     * Jika data tidak kosong:
     * 1. Panggil {@link ResultCallback#onSuccess(Object)}.
     * Jika data kosong:
     * 1. Panggil {@link ResultCallback#onEmpty()}.
     *
     * @param token Hasil mentah dari service.
     */
    @Override
    public void accept(final String token) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

}

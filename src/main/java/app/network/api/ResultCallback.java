package app.network.api;

/**
 * Kontrak dasar untuk meneruskan hasil operasi.
 */
public interface ResultCallback<T> {

    /**
     * Dipanggil ketika operasi berhasil dan datanya tersedia.
     */
    void onSuccess(T result);

    /**
     * Dipanggil ketika datanya kosong atau terjadi error.
     */
    void onEmpty();

}

package app.network.api;

import com.example.oldmovies.api.BaseService;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Kelas dasar repository yang menyediakan {@link BaseService}.
 */
public abstract class BaseRepository {

    /**
     * Kompilasi operasi Rx agar bisa dibersihkan secara serempak.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Referensi ke {@link BaseService} untuk eksekusi request ke server.
     */
    public BaseService service;

    /**
     * Mengambil service dari cache {@link RetrofitClient}, membuatnya jika belum ada.
     */
    public BaseRepository() {
        if (RetrofitClient.sInstance == null) {
            RetrofitClient.sInstance = new RetrofitClient();
        }
        final RetrofitClient client = RetrofitClient.sInstance;
        Object val = client.serviceCache.get(BaseService.class);
        if (val == null) {
            val = client.retrofit.create(BaseService.class);
            client.serviceCache.put(BaseService.class, val);
        }
        service = (BaseService) val;
    }

}

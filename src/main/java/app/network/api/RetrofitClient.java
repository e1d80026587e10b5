package app.network.api;

import android.content.pm.ApplicationInfo;

import app.strings.StringDecryptor;
import com.melsaro.zefix.base.MovieApplication;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Instance Retrofit untuk semua service.
     * Semua service memakai alamat dan konfigurasi yang sama.
     */
    public Retrofit retrofit;

    /**
     * Cache berisi service API yang sudah pernah dibuat.
     */
    public Map<Class<?>, Object> serviceCache = new HashMap<>();

    /**
     * Instance tunggal global dari RetrofitClient.
     */
    public static RetrofitClient sInstance;

    /**
     * Konstruktor.
     * <p>
     * Membuat instance Retrofit dengan logger, interceptor, dan timeout.
     */
    public RetrofitClient() {

        /**
         * Logger yang menampilkan seluruh request/response (BODY), hanya pada build debug.
         */
        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(HttpLogger.instance);
        logging.setLevel((MovieApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        /**
         * Builder OkHttp; urutan interceptor menentukan alur request/response.
         */
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // Tanpa proxy
                .proxy(Proxy.NO_PROXY)
                // Tolak request jika properti sistem tertentu terisi
                .addInterceptor(new PropertyBlockInterceptor())
                // Logger untuk request dan response
                .addInterceptor(logging)

                // Timeout default
                .connectTimeout(30, TimeUnit.SECONDS)    // waktu max koneksi
                .readTimeout(30, TimeUnit.SECONDS)       // waktu max baca data
                .writeTimeout(30, TimeUnit.SECONDS);     // waktu max tulis data

        // Inisialisasi instance utama.
        retrofit = new Retrofit.Builder().baseUrl(StringDecryptor.decrypt("")).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();

    }

}

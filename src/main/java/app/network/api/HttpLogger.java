package app.network.api;

import app.strings.StringDecryptor;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logger untuk seluruh aktivitas jaringan (HTTP).
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Instance tunggal kelas ini.
     */
    public static final HttpLogger instance = new HttpLogger();

    /**
     * Mencatat log jaringan ke dalam pustaka logging.
     *
     * @param message Pesan log yang dikirim ke pustaka logging
     */
    @Override
    public final void log(String message) {
        // Setel nilai pada setiap logger, lalu catat pesan.
        String value = StringDecryptor.decrypt("");
        timber.log.Timber.tag(value);
        timber.log.Timber.d(message);
    }

}

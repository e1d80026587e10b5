/*
 * Base for one HTTP call: a subclass sets payload, implements request against a Retrofit instance,
 * and calls execute. execute wraps the call in CallObservable, runs it on a fresh thread and hands
 * results to a ResponseObserver on the Android main thread. The call object also acts as an OkHttp
 * network interceptor that stamps app headers onto each outgoing request. All calls share one
 * lazily built OkHttpClient in a static field, from which CallObservable derives a per-call
 * client.
 */
package app.network.client;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import brameno.library.base.MyApplication;
import brameno.library.network.response.BaseResponse;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.Retrofit;

import app.config2.UpdateChecker;
import app.security.Decryptor;

public abstract class ApiCall<D, R extends Response, T extends BaseResponse> implements Interceptor {
    /**
     * Built once by buildClient and reused by every call; a failed build leaves it null so the
     * next call tries again.
     */
    public static OkHttpClient sharedClient = null;
    public HeaderSource headerSource = null;

    /**
     * Read by CallObservable when the call runs, so it must be set before execute.
     */
    public D payload;

    public ApiCall(HeaderSource headerSource) {
        this.headerSource = headerSource;
    }

    /**
     * 创建 OkHttpClient
     */
    public static OkHttpClient buildClient() {
        if (sharedClient == null) {
            try {
                TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllCertificates()};
                final SSLContext sslContext = SSLContext.getInstance(Decryptor.decrypt(""));
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                // Connect, read and write each time out after 30 seconds.
                sharedClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                // Checked failures, such as an unavailable SSLContext protocol, are rethrown
                // unchecked; sharedClient is only assigned after build succeeds.
                throw new RuntimeException(e);
            }
        }
        return sharedClient;
    }

    /**
     * 生成请求对象
     */
    public abstract R request(Retrofit retrofit, D data) throws Exception;

    /**
     * @param callback 请求结果回调分发者
     * @return 回调使用者
     */
    public ResponseObserver<D, R, T> execute(ResponseObserver<D, R, T> callback) {
        // Subscribing here starts the work: CallObservable.subscribe runs on a new thread per
        // call, and onNext, onError and onComplete are delivered on the main thread.
        Observable.unsafeCreate(new CallObservable(this, callback))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        // The same observer is returned so the caller can dispose it to drop pending results.
        return callback;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (headerSource != null) {
            // Any non-null header source must be an AppHeaders, otherwise this cast throws
            // ClassCastException and the request fails.
            AppHeaders appHeaders = (AppHeaders) headerSource;
            // Version name and code default to MyApplication's values and are replaced by
            // UpdateChecker's checkBean values whenever that bean is set.
            String app_version = MyApplication.yukoPkg;
            long app_code = MyApplication.yukoVer;
            if (UpdateChecker.getInstance().checkBean != null) {
                app_version = UpdateChecker.getInstance().checkBean.yokupkg;
                app_code = UpdateChecker.getInstance().checkBean.yokucode;
            }
            // addHeader appends rather than replaces, and as a network interceptor this runs for
            // every network request, including follow-ups such as redirects.
            request = request.newBuilder()
                    .addHeader(Decryptor.decrypt(""), appHeaders.appPackage)
                    .addHeader(Decryptor.decrypt(""), appHeaders.token)
                    .addHeader(Decryptor.decrypt(""), appHeaders.language)
                    .addHeader(Decryptor.decrypt(""), appHeaders.other)
                    .addHeader(Decryptor.decrypt(""), app_version)
                    .addHeader(Decryptor.decrypt(""), String.valueOf(app_code))
                    .build();
        }
        okhttp3.Response response = chain.proceed(request);
        if (response.code() == 401) {
            if (headerSource != null) {
                // unauthorized responses are passed on unchanged
            }
        }
        return response;
    }

    // Certificates are checked against the platform's default trust store
    public static class TrustAllCertificates implements X509TrustManager {
        /**
         * Resolved when the instance is constructed, so constructing TrustAllCertificates throws
         * if no platform manager can be found.
         */
        private final X509TrustManager platformTrustManager = platformTrustManager();

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted CA
                // certificates.
                factory.init((KeyStore) null);
                // The first X509TrustManager the factory offers is used; any later ones are
                // ignored.
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager.getAcceptedIssuers();
        }
    }


}

/*
 * Runs one ApiCall synchronously when subscribed and reports the outcome to the given observer,
 * letting the ResponseObserver parse a successful response before emitting it.
 */
package app.network.client;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 自定义 Observable
 * 创建对象请求组件，并执行请求
 */
public final class CallObservable implements ObservableSource {
    public final ApiCall client;
    public final ResponseObserver callback;


    public CallObservable(ApiCall client, ResponseObserver callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void subscribe(Observer observer) {
        Response result = null;
        try {
            // A new Retrofit and derived client are built per subscription, so BaseUrl changes
            // take effect on the next call while the connection pool stays shared.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(ApiCall.buildClient()
                            .newBuilder()
                            .addNetworkInterceptor(client)
                            .build())
                    .baseUrl(BaseUrl.baseUrl)
                    .build();
            result = client.request(retrofit, client.payload);
            // Parsing runs here, on the worker thread, before onNext, so callback.result is ready
            // when onNext reaches the main thread.
            if (result != null && result.isSuccessful()) {
                callback.parseResponse(client.payload, result);
            }
            observer.onNext(result);
            observer.onComplete();
        } catch (Exception e) {
            // Failures from request or from parseResponse go to onError instead of onNext.
            observer.onError(e);
        }
    }

}

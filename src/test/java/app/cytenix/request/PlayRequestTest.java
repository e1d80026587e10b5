package app.cytenix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.network.request.RequestPlay;
import com.melsaro.zefix.network.response.ResponsePlay;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.MainLoop;
import app.network.client.ApiCall;
import app.network.client.CallObservable;
import app.network.client.ResponseObserver;
import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Response;

/**
 * The movie API client: a play request goes to the base URL of the setting with the request's JSON in Base64, and stops
 * at ApiCall.intercept, whose headers are named by hidden strings ("" here, which okhttp rejects).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRequestTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @Test
    public void playRequestCarriesItsSlugAndStopsAtTheHiddenHeaders() throws Exception {
        List<Request> sent = new ArrayList<>();
        ApiCall.sharedClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        Throwable[] error = {null};
        ResponseObserver<RequestPlay, Response, ResponsePlay> observer = new ResponseObserver<RequestPlay, Response, ResponsePlay>() {
            @Override
            public Class<?> getResultClass() {
                return ResponsePlay.class;
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        };
        new PlayRequest("m1").execute(observer);
        assertTrue(MainLoop.runUntil(() -> error[0] != null));

        Request request = sent.get(0);
        assertEquals(backend.baseUrl() + "fuckYouV3", request.url().toString());
        Buffer body = new Buffer();
        request.body().writeTo(body);
        assertEquals("{\"id\":\"m1\"}", new String(Base64.decode(body.readUtf8(), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertTrue(error[0] instanceof IllegalArgumentException);
        assertEquals("name is empty", error[0].getMessage());
    }

    @Test
    public void failedRequestEndsWithItsErrorAlone() {
        List<String> events = new ArrayList<>();
        ResponseObserver<RequestPlay, Response, ResponsePlay> observer = new ResponseObserver<RequestPlay, Response, ResponsePlay>() {
            @Override
            public Class<?> getResultClass() {
                return ResponsePlay.class;
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        };
        new CallObservable(new PlayRequest("m1"), observer).subscribe(observer);
        assertEquals(List.of("error"), events);
    }
}

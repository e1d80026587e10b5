/*
 * Requests playback data for one slug. The constructor wraps the slug in a new RequestPlay, and
 * request encodes the payload with toBase64WithInject and runs MoviesService.play synchronously.
 */
package app.cytenix.request;

import com.melsaro.zefix.network.adapter.MoviesService;
import com.melsaro.zefix.network.request.BaseParam;
import com.melsaro.zefix.network.request.RequestPlay;

import app.network.base.DefaultApiCall;
import app.network.client.AppHeaders;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PlayRequest extends DefaultApiCall {

    public PlayRequest(String slug) {
        super(new AppHeaders(""));
        // The payload is built here rather than passed in, so callers need only the slug string.
        this.payload = new RequestPlay(slug);
    }

    @Override
    public Response request(Retrofit retrofit, Object payload) throws Exception {
        final MoviesService service = retrofit.create(MoviesService.class);
        BaseParam param = (RequestPlay) payload;
        String body = param.toBase64WithInject();
        Call<?> call = service.play(body);
        return call.execute();
    }
}

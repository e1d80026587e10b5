/*
 * Fetches the config page from MoviesService. The constructor builds its own payload, and request
 * encodes the payload it is given into a string body and runs the config call synchronously,
 * returning the raw Retrofit Response.
 */
package app.cytenix.request;

import com.melsaro.zefix.network.adapter.MoviesService;
import com.melsaro.zefix.network.request.BaseParam;
import com.melsaro.zefix.network.request.RequestConfigPage;

import app.network.base.DefaultApiCall;
import app.network.client.AppHeaders;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConfigRequest extends DefaultApiCall {

    public ConfigRequest() {
        super(new AppHeaders(""));
        // No argument is taken here; a default RequestConfigPage is built every time.
        payload = new RequestConfigPage();
    }

    @Override
    public Response request(Retrofit retrofit, Object payload) throws Exception {
        final MoviesService service = retrofit.create(MoviesService.class);
        BaseParam param = (RequestConfigPage) payload;
        String body = param.toBase64WithInject();
        Call<?> call = service.config(body);
        return call.execute();
    }
}

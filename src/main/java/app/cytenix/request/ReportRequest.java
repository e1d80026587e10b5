/*
 * Submits a report. The constructor stores a RequestReportCytenix payload, and request casts the
 * payload argument back to that type, encodes it via toBase64WithInject and posts it with
 * MoviesService.reportCytenix.
 */
package app.cytenix.request;

import com.melsaro.zefix.network.adapter.MoviesService;
import com.melsaro.zefix.network.request.BaseParam;
import com.melsaro.zefix.network.request.RequestReportCytenix;

import app.network.base.DefaultApiCall;
import app.network.client.AppHeaders;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReportRequest extends DefaultApiCall {

    public ReportRequest(RequestReportCytenix payload) {
        super(new AppHeaders(""));
        this.payload = payload;
    }

    @Override
    public Response request(Retrofit retrofit, Object payload) throws Exception {
        final MoviesService service = retrofit.create(MoviesService.class);
        BaseParam param = (RequestReportCytenix) payload;
        String body = param.toBase64WithInject();
        Call<?> call = service.reportCytenix(body);
        // The Response is returned whatever its status, so the caller has to check isSuccessful
        // itself.
        return call.execute();
    }
}

/*
 * Fetches a file from a URL given at run time. request reads the URL from a RequestFileDownload
 * payload and hands it to MoviesService.downloadFileWithDynamicUrlSync, then executes that call
 * synchronously and returns its Response.
 */
package app.cytenix.request;

import com.melsaro.zefix.network.adapter.MoviesService;
import com.melsaro.zefix.network.request.RequestFileDownload;

import app.network.base.DefaultApiCall;
import app.network.client.AppHeaders;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileDownloadRequest extends DefaultApiCall {

    public FileDownloadRequest(RequestFileDownload payload) {
        super(new AppHeaders(""));
        this.payload = payload;
    }

    @Override
    public Response request(Retrofit retrofit, Object payload) throws Exception {
        final MoviesService service = retrofit.create(MoviesService.class);
        // Unlike the other requests, nothing is encoded here; only getUrl of the payload is read.
        RequestFileDownload param = (RequestFileDownload) payload;
        Call<?> call = service.downloadFileWithDynamicUrlSync(param.getUrl());
        return call.execute();
    }
}

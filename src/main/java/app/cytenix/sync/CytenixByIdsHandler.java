/*
 * Handles the response to a by-ids request. parseResponse lets the base observer process the
 * response first, then takes the parsed ResponseCytenix list and stores it in Realm through
 * CytenixRealmWriter. getResultClass names ResponseCytenix as the expected result type, and errors
 * are only logged.
 */
package app.cytenix.sync;

import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.request.RequestCytenixByIds;
import com.melsaro.zefix.network.response.ResponseCytenix;

import java.util.List;

import app.cytenix.request.CytenixByIdsRequest;
import app.device2.Logger2;
import app.network.client.ResponseObserver;

import io.reactivex.Single;

import retrofit2.Response;

public class CytenixByIdsHandler extends ResponseObserver {

    /**
     * The request argument is not kept.
     */
    public CytenixByIdsHandler(CytenixByIdsRequest request) {
    }

    @Override
    public Class<?> getResultClass() {
        return ResponseCytenix.class;
    }

    @Override
    public void parseResponse(Object payload, Response response) throws Exception {
        super.parseResponse((RequestCytenixByIds) payload, response);

        // Failed HTTP responses, a null result or a null list all stop here without writing
        // anything.
        if (!response.isSuccessful()) return;
        ResponseCytenix responseCytenix = (ResponseCytenix) result;
        if (responseCytenix == null) return;
        if (responseCytenix.getResult() == null) return;

        List<Cytenix> cytenix = responseCytenix.getResult();
        if (cytenix != null) {
            CytenixRealmWriter.saveCytenix(cytenix);
            Single.just(true).subscribe();
        }
    }

    @Override
    public void onNext(Response response) {
    }

    @Override
    public void onError(Throwable e) {
        Logger2.logThrowable(e);
    }
}

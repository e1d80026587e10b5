/*
 * Thin abstract layer over ApiCall that only passes the header source up; concrete calls still
 * supply request.
 */
package app.network.base;

import brameno.library.network.response.BaseResponse;

import retrofit2.Response;

import app.network.client.ApiCall;
import app.network.client.HeaderSource;

public abstract class DefaultApiCall<D, R extends Response, T extends BaseResponse> extends ApiCall<D, R, T> {

    public DefaultApiCall(HeaderSource headerSource) {
        super(headerSource);
    }
}

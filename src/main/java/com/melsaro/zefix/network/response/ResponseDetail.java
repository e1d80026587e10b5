/*
 * Gson fills a single Detail from the response's data field, and EXTRA exposes the simple class
 * name for use as a key.
 */
package com.melsaro.zefix.network.response;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Detail;

import brameno.library.network.response.BaseResponse;

public class ResponseDetail extends BaseResponse {

    public static final String EXTRA = ResponseDetail.class.getSimpleName();

    @SerializedName("data")
    private Detail result;

    public Detail getResult() {
        return result;
    }
}

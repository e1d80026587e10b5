/*
 * Holds the list of Trailer items that Gson reads from the response's data field, and EXTRA gives
 * the simple class name for use as a key.
 */
package com.melsaro.zefix.network.response;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Trailer;

import java.util.List;

import brameno.library.network.response.BaseResponse;

public class ResponseTrailer extends BaseResponse {

    public static final String EXTRA = ResponseTrailer.class.getSimpleName();

    @SerializedName("data")
    private List<Trailer> result;

    public List<Trailer> getResult() {
        return result;
    }
}

/*
 * Holds the list of Cytenix items that Gson reads from the response's data field, and EXTRA gives
 * the simple class name for use as a key.
 */
package com.melsaro.zefix.network.response;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Cytenix;

import java.util.List;

import brameno.library.network.response.BaseResponse;

public class ResponseCytenix extends BaseResponse {

    public static final String EXTRA = ResponseCytenix.class.getSimpleName();

    @SerializedName("data")
    private List<Cytenix> result;

    public List<Cytenix> getResult() {
        return result;
    }
}

/*
 * Gson fills the Play object from the response's data field, and the setter lets callers replace
 * it after parsing.
 */
package com.melsaro.zefix.network.response;

import com.facebook.ads.model.Play;
import com.google.gson.annotations.SerializedName;

import brameno.library.network.response.BaseResponse;

public class ResponsePlay extends BaseResponse {

    @SerializedName("data")
    private Play result;

    public Play getResult() {
        return result;
    }

    public void setResult(Play result) {
        this.result = result;
    }
}

/*
 * Gson maps the data field of the response JSON onto a Config, which callers can read and replace
 * through the getter and setter.
 */
package com.melsaro.zefix.network.response;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Config;

import brameno.library.network.response.BaseResponse;

public class ResponseConfig extends BaseResponse {

    @SerializedName("data")
    private Config result;

    public Config getResult() {
        return result;
    }

    public void setResult(Config result) {
        this.result = result;
    }
}

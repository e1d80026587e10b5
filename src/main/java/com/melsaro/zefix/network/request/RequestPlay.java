package com.melsaro.zefix.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the play request: the title to play.
 */
public class RequestPlay extends BaseParam {

    @SerializedName("id")
    private String id;

    public RequestPlay(String id) {
        this.id = id;
    }
}

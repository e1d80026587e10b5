package com.melsaro.zefix.network.request;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Cytenix;

/**
 * Body of the detail request: the title whose detail (imdb id, trailers) is asked for.
 */
public class RequestDetail extends BaseParam {

    @SerializedName("id")
    private String id;

    public RequestDetail(Cytenix cytenix) {
        this.id = cytenix.getId();
    }
}

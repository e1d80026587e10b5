package com.melsaro.zefix.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the download request: the title and the resolution to fetch.
 */
public class RequestDownloadMovie extends BaseParam {

    @SerializedName("id")
    private String id;

    @SerializedName("resolution")
    private String resolution;

    public RequestDownloadMovie(String id, String resolution) {
        this.id = id;
        this.resolution = resolution;
    }
}

package com.melsaro.zefix.network.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of the request that refreshes stored titles by their ids; handed to the update service as an intent extra.
 */
public class RequestCytenixByIds extends BaseParam implements Serializable {

    public static final String EXTRA = RequestCytenixByIds.class.getSimpleName();

    @SerializedName("ids")
    private List<String> ids = new ArrayList<>();
}

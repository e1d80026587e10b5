/*
 * A value object sent outward: the constructor sets all three fields, and Gson writes them under
 * the keys id, title and content. It has no getters, so its data is read through serialization.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

/**
 * A user's report about a title: which title and what is wrong with it.
 */
public class ReportCytenix extends BaseGson {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public ReportCytenix(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }
}

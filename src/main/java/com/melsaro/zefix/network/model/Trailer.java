/*
 * Gson fills the fields from the id and image keys, since no setter or constructor sets them.
 * Being Serializable, an instance can travel in an Intent or Bundle.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import brameno.library.network.model.BaseGson;

/**
 * A trailer of a title: its YouTube video id and its thumbnail.
 */
public class Trailer extends BaseGson implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}

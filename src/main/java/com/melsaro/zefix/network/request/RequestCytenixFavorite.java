package com.melsaro.zefix.network.request;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Cytenix;

/**
 * Body of the favorite request: the title and whether it is now a favorite.
 */
public class RequestCytenixFavorite extends BaseParam {

    @SerializedName("id")
    private String id;

    @SerializedName("favorite")
    private boolean favorite;

    public RequestCytenixFavorite(Cytenix cytenix) {
        this.id = cytenix.getId();
        this.favorite = cytenix.isFavorite();
    }
}

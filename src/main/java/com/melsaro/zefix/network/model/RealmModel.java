/*
 * Carries the server's list of RealmBlockQuery entries through Gson, empty by default, with
 * accessors generated by Lombok.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import brameno.library.model.RealmBlockQuery;
import brameno.library.network.model.BaseGson;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RealmModel extends BaseGson {

    @SerializedName("realmBlockQueries")
    private List<RealmBlockQuery> realmBlockQueries = new ArrayList<>();

}

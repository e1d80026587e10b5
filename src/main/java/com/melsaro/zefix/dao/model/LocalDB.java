/*
 * Wraps a list of CytenixSearchRealm objects under the JSON key "cytenix" for Gson, defaulting to
 * an empty list. The setter replaces the list by reference.
 */
package com.melsaro.zefix.dao.model;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;

import java.util.ArrayList;
import java.util.List;

import brameno.library.network.model.BaseGson;

public class LocalDB extends BaseGson {

    @SerializedName("cytenix")
    private List<CytenixSearchRealm> cytenix = new ArrayList<>();

    public List<CytenixSearchRealm> getCytenix() {
        return cytenix;
    }

    public void setCytenix(List<CytenixSearchRealm> cytenix) {
        this.cytenix = cytenix;
    }
}

/*
 * Holds a Gson-mapped URL rule: a list of parameter names to remove and a map of parameter names
 * to values to add. Both start as empty collections, so they stay non-null when the JSON omits
 * them.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brameno.library.network.model.BaseGson;

import lombok.Data;

@Data
public class CytenixUrlConfig extends BaseGson {

    @SerializedName("removeParams")
    private List<String> removeParams = new ArrayList<>();

    @SerializedName("addParams")
    private Map<String, String> addParams = new HashMap<>();

    /**
     * Limits Lombok's equals to other CytenixUrlConfig instances.
     */
    public boolean canEqual(Object o) {
        return o instanceof CytenixUrlConfig;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getRemoveParams() + StringDecryptor.decrypt("") + getAddParams() + StringDecryptor.decrypt("");
    }

}

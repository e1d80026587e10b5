/*
 * Wraps the server's "movixes" array as a list of Cytenix records that starts empty and can be
 * extended page by page.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import brameno.library.network.model.BaseGson;

public class ListCytenix extends BaseGson {

    @SerializedName("movixes")
    private List<Cytenix> movixes = new ArrayList<>();

    /**
     * Adds each incoming record to the end of the current list in order; duplicates are kept.
     */
    public void appendList(List<Cytenix> movixes) {
        for (Cytenix cytenix : movixes) {
            this.movixes.add(cytenix);
        }
    }

    public List<Cytenix> getCytenix() {
        return movixes;
    }

    public void setCytenix(List<Cytenix> movixes) {
        this.movixes = movixes;
    }

}

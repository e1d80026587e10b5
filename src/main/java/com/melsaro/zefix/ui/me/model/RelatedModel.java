/*
 * Pairs a data type with its list of titles.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of related titles of one data type (type 4: the cast).
 */
public class RelatedModel {

    /**
     * Defaults to "0" and is kept as a string, so it must be compared as text, for example "4".
     */
    private String data_type = "0";

    private List<RelatedDataModel> data = new ArrayList<>();

    public String getData_type() {
        return data_type;
    }

    public List<RelatedDataModel> getData() {
        return data;
    }
}

/*
 * Carries a search hit's display fields. It has getters only, and each field starts as an empty
 * string.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A search result: a movie or a TV show, told apart by its data type.
 */
public class Mtt_list extends BaseModel {

    private String id = "";

    private String title = "";

    private String cover = "";

    private String rate = "";

    /**
     * The value that tells a movie from a TV show; it stays "" when nothing fills it.
     */
    private String data_type = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getRate() {
        return rate;
    }

    public String getData_type() {
        return data_type;
    }
}

/*
 * Holds a show's display fields plus its seasons and cast. All start empty and there are no
 * setters.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a TV show: its seasons and cast.
 */
public class TvDetailModel {

    private String id = "";

    private String title = "";

    private String cover = "";

    private String description = "";

    private String rate = "";

    /**
     * The seasons; an empty list means the show has none to show.
     */
    private List<SeasonModel> ssn_list = new ArrayList<>();

    /**
     * The cast members, also empty by default.
     */
    private List<My_CastsModel> casts = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getRate() {
        return rate;
    }

    public List<SeasonModel> getSsn_list() {
        return ssn_list;
    }

    public List<My_CastsModel> getCasts() {
        return casts;
    }
}

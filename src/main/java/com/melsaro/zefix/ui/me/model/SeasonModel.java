/*
 * Holds a season's id, name and episode entries.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A season of a TV show and its episodes.
 */
public class SeasonModel {

    private int id;

    private String title = "";

    /**
     * Starts empty, not null, so a season without episodes gives an empty list.
     */
    private List<My_EpsListModel> eps_list = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<My_EpsListModel> getEps_list() {
        return eps_list;
    }
}

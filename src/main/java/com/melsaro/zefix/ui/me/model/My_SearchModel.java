/*
 * Holds the two lists of a search reply. Both start empty, not null.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply to a search: the matching titles and the movie/TV list beside them.
 */
public class My_SearchModel {

    private List<Mtt_list> mtt_list = new ArrayList<>();

    private List<Mtt_list> movie_tv_list = new ArrayList<>();

    public List<Mtt_list> getMtt_list() {
        return mtt_list;
    }

    public List<Mtt_list> getMovie_tv_list() {
        return movie_tv_list;
    }
}

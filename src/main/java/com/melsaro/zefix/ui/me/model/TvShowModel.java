/*
 * Wraps a page of TV items using the same item type as the movie lists.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a TV show list.
 */
public class TvShowModel {

    /**
     * Starts empty; the setter swaps the reference without copying it.
     */
    private List<Filter_minfo> filter_tinfo = new ArrayList<>();

    public List<Filter_minfo> getFilter_tinfo() {
        return filter_tinfo;
    }

    public void setFilter_tinfo(List<Filter_minfo> filter_tinfo) {
        this.filter_tinfo = filter_tinfo;
    }
}

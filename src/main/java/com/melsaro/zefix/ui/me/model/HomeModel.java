/*
 * Wraps a page of list items. Its list starts empty, not null.
 */
package com.melsaro.zefix.ui.me.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a movie list.
 */
public class HomeModel {

    /**
     * Starts as an empty list; the setter replaces the reference without copying it.
     */
    private List<Filter_minfo> filter_minfo = new ArrayList<>();

    public List<Filter_minfo> getFilter_minfo() {
        return filter_minfo;
    }

    public void setFilter_minfo(List<Filter_minfo> filter_minfo) {
        this.filter_minfo = filter_minfo;
    }
}

/*
 * Holds a related title's id, name and cover image, each empty until filled.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A title related to the one playing.
 */
public class RelatedDataModel extends BaseModel {

    private String id = "";

    private String title = "";

    private String cover = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}

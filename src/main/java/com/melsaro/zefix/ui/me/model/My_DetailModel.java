/*
 * Holds a movie's detail fields. All start as empty strings, and there are no setters, so nothing
 * in this class changes them.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * The detail of a movie: its video sources (mflx_vid first, else cflink) and what the info header shows.
 */
public class My_DetailModel extends BaseModel {

    private String id = "";

    private String title = "";

    private String cover = "";

    /**
     * The preferred source; players check it before cflink.
     */
    private String mflx_vid = "";

    /**
     * The fallback source, used when mflx_vid gives nothing.
     */
    private String cflink = "";

    private String description = "";

    private String rate = "";

    /**
     * The cast line for the header, kept as a single string.
     */
    private String stars = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getMflx_vid() {
        return mflx_vid;
    }

    public String getCflink() {
        return cflink;
    }

    public String getDescription() {
        return description;
    }

    public String getRate() {
        return rate;
    }

    public String getStars() {
        return stars;
    }
}

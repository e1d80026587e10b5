/*
 * Carries the display fields of a movie or TV show in a home list. It has getters only.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A movie or TV show in a home list.
 */
public class Filter_minfo extends BaseModel {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null when nothing
     * has filled it.
     */
    private String id = "";

    private String title = "";

    private String cover = "";

    private String rate = "";

    private String flag = "";

    /**
     * The title's kind, kept as the string it was given.
     */
    private String m_type = "";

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

    public String getFlag() {
        return flag;
    }

    public String getM_type() {
        return m_type;
    }
}

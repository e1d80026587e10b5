/*
 * Records one watched title. Setters return this so an entry can be built in one chain, for
 * example new My_HistoryModel().setId(id).setName(name).setPosition(p). The constructor fixes the
 * holder type.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A watched title in the history: where playback stopped (position in seconds, duration in milliseconds) and, for a TV
 * show, the season and episode. It shows in the history list (holder type 7).
 */
public class My_HistoryModel extends BaseModel {

    private String id = "";

    private String name = "";

    private String cover = "";

    private long duration;

    private long position;

    private int m_TT_Type;

    /**
     * -1 until set, which marks an entry that has no season.
     */
    private int season_id = -1;

    private String season_name = "";

    /**
     * -1 until set, which marks an entry that has no episode.
     */
    private int episode_id = -1;

    private String episode_name = "";

    /**
     * Marks the entry as chosen in the list; its setter returns void, so it cannot be chained.
     */
    private boolean selected;

    public My_HistoryModel() {
        // Type 7 makes the list pick the history holder.
        setType(7);
    }

    public String getId() {
        return id;
    }

    public My_HistoryModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public My_HistoryModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public My_HistoryModel setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public My_HistoryModel setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getPosition() {
        return position;
    }

    public My_HistoryModel setPosition(long position) {
        this.position = position;
        return this;
    }

    public int getM_TT_Type() {
        return m_TT_Type;
    }

    public My_HistoryModel setM_TT_Type(int m_TT_Type) {
        this.m_TT_Type = m_TT_Type;
        return this;
    }

    public int getSeason_id() {
        return season_id;
    }

    public My_HistoryModel setSeason_id(int season_id) {
        this.season_id = season_id;
        return this;
    }

    public String getSeason_name() {
        // A null name set through the setter reads back as "".
        return season_name == null ? "" : season_name;
    }

    public My_HistoryModel setSeason_name(String season_name) {
        this.season_name = season_name;
        return this;
    }

    public int getEpisode_id() {
        return episode_id;
    }

    public My_HistoryModel setEpisode_id(int episode_id) {
        this.episode_id = episode_id;
        return this;
    }

    public String getEpisode_name() {
        // A null name reads back as "", just like the season name.
        return episode_name == null ? "" : episode_name;
    }

    public My_HistoryModel setEpisode_name(String episode_name) {
        this.episode_name = episode_name;
        return this;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

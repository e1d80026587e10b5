/*
 * Holds an episode entry for a season list.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * An episode in a season's list; selected marks the one chosen.
 */
public class My_EpsListModel extends BaseModel {

    private long id;

    private String title = "";

    /**
     * The only field with a setter, so the list can move the selection between episodes without
     * replacing the items.
     */
    private boolean isSelected = false;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

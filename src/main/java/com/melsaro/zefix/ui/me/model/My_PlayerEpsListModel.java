/*
 * Holds an episode for the player's menu. The constructor is the only way to set it.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * An episode in the player's episode menu.
 */
public class My_PlayerEpsListModel {

    private long id;

    private String title;

    public My_PlayerEpsListModel(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

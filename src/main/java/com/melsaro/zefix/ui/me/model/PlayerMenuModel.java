/*
 * Holds a speed option and whether it is the current one.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A playback speed in the player's menu.
 */
public class PlayerMenuModel extends BaseModel {

    /**
     * The speed multiplier itself, for example 1.5f for one and a half times.
     */
    private float data;

    private boolean isSelected;

    public PlayerMenuModel(float data) {
        // An option made with only a speed starts unselected.
        this(data, false);
    }

    public PlayerMenuModel(float data, boolean isSelected) {
        this.data = data;
        this.isSelected = isSelected;
        // Type 5 makes the list pick the menu holder.
        setType(5);
    }

    public float getData() {
        return data;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

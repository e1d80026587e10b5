/*
 * Holds the two values every list model shares, a holder type and an extra argument, through plain
 * getters and setters.
 */
package com.melsaro.zefix.ui.me.model;

import java.io.Serializable;

/**
 * Base of the list models: the holder type that shows the item (Zefix_BaseHolder.HOLDER_TYPE*) and, for an ad slot, its ad unit.
 */
public class BaseModel implements Serializable {

    /**
     * Defaults to 0 until a subclass constructor or a caller sets it.
     */
    private int type;

    private String arg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArg() {
        return arg;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }
}

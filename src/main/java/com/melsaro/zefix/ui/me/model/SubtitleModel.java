/*
 * Holds one subtitle entry. Every field is empty until filled.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A subtitle file: its language code, the url of its zip and the name of the file inside.
 */
public class SubtitleModel {

    private String l_short = "";

    private String sub = "";

    private String t_name = "";

    public String getL_short() {
        return l_short;
    }

    public String getSub() {
        return sub;
    }

    public String getT_name() {
        return t_name;
    }
}

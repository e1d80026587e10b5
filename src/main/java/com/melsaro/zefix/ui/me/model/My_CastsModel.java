/*
 * Holds a cast member's name, which is empty until filled.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A member of a TV show's cast.
 */
public class My_CastsModel {

    private String star_name = "";

    public String getStar_name() {
        return star_name;
    }
}

/*
 * Holds a keyword's text, which is empty until filled.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * A recommended search keyword.
 */
public class RecommendModel {

    private String title = "";

    public String getTitle() {
        return title;
    }
}

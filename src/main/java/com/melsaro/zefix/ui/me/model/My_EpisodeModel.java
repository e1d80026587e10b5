/*
 * Holds an episode's two video sources, both empty until filled. It has getters only.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * The video sources of an episode (mflx_vid first, else cflink).
 */
public class My_EpisodeModel {

    private String mflx_vid = "";

    private String cflink = "";

    public String getMflx_vid() {
        return mflx_vid;
    }

    public String getCflink() {
        return cflink;
    }
}

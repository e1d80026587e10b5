/*
 * Gson model for the app block of the remote configuration: several string settings plus the
 * googleReview flag. Gson builds it through the no-argument constructor, so any key missing from
 * the JSON keeps the default set there.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;
import com.hd.movies.vidman.movcy.R;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

public class App extends BaseGson {
    @SerializedName("cytenixSuffix")
    private String cytenixSuffix;
    @SerializedName("db")
    private String db;
    @SerializedName("dbName")
    private String dbName;
    @SerializedName("dynamicLink")
    private String dynamicLink;
    @SerializedName("shareCytenix")
    private String shareCytenix;
    /**
     * A primitive field, so it reads false whenever the key is absent.
     */
    @SerializedName("googleReview")
    private boolean googleReview;
    @SerializedName("msgRating")
    private String msgRating;
    @SerializedName("tmdbKey")
    private String tmdbKey;

    /**
     * Every string defaults to empty and the flag to false, so reads need no null check when keys
     * are absent. msgRating starts from the rating_msg string resource, which needs
     * MyApplication.mContext set before any App is built. That includes the Apps built by Config's
     * constructor and by Config.getApp.
     */
    public App() {
        this.db = "";
        this.dynamicLink = "";
        this.googleReview = false;
        this.dbName = "";
        this.shareCytenix = "";
        this.cytenixSuffix = "";
        this.tmdbKey = "";
        this.msgRating = MyApplication.mContext.getString(R.string.rating_msg);
    }

    public String getDb() {
        return this.db;
    }

    public String getDbName() {
        return this.dbName;
    }

    public String getDynamicLink() {
        return this.dynamicLink;
    }

    public String getCytenixSuffix() {
        return this.cytenixSuffix;
    }

    public String getMsgRating() {
        return this.msgRating;
    }

    public String getShareCytenix() {
        return this.shareCytenix;
    }

    public String getTmdbKey() {
        return this.tmdbKey;
    }

    public boolean isGoogleReview() {
        return this.googleReview;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setDynamicLink(String dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    public void setGoogleReview(boolean googleReview) {
        this.googleReview = googleReview;
    }

    public void setCytenixSuffix(String cytenixSuffix) {
        this.cytenixSuffix = cytenixSuffix;
    }

    public void setMsgRating(String msgRating) {
        this.msgRating = msgRating;
    }

    public void setShareCytenix(String shareCytenix) {
        this.shareCytenix = shareCytenix;
    }

    public void setTmdbKey(String tmdbKey) {
        this.tmdbKey = tmdbKey;
    }
}

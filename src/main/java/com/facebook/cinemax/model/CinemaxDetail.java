/*
 * Detail record for one title: Gson fills its id, title, player list and subtitle list from JSON
 * keys that differ from the Java field names. Those key strings must match the incoming data, and
 * the field names need not. equals and hashCode cover id, title, players and subtitles, and the
 * list comparisons defer to CinemaxPlayer and CinemaxSubtitle equals and hashCode element by
 * element.
 */
package com.facebook.cinemax.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import java.util.List;

import brameno.library.network.model.BaseGson;

public class CinemaxDetail extends BaseGson {
    /**
     * The key "drecturl" holds an array, and Gson builds one CinemaxPlayer from each object in it.
     */
    @SerializedName("drecturl")
    private List<CinemaxPlayer> players;
    @SerializedName("cnsubtitle")
    private List<CinemaxSubtitle> subtitles;
    @SerializedName("unmee")
    private String title;
    /**
     * Reached only through getId and setId, so callers never see the name unid.
     */
    @SerializedName("unid")
    private String unid;

    public boolean canEqual(Object obj) {
        return obj instanceof CinemaxDetail;
    }

    @Override
    public boolean equals(Object obj) {
        boolean subtitlesEqual;
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CinemaxDetail)) {
            return false;
        }
        CinemaxDetail cinemaxDetail = (CinemaxDetail) obj;
        if (!cinemaxDetail.canEqual(this)) {
            return false;
        }
        String id = getId();
        String id2 = cinemaxDetail.getId();
        if (id != null ? !id.equals(id2) : id2 != null) {
            return false;
        }
        String title = getTitle();
        String title2 = cinemaxDetail.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        List<CinemaxPlayer> players = getPlayers();
        List<CinemaxPlayer> players2 = cinemaxDetail.getPlayers();
        // List.equals compares size and order, so the same players in a different order, or null
        // against an empty list, make two details unequal.
        if (players != null ? !players.equals(players2) : players2 != null) {
            return false;
        }
        List<CinemaxSubtitle> subtitles = getSubtitles();
        List<CinemaxSubtitle> subtitles2 = cinemaxDetail.getSubtitles();
        if (subtitles != null) {
            subtitlesEqual = subtitles.equals(subtitles2);
        } else {
            subtitlesEqual = subtitles2 == null;
        }
        if (!subtitlesEqual) {
            result = false;
        }
        return result;
    }

    public String getId() {
        return this.unid;
    }

    public List<CinemaxPlayer> getPlayers() {
        return this.players;
    }

    public List<CinemaxSubtitle> getSubtitles() {
        return this.subtitles;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        int subtitlesHash = 43;
        String id = getId();
        int hashCode = (id == null ? 43 : id.hashCode()) + 59;
        String title = getTitle();
        hashCode = (hashCode * 59) + (title == null ? 43 : title.hashCode());
        List<CinemaxPlayer> players = getPlayers();
        hashCode = (hashCode * 59) + (players == null ? 43 : players.hashCode());
        List<CinemaxSubtitle> subtitles = getSubtitles();
        // Subtitles are folded in last; with all four fields null the chain gives 102, 6061,
        // 357642 and finally 21100921.
        int result = hashCode * 59;
        if (subtitles != null) {
            subtitlesHash = subtitles.hashCode();
        }
        return result + subtitlesHash;
    }

    public void setId(String unid) {
        this.unid = unid;
    }

    public void setPlayers(List<CinemaxPlayer> players) {
        this.players = players;
    }

    public void setSubtitles(List<CinemaxSubtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints id, title and both lists, in that order, between fragments from
        // StringDecryptor.decrypt; the lists use their own toString, which calls each element's
        // toString.
        return StringDecryptor.decrypt("") + getId() + StringDecryptor.decrypt("") + getTitle() + StringDecryptor.decrypt("")
                + getPlayers() + StringDecryptor.decrypt("") + getSubtitles() + StringDecryptor.decrypt("");
    }
}

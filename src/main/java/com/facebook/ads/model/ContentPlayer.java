/*
 * Gson model of one content item's playback data. It holds lists of file players, web players,
 * downloads and subtitles, plus a message title and body, two ids and a drive key.
 * Play.getContentPlayer creates it by decoding its content string. Entries can be added after
 * parsing through addFilePlayer and addSubtitle. equals and hashCode compare all nine fields, and
 * canEqual lets a subclass refuse equality with this class.
 */
package com.facebook.ads.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import brameno.library.network.model.BaseGson;

public class ContentPlayer extends BaseGson {
    @SerializedName("cinemaxId")
    private String cinemaxId;
    /**
     * Download entries use the same FilePlayer model as players, so the same file-name and token
     * rules in DropPlayUtil apply to them.
     */
    @SerializedName("downloads")
    private List<FilePlayer> downloads;
    @SerializedName("driveApiKey")
    private String driveApiKey;
    @SerializedName("cytenixId")
    private String cytenixId;
    @SerializedName("msgContent")
    private String msgContent;
    @SerializedName("msgTitle")
    private String msgTitle;
    @SerializedName("players")
    private List<FilePlayer> players;
    @SerializedName("subtitles")
    private List<Subtitle> subtitles;
    @SerializedName("webPlayers")
    private List<WebPlayer> webPlayers;

    /**
     * Gson leaves a list null when its key is missing from the JSON, so the list is created on
     * first add.
     */
    public void addFilePlayer(FilePlayer filePlayer) {
        if (this.players == null) {
            this.players = new ArrayList<>();
        }
        players.add(filePlayer);
    }

    /**
     * Same lazy creation as addFilePlayer, so subtitles can be added to a parsed object whose JSON
     * had none.
     */
    public void addSubtitle(Subtitle subtitle) {
        if (this.subtitles == null) {
            this.subtitles = new ArrayList<>();
        }
        subtitles.add(subtitle);
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain ContentPlayer, which keeps equals symmetric.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof ContentPlayer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContentPlayer)) {
            return false;
        }
        ContentPlayer contentPlayer = (ContentPlayer) obj;
        // The check runs from the other object's side so that its canEqual decides. Checking only
        // this class would let a subclass equal its parent one way but not the other.
        if (!contentPlayer.canEqual(this)) {
            return false;
        }
        List<FilePlayer> thisPlayers = getPlayers();
        List<FilePlayer> otherPlayers = contentPlayer.getPlayers();
        // Null-safe comparison: two nulls count as equal, one null against a value does not. Every
        // field below uses the same pattern.
        if (thisPlayers != null ? !thisPlayers.equals(otherPlayers) : otherPlayers != null) {
            return false;
        }
        List<WebPlayer> thisWebPlayers = getWebPlayers();
        List<WebPlayer> otherWebPlayers = contentPlayer.getWebPlayers();
        if (thisWebPlayers != null ? !thisWebPlayers.equals(otherWebPlayers) : otherWebPlayers != null) {
            return false;
        }
        List<FilePlayer> thisDownloads = getDownloads();
        List<FilePlayer> otherDownloads = contentPlayer.getDownloads();
        if (thisDownloads != null ? !thisDownloads.equals(otherDownloads) : otherDownloads != null) {
            return false;
        }
        List<Subtitle> thisSubtitles = getSubtitles();
        List<Subtitle> otherSubtitles = contentPlayer.getSubtitles();
        if (thisSubtitles != null ? !thisSubtitles.equals(otherSubtitles) : otherSubtitles != null) {
            return false;
        }
        String thisMsgTitle = getMsgTitle();
        String otherMsgTitle = contentPlayer.getMsgTitle();
        if (thisMsgTitle != null ? !thisMsgTitle.equals(otherMsgTitle) : otherMsgTitle != null) {
            return false;
        }
        String thisMsgContent = getMsgContent();
        String otherMsgContent = contentPlayer.getMsgContent();
        if (thisMsgContent != null ? !thisMsgContent.equals(otherMsgContent) : otherMsgContent != null) {
            return false;
        }
        String thisCinemaxId = getCinemaxId();
        String otherCinemaxId = contentPlayer.getCinemaxId();
        if (thisCinemaxId != null ? !thisCinemaxId.equals(otherCinemaxId) : otherCinemaxId != null) {
            return false;
        }
        String thisCytenixId = getCytenixId();
        String otherCytenixId = contentPlayer.getCytenixId();
        if (thisCytenixId != null ? !thisCytenixId.equals(otherCytenixId) : otherCytenixId != null) {
            return false;
        }
        String thisDriveApiKey = getDriveApiKey();
        String otherDriveApiKey = contentPlayer.getDriveApiKey();
        // The last field decides the result directly instead of falling through to a final true.
        if (thisDriveApiKey == null) {
            if (otherDriveApiKey == null) {
                return true;
            }
        } else if (thisDriveApiKey.equals(otherDriveApiKey)) {
            return true;
        }
        return false;
    }

    public String getCinemaxId() {
        return this.cinemaxId;
    }

    public List<FilePlayer> getDownloads() {
        return this.downloads;
    }

    public String getDriveApiKey() {
        return this.driveApiKey;
    }

    public String getCytenixId() {
        return this.cytenixId;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public String getMsgTitle() {
        return this.msgTitle;
    }

    public List<FilePlayer> getPlayers() {
        return this.players;
    }

    public List<Subtitle> getSubtitles() {
        return this.subtitles;
    }

    public List<WebPlayer> getWebPlayers() {
        return this.webPlayers;
    }

    @Override
    public int hashCode() {
        List<FilePlayer> thisPlayers = getPlayers();
        // Each step is result = result*59 + (field hash, or 43 for null), starting from 1. With no
        // players the first step gives (43+59)*59 = 6018. Lists hash by their elements, so calling
        // addFilePlayer or addSubtitle changes the hash; don't mutate an instance while it is a
        // key in a hash map.
        int hashCode = ((thisPlayers == null ? 43 : thisPlayers.hashCode()) + 59) * 59;
        List<WebPlayer> thisWebPlayers = getWebPlayers();
        int hashCode2 = (hashCode + (thisWebPlayers == null ? 43 : thisWebPlayers.hashCode())) * 59;
        List<FilePlayer> thisDownloads = getDownloads();
        int hashCode3 = (hashCode2 + (thisDownloads == null ? 43 : thisDownloads.hashCode())) * 59;
        List<Subtitle> thisSubtitles = getSubtitles();
        int hashCode4 = (hashCode3 + (thisSubtitles == null ? 43 : thisSubtitles.hashCode())) * 59;
        String thisMsgTitle = getMsgTitle();
        int hashCode5 = (hashCode4 + (thisMsgTitle == null ? 43 : thisMsgTitle.hashCode())) * 59;
        String thisMsgContent = getMsgContent();
        int hashCode6 = (hashCode5 + (thisMsgContent == null ? 43 : thisMsgContent.hashCode())) * 59;
        String thisCinemaxId = getCinemaxId();
        int hashCode7 = (hashCode6 + (thisCinemaxId == null ? 43 : thisCinemaxId.hashCode())) * 59;
        String thisCytenixId = getCytenixId();
        int hashCode8 = (hashCode7 + (thisCytenixId == null ? 43 : thisCytenixId.hashCode())) * 59;
        String thisDriveApiKey = getDriveApiKey();
        // The final field is added without another multiply by 59, which matches the order that
        // equals checks.
        int result = hashCode8 + (thisDriveApiKey == null ? 43 : thisDriveApiKey.hashCode());
        return result;
    }

    public void setCinemaxId(String cinemaxId) {
        this.cinemaxId = cinemaxId;
    }

    public void setDownloads(List<FilePlayer> downloads) {
        this.downloads = downloads;
    }

    public void setDriveApiKey(String driveApiKey) {
        this.driveApiKey = driveApiKey;
    }

    public void setCytenixId(String cytenixId) {
        this.cytenixId = cytenixId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * The list is stored as given, so later addFilePlayer calls change the caller's list as well.
     */
    public void setPlayers(List<FilePlayer> players) {
        this.players = players;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public void setWebPlayers(List<WebPlayer> webPlayers) {
        this.webPlayers = webPlayers;
    }

    @Override
    public String toString() {
        // Lists the nine fields in the same order equals compares them, with labels from
        // StringDecryptor between them. Each list prints through its elements' own toString.
        return StringDecryptor.decrypt("") + getPlayers() + StringDecryptor.decrypt("") + getWebPlayers() + StringDecryptor.decrypt("") + getDownloads() + StringDecryptor.decrypt("") + getSubtitles() + StringDecryptor.decrypt("") + getMsgTitle() + StringDecryptor.decrypt("") + getMsgContent() + StringDecryptor.decrypt("") + getCinemaxId() + StringDecryptor.decrypt("") + getCytenixId() + StringDecryptor.decrypt("") + getDriveApiKey() + StringDecryptor.decrypt("");
    }
}

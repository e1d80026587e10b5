/*
 * Gson model of one playable or downloadable file: its URL, id, size, resolution labels, key and
 * repo. DropPlayUtil makes local file names from the URL, sends the token and repo with download
 * requests, and checks free space against the size. getCytenix looks the id up in Realm. The
 * Download constructor rebuilds a player from a saved file so it can be played offline. equals and
 * hashCode cover all eleven serialized fields, reading labelResolution through its fallback
 * getter.
 */
package com.facebook.ads.model;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.facebook.ads.internal.MobileInternal;
import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.network.model.Cytenix;

import brameno.library.network.model.BaseGson;

import app.data.realm.RealmDao;

public class FilePlayer extends BaseGson {
    public static final String EXTRA = StringDecryptor.decrypt("");
    public static final String SOURCE_TYPE_DriveEncrypt = StringDecryptor.decrypt("");
    public static final String SOURCE_TYPE_DropEncrypt = StringDecryptor.decrypt("");
    public static final String SOURCE_TYPE_Normal = StringDecryptor.decrypt("");
    @SerializedName("downloadable")
    private boolean downloadable;
    @SerializedName("filename")
    private String filename;
    @SerializedName("id")
    private String id;
    /**
     * Mapped from the JSON key "k". getToken derives the request token from this value.
     */
    @SerializedName("k")
    private String key;
    @SerializedName("labelResolution")
    private String labelResolution;
    @SerializedName("labelSize")
    private String labelSize;
    @SerializedName("repo")
    private String repo;
    @SerializedName("resolution")
    private String resolution;
    /**
     * isSpaceAvailable compares this against free storage after both go through the same
     * SizeConverter.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("type")
    private String type;
    /**
     * Only the part after the last slash is used for local file names, so two URLs that end in the
     * same file name share one local file.
     */
    @SerializedName("url")
    private String url;

    public boolean canEqual(Object obj) {
        return obj instanceof FilePlayer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FilePlayer)) {
            return false;
        }
        FilePlayer filePlayer = (FilePlayer) obj;
        // The check runs from the other object's side, so a subclass can refuse equality by
        // overriding canEqual.
        if (!filePlayer.canEqual(this)) {
            return false;
        }
        String thisId = getId();
        String otherId = filePlayer.getId();
        if (thisId != null ? !thisId.equals(otherId) : otherId != null) {
            return false;
        }
        String thisUrl = getUrl();
        String otherUrl = filePlayer.getUrl();
        if (thisUrl != null ? !thisUrl.equals(otherUrl) : otherUrl != null) {
            return false;
        }
        String thisFilename = getFilename();
        String otherFilename = filePlayer.getFilename();
        if (thisFilename != null ? !thisFilename.equals(otherFilename) : otherFilename != null) {
            return false;
        }
        String thisType = getType();
        String otherType = filePlayer.getType();
        if (thisType != null ? !thisType.equals(otherType) : otherType != null) {
            return false;
        }
        String thisLabelSize = getLabelSize();
        String otherLabelSize = filePlayer.getLabelSize();
        if (thisLabelSize != null ? !thisLabelSize.equals(otherLabelSize) : otherLabelSize != null) {
            return false;
        }
        String thisResolution = getResolution();
        String otherResolution = filePlayer.getResolution();
        if (thisResolution != null ? !thisResolution.equals(otherResolution) : otherResolution != null) {
            return false;
        }
        String thisLabelResolution = getLabelResolution();
        String otherLabelResolution = filePlayer.getLabelResolution();
        // The getter falls back to resolution. So a player with labelResolution empty and
        // resolution "720" equals one with labelResolution "720", if every other field matches.
        if (thisLabelResolution != null ? !thisLabelResolution.equals(otherLabelResolution) : otherLabelResolution != null) {
            return false;
        }
        if (isDownloadable() != filePlayer.isDownloadable()) {
            return false;
        }
        if (getSize() != filePlayer.getSize()) {
            return false;
        }
        String thisKey = getKey();
        String otherKey = filePlayer.getKey();
        if (thisKey != null ? !thisKey.equals(otherKey) : otherKey != null) {
            return false;
        }
        String thisRepo = getRepo();
        String otherRepo = filePlayer.getRepo();
        if (thisRepo == null) {
            if (otherRepo == null) {
                return true;
            }
        } else if (thisRepo.equals(otherRepo)) {
            return true;
        }
        return false;
    }

    /**
     * Returns "" for a null or empty key. Otherwise it returns the key with every occurrence of
     * MobileInternal.api() removed, and api() is decrypted again on each call.
     */
    public String getToken() {
        if (TextUtils.isEmpty(this.key)) {
            return "";
        }
        return this.key.replace(MobileInternal.api(), "");
    }

    public String getFilename() {
        return this.filename;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * labelResolution wins when set, then resolution, then "". For example, label null and
     * resolution "1080" gives "1080".
     */
    public String getLabelResolution() {
        if (TextUtils.isEmpty(this.labelResolution) && TextUtils.isEmpty(this.resolution)) {
            return "";
        }
        return TextUtils.isEmpty(this.labelResolution) ? this.resolution : this.labelResolution;
    }

    public String getLabelSize() {
        return this.labelSize;
    }

    /**
     * Always null.
     */
    public String getMediaFormat() {
        return null;
    }

    /**
     * Opens a Realm dao on each call and closes it before returning. Returns null when no record
     * matches this id.
     */
    public Cytenix getCytenix() {
        RealmDao realmDao = new RealmDao(CytenixSearchRealm.class);
        CytenixSearchRealm cytenixRealm = (CytenixSearchRealm) realmDao.findByKey(this.id);
        Cytenix cytenix = cytenixRealm != null ? cytenixRealm.getCytenix() : null;
        realmDao.close();
        return cytenix;
    }

    public String getRepo() {
        return this.repo;
    }

    public String getResolution() {
        return this.resolution;
    }

    public long getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        String thisId = getId();
        int hashCode = ((thisId == null ? 43 : thisId.hashCode()) + 59) * 59;
        String thisUrl = getUrl();
        int hashCode2 = (hashCode + (thisUrl == null ? 43 : thisUrl.hashCode())) * 59;
        String thisFilename = getFilename();
        int hashCode3 = (hashCode2 + (thisFilename == null ? 43 : thisFilename.hashCode())) * 59;
        String thisType = getType();
        int hashCode4 = (hashCode3 + (thisType == null ? 43 : thisType.hashCode())) * 59;
        String thisLabelSize = getLabelSize();
        int hashCode5 = (hashCode4 + (thisLabelSize == null ? 43 : thisLabelSize.hashCode())) * 59;
        String thisResolution = getResolution();
        int hashCode6 = (hashCode5 + (thisResolution == null ? 43 : thisResolution.hashCode())) * 59;
        String thisLabelResolution = getLabelResolution();
        // After labelResolution, the downloadable flag adds 79 for true or 97 for false.
        int hashCode7 = (((hashCode6 + (thisLabelResolution == null ? 43 : thisLabelResolution.hashCode())) * 59) + (isDownloadable() ? 79 : 97)) * 59;
        long thisSize = getSize();
        // Folds the long into an int by XOR-ing its two halves, the same as Long.hashCode; a size
        // of 5 contributes 5.
        int sizeHash = hashCode7 + ((int) (thisSize ^ (thisSize >>> 32)));
        String thisKey = getKey();
        // key and then repo close the chain. repo is added without a final multiply by 59.
        int hashCode8 = ((sizeHash * 59) + (thisKey == null ? 43 : thisKey.hashCode())) * 59;
        String thisRepo = getRepo();
        int result = hashCode8 + (thisRepo == null ? 43 : thisRepo.hashCode());
        return result;
    }

    public boolean isDownloadable() {
        return this.downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabelResolution(String labelResolution) {
        this.labelResolution = labelResolution;
    }

    public void setLabelSize(String labelSize) {
        this.labelSize = labelSize;
    }

    public void setRepo(String repo) {
        this.repo = repo;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getId() + StringDecryptor.decrypt("") + getUrl() + StringDecryptor.decrypt("") + getFilename() + StringDecryptor.decrypt("") + getType() + StringDecryptor.decrypt("") + getLabelSize() + StringDecryptor.decrypt("") + getResolution() + StringDecryptor.decrypt("") + getLabelResolution() + StringDecryptor.decrypt("") + isDownloadable() + StringDecryptor.decrypt("") + getSize() + StringDecryptor.decrypt("") + getKey() + StringDecryptor.decrypt("") + getRepo() + StringDecryptor.decrypt("");
    }

    public FilePlayer() {
    }

    /**
     * Copies only the id, the drop name as the URL, and the resolution, and marks the player
     * downloadable. The other fields stay at their defaults, so size is 0 and getToken returns "".
     */
    public FilePlayer(Download download) {
        setId(download.getId());
        setUrl(download.getDropName());
        setResolution(download.getResolution());
        setDownloadable(true);
    }

}

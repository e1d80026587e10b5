/*
 * Describes one stream entry (src, type, link, size) and turns it into a FilePlayer for callers.
 * getFilePlayer takes an id from the caller, a suffix appended to the link and a position index,
 * and fills the FilePlayer's id, filename, size, url, resolution labels and type from those and
 * from this object's fields. equals and hashCode use all four fields and check size only after the
 * three strings match.
 */
package com.facebook.cinemax.model;

import com.facebook.ads.model.FilePlayer;
import com.google.gson.annotations.SerializedName;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class CinemaxPlayer extends BaseGson {
    @SerializedName("link")
    private String link;
    /**
     * A primitive long, so a missing "size" key leaves it at 0, which getFilePlayer treats as
     * having no size.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("src")
    private String src;
    @SerializedName("type")
    private String type;

    public boolean canEqual(Object obj) {
        return obj instanceof CinemaxPlayer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CinemaxPlayer)) {
            return false;
        }
        CinemaxPlayer cinemaxPlayer = (CinemaxPlayer) obj;
        if (!cinemaxPlayer.canEqual(this)) {
            return false;
        }
        String src = getSrc();
        String src2 = cinemaxPlayer.getSrc();
        if (src != null ? !src.equals(src2) : src2 != null) {
            return false;
        }
        String type = getType();
        String type2 = cinemaxPlayer.getType();
        if (type != null ? !type.equals(type2) : type2 != null) {
            return false;
        }
        String link = getLink();
        String link2 = cinemaxPlayer.getLink();
        // Size is compared only once src, type and link all match; a link mismatch returns false
        // without reading size.
        if (link != null ? link.equals(link2) : link2 == null) {
            return getSize() == cinemaxPlayer.getSize();
        } else {
            return false;
        }
    }

    /**
     * Builds a new FilePlayer on every call, always marked not downloadable, with the raw link as
     * filename. The url is a fragment from StringDecryptor.decrypt, then link, then urlSuffix; a
     * null link or suffix is joined as "null".
     */
    public FilePlayer getFilePlayer(String id, String urlSuffix, int index) {
        FilePlayer filePlayer = new FilePlayer();
        filePlayer.setId(id);
        filePlayer.setDownloadable(false);
        filePlayer.setFilename(this.link);
        filePlayer.setSize(this.size);
        filePlayer.setUrl(StringDecryptor.decrypt("") + this.link + urlSuffix);
        // Only a positive size puts the formatted size into the labels. Zero or a negative size
        // gives a label with just the number, so index 2 shows 3 and the size label comes from a
        // fixed decrypted fragment.
        if (this.size > 0) {
            String resolution = StringDecryptor.decrypt("") + (index + 1) + StringDecryptor.decrypt("") + AppUtils.formatStorageSize(this.size) + StringDecryptor.decrypt("");
            filePlayer.setResolution(resolution);
            filePlayer.setLabelResolution(resolution);
            filePlayer.setLabelSize(AppUtils.formatStorageSize(this.size));
        } else {
            String resolution = StringDecryptor.decrypt("") + (index + 1);
            filePlayer.setResolution(resolution);
            filePlayer.setLabelResolution(resolution);
            filePlayer.setLabelSize(StringDecryptor.decrypt(""));
        }
        filePlayer.setType(StringDecryptor.decrypt(""));
        return filePlayer;
    }

    public String getLink() {
        return this.link;
    }

    public long getSize() {
        return this.size;
    }

    public String getSrc() {
        return this.src;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int linkHash = 43;
        String src = getSrc();
        if (src == null) {
            hashCode = 43;
        } else {
            hashCode = src.hashCode();
        }
        int result = hashCode + 59;
        String type = getType();
        result = (result * 59) + (type == null ? 43 : type.hashCode());
        String link = getLink();
        result = result * 59;
        if (link != null) {
            linkHash = link.hashCode();
        }
        long size = getSize();
        // Folds the long size into an int by XORing its upper 32 bits onto its lower ones. With
        // every string null and size 0 the result is (6061 * 59 + 43) * 59 = 21100878.
        return (result + linkHash) * 59 + (int) (size >>> 32 ^ size);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getSrc() + StringDecryptor.decrypt("") + getType() + StringDecryptor.decrypt("")
                + getLink() + StringDecryptor.decrypt("") + getSize() + StringDecryptor.decrypt("");
    }
}

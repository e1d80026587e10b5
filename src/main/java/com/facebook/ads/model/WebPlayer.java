/*
 * Models one playable source as six strings that Gson fills from the keys id, label, resolution,
 * server, type and url. Nothing in the class reads or checks these values; it only carries them
 * from parsing to callers of the getters. equals and hashCode walk all six fields in the same
 * order (id, url, type, resolution, server, label), so objects that compare equal also hash
 * equally, and a null field matches only another null.
 */
package com.facebook.ads.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class WebPlayer extends BaseGson {
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("resolution")
    private String resolution;
    @SerializedName("server")
    private String server;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    /**
     * Both objects must accept each other for equals to succeed, which lets a subclass opt out of
     * equality with a plain WebPlayer without breaking symmetry.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof WebPlayer;
    }

    @Override
    public boolean equals(Object obj) {
        boolean labelsEqual;
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WebPlayer)) {
            return false;
        }
        WebPlayer webPlayer = (WebPlayer) obj;
        // Asks the other object rather than this one, so the check still holds when the argument
        // is a subclass that narrows canEqual.
        if (!webPlayer.canEqual(this)) {
            return false;
        }
        String id = getId();
        String id2 = webPlayer.getId();
        // Each field check returns false at the first mismatch; a null on one side and a value on
        // the other counts as a mismatch.
        if (id != null ? !id.equals(id2) : id2 != null) {
            return false;
        }
        String url = getUrl();
        String url2 = webPlayer.getUrl();
        if (url != null ? !url.equals(url2) : url2 != null) {
            return false;
        }
        String type = getType();
        String type2 = webPlayer.getType();
        if (type != null ? !type.equals(type2) : type2 != null) {
            return false;
        }
        String resolution = getResolution();
        String resolution2 = webPlayer.getResolution();
        if (resolution != null ? !resolution.equals(resolution2) : resolution2 != null) {
            return false;
        }
        String server = getServer();
        String server2 = webPlayer.getServer();
        if (server != null ? !server.equals(server2) : server2 != null) {
            return false;
        }
        String label = getLabel();
        String label2 = webPlayer.getLabel();
        if (label != null) {
            labelsEqual = label.equals(label2);
        } else {
            labelsEqual = label2 == null;
        }
        if (!labelsEqual) {
            result = false;
        }
        return result;
    }

    public String getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getServer() {
        return this.server;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int labelHash = 43;
        String id = getId();
        if (id == null) {
            hashCode = 43;
        } else {
            hashCode = id.hashCode();
        }
        // Starts the multiply-by-59 chain. With every field null the running value goes 102, 6061,
        // 357642, 21100921, and later steps wrap around on int overflow, which still gives equal
        // objects equal hashes.
        int result = hashCode + 59;
        String url = getUrl();
        result = (result * 59) + (url == null ? 43 : url.hashCode());
        String type = getType();
        result = (result * 59) + (type == null ? 43 : type.hashCode());
        String resolution = getResolution();
        result = (result * 59) + (resolution == null ? 43 : resolution.hashCode());
        String server = getServer();
        result = (result * 59) + (server == null ? 43 : server.hashCode());
        String label = getLabel();
        if (label != null) {
            labelHash = label.hashCode();
        }
        return (result * 59) + labelHash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the fields in the same order equals checks them, separated by fragments from
        // StringDecryptor.decrypt; null fields appear as "null".
        return StringDecryptor.decrypt("") + getId() + StringDecryptor.decrypt("") + getUrl() + StringDecryptor.decrypt("") + getType()
                + StringDecryptor.decrypt("") + getResolution() + StringDecryptor.decrypt("") + getServer()
                + StringDecryptor.decrypt("") + getLabel() + StringDecryptor.decrypt("");
    }
}

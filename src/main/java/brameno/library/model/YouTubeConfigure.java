/*
 * Holds request settings for a video lookup, with defaults in place until Gson or the setters
 * replace them.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

import app.security.Decryptor;

public class YouTubeConfigure extends BaseGson {

    /**
     * Defaults to 25 when the JSON has no maxResult entry.
     */
    @SerializedName(value = "maxResult")
    private int maxResult = 25;

    /**
     * This default and the next two come from Decryptor at construction; a JSON value for the same
     * name overwrites them.
     */
    @SerializedName(value = "key")
    private String key = Decryptor.decrypt("");

    @SerializedName(value = "youtubeRequestLink")
    private String youtubeRequestLink = Decryptor.decrypt("");

    @SerializedName(value = "urlHash")
    private String urlHash = Decryptor.decrypt("");

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(int maxResult) {
        this.maxResult = maxResult;
    }

    public String getUrlHash() {
        return urlHash;
    }

    public void setUrlHash(String urlHash) {
        this.urlHash = urlHash;
    }

    public String getYoutubeRequestLink() {
        return youtubeRequestLink;
    }

    public void setYoutubeRequestLink(String youtubeRequestLink) {
        this.youtubeRequestLink = youtubeRequestLink;
    }
}

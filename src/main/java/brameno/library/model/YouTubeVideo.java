/*
 * Describes one resolved video entry from JSON: its id, URL, serving host, validity flag and any
 * error text.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

public class YouTubeVideo extends BaseGson {

    @SerializedName(value = "server")
    private String server;

    @SerializedName(value = "url")
    private String url;

    /**
     * Defaults to true, so the entry counts as valid unless the JSON or setValidUrl says
     * otherwise.
     */
    @SerializedName(value = "validUrl")
    private boolean validUrl = true;

    @SerializedName(value = "error")
    private String error;

    /**
     * getHost and setHost read and write this field, so in JSON the host travels under the
     * urlhostash name.
     */
    @SerializedName(value = "urlhostash")
    private String urlhostash;

    @SerializedName(value = "id")
    private String id;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isValidUrl() {
        return validUrl;
    }

    public void setValidUrl(boolean validUrl) {
        this.validUrl = validUrl;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHost() {
        return urlhostash;
    }

    public void setHost(String urlhostash) {
        this.urlhostash = urlhostash;
    }
}

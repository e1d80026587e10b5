/*
 * Gson model for a title's detail: an imdb string and a list of Trailer objects. Equality and
 * hashing cover both fields, and the text form is built from them.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import java.util.List;

import brameno.library.network.model.BaseGson;

public class Detail extends BaseGson {
    public static final String EXTRA = StringDecryptor.decrypt("");
    @SerializedName("imdb")
    private String imdb;
    @SerializedName("trailers")
    private List<Trailer> trailers;

    /**
     * equals calls this on the other object, so a subclass can refuse equality in both directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof Detail;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Detail)) {
            return false;
        }
        Detail detail = (Detail) object;
        if (!detail.canEqual(this)) {
            return false;
        }
        String imdb = getImdb();
        String imdb2 = detail.getImdb();
        // A null imdb matches only another null imdb; otherwise the two strings must be equal.
        if (imdb == null) {
            if (imdb2 != null) {
                return false;
            }
        } else if (!imdb.equals(imdb2)) {
            return false;
        }
        List<Trailer> trailers = getTrailers();
        List<Trailer> trailers2 = detail.getTrailers();
        // List equality uses List.equals, so the trailers must match element by element and in the
        // same order.
        return trailers == null ? trailers2 == null : trailers.equals(trailers2);
    }

    public String getImdb() {
        return this.imdb;
    }

    public List<Trailer> getTrailers() {
        return this.trailers;
    }

    @Override
    public int hashCode() {
        String imdb = getImdb();
        int i = 43;
        int hashCode = imdb == null ? 43 : imdb.hashCode();
        List<Trailer> trailers = getTrailers();
        int i2 = hashCode + 59;
        int i3 = i2 * 59;
        if (trailers != null) {
            i = trailers.hashCode();
        }
        // With both fields null this gives (43 + 59) * 59 + 43 = 6061. The trailers part is the
        // list's own hash, so changing the list changes the result.
        return i3 + i;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public void setTrailers(List<Trailer> trailers) {
        this.trailers = trailers;
    }

    @Override
    public String toString() {
        // The text form shows imdb and then trailers, each placed between StringDecryptor.decrypt
        // results.
        return StringDecryptor.decrypt("") + getImdb() + StringDecryptor.decrypt("") + getTrailers() + StringDecryptor.decrypt("");
    }
}

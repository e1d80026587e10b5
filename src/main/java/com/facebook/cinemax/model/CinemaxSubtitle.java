/*
 * Subtitle entry that Gson reads from the keys "cnsub_cuc" and "cnsub_curl", and that can be
 * turned into the shared Subtitle model. getSubtitle copies url into file and language into label,
 * or returns null for entries it filters out. equals and hashCode use url, then language.
 */
package com.facebook.cinemax.model;

import android.text.TextUtils;

import com.facebook.ads.model.Subtitle;
import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

public class CinemaxSubtitle extends BaseGson {
    @SerializedName("cnsub_cuc")
    private String language;
    @SerializedName("cnsub_curl")
    private String url;

    public boolean canEqual(Object obj) {
        return obj instanceof CinemaxSubtitle;
    }

    @Override
    public boolean equals(Object obj) {
        boolean languagesEqual;
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CinemaxSubtitle)) {
            return false;
        }
        CinemaxSubtitle cinemaxSubtitle = (CinemaxSubtitle) obj;
        if (!cinemaxSubtitle.canEqual(this)) {
            return false;
        }
        String url = getUrl();
        String url2 = cinemaxSubtitle.getUrl();
        if (url != null ? !url.equals(url2) : url2 != null) {
            return false;
        }
        String language = getLanguage();
        String language2 = cinemaxSubtitle.getLanguage();
        if (language != null) {
            languagesEqual = language.equals(language2);
        } else {
            languagesEqual = language2 == null;
        }
        if (!languagesEqual) {
            result = false;
        }
        return result;
    }

    public String getLanguage() {
        return this.language;
    }

    public Subtitle getSubtitle() {
        // Returns null when language is null or empty, or when its lowercase form equals one fixed
        // value from StringDecryptor.decrypt, so callers must check the result for null.
        // toLowerCase uses the default locale, so the match can depend on the device locale.
        if (TextUtils.isEmpty(this.language) || this.language.toLowerCase().equals(StringDecryptor.decrypt(""))) {
            return null;
        }
        Subtitle subtitle = new Subtitle();
        subtitle.setFile(this.url);
        subtitle.setLabel(this.language);
        return subtitle;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        int languageHash = 43;
        String url = getUrl();
        // Uses the same formula as Subtitle.hashCode with url in the place of file and language in
        // the place of label. A converted Subtitle therefore hashes the same as its source, for
        // example 6061 when both are null, although the two types never compare equal.
        int hashCode = (url == null ? 43 : url.hashCode()) + 59;
        String language = getLanguage();
        hashCode = hashCode * 59;
        if (language != null) {
            languageHash = language.hashCode();
        }
        return hashCode + languageHash;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints url and then language between fragments from StringDecryptor.decrypt; null values
        // appear as "null".
        return StringDecryptor.decrypt("") + getUrl() + StringDecryptor.decrypt("") + getLanguage() + StringDecryptor.decrypt("");
    }
}

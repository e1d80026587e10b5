/*
 * Plain Gson model for a donation entry with five string fields mapped from JSON. Value equality,
 * hashing and a text form are all built from those same five fields. equals, hashCode and toString
 * all read through the getters, and equals compares the fields in the order title, description,
 * action, type, url.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

import app.security.Decryptor;

public class Donation extends BaseGson {
    @SerializedName("action")
    private String action;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public Donation() {
    }

    /**
     * A subclass can override canEqual to refuse equality with plain Donation objects. equals
     * calls it on the other object, so the test stays symmetric in both directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof Donation;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Donation)) {
            return false;
        }
        Donation donation = (Donation) obj;
        if (!donation.canEqual(this)) {
            return false;
        }
        // Each field check is null-safe: null matches only null, otherwise String.equals decides,
        // and the first mismatch returns false.
        String title = getTitle();
        String title2 = donation.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String description = getDescription();
        String description2 = donation.getDescription();
        if (description != null ? !description.equals(description2) : description2 != null) {
            return false;
        }
        String action2 = getAction();
        String action3 = donation.getAction();
        if (action2 != null ? !action2.equals(action3) : action3 != null) {
            return false;
        }
        String type2 = getType();
        String type3 = donation.getType();
        if (type2 != null ? !type2.equals(type3) : type3 != null) {
            return false;
        }
        String url2 = getUrl();
        String url3 = donation.getUrl();
        // The last field returns its comparison directly; the z flag is only used for the case
        // where this url is null.
        if (url2 != null) {
            return url2.equals(url3);
        }
        if (url3 != null) {
            z = false;
        }
        return z;
    }

    public String getAction() {
        return this.action;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public int hashCode() {
        // Each field counts 43 when null, and the fields are folded with multiplier 59 over the
        // same five fields equals compares, so equal donations hash alike. With every field null
        // the steps are (43+59)*59+43 = 6061, then 6061*59+43 = 357642, then 357642*59+43 =
        // 21100921, then 21100921*59+43 = 1244954382. With non-null strings the products can
        // overflow int, which simply wraps.
        int i = 43;
        String title = getTitle();
        int hashCode = title == null ? 43 : title.hashCode();
        String description = getDescription();
        int i2 = ((hashCode + 59) * 59) + (description == null ? 43 : description.hashCode());
        String action2 = getAction();
        int i3 = i2 * 59;
        int hashCode2 = action2 == null ? 43 : action2.hashCode();
        String type2 = getType();
        int i4 = (hashCode2 + i3) * 59;
        int hashCode3 = type2 == null ? 43 : type2.hashCode();
        String url2 = getUrl();
        int i5 = i4 + hashCode3;
        int i6 = i5 * 59;
        if (url2 != null) {
            i = url2.hashCode();
        }
        return i6 + i;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public String toString() {
        // Joins Decryptor.decrypt pieces with the getters' values. String concatenation writes a
        // null field as the text null instead of throwing.
        return Decryptor.decrypt("") + getTitle() + Decryptor.decrypt("") + getDescription() + Decryptor.decrypt("") + getAction() + Decryptor.decrypt("") + getType() + Decryptor.decrypt("") + getUrl() + Decryptor.decrypt("");
    }
}

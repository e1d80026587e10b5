/*
 * Holds donation settings that Gson fills from the JSON keys named in each @SerializedName. Every
 * string and array field defaults to a Decryptor.decrypt result, so keys missing from the JSON
 * keep those defaults. The no-argument constructor lets Gson run the field initializers and set
 * donationsGoogle before it parses. The getters and setters read and replace the fields directly,
 * with no checks.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

import app.security.Decryptor;

public class DonateConfigure extends BaseGson {
    @SerializedName(value = "GOOGLE_PUBKEY")
    private String google_pubkey = Decryptor.decrypt("");

    @SerializedName(value = "GOOGLE_CATALOG")
    private String[] google_catalog = new String[]{Decryptor.decrypt(""), Decryptor.decrypt(""),
            Decryptor.decrypt(""), Decryptor.decrypt(""),
            Decryptor.decrypt(""), Decryptor.decrypt("")};

    @SerializedName(value = "GOOGLE_CATALOG_VALUES")
    private String[] google_catalog_values = new String[]{Decryptor.decrypt(""), Decryptor.decrypt(""),
            Decryptor.decrypt(""), Decryptor.decrypt(""),
            Decryptor.decrypt(""), Decryptor.decrypt("")};
    @SerializedName(value = "PAYPAL_USER")
    private String paypal_user = Decryptor.decrypt("");
    @SerializedName(value = "PAYPAL_CURRENCY_CODE")
    private String paypal_currency_code = Decryptor.decrypt("");
    @SerializedName(value = "FLATTR_PROJECT_URL")
    private String flattr_project_url = Decryptor.decrypt("");
    @SerializedName(value = "FLATTR_URL")
    private String flattr_url = Decryptor.decrypt("");
    @SerializedName(value = "BITCOIN_ADDRESS")

    private String bitcoin_address = Decryptor.decrypt("");
    private boolean donationsGoogle;


    public DonateConfigure() {
        this.donationsGoogle = true;
    }

    public String getBITCOIN_ADDRESS() {
        return this.bitcoin_address;
    }

    public String getFLATTR_PROJECT_URL() {
        return this.flattr_project_url;
    }

    public String getFLATTR_URL() {
        return this.flattr_url;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into the result changes this
     * configuration's catalog; the same holds for getGOOGLE_CATALOG_VALUES.
     */
    public String[] getGOOGLE_CATALOG() {
        return this.google_catalog;
    }

    public String[] getGOOGLE_CATALOG_VALUES() {
        return this.google_catalog_values;
    }

    public String getGOOGLE_PUBKEY() {
        return this.google_pubkey;
    }

    public String getPAYPAL_CURRENCY_CODE() {
        return this.paypal_currency_code;
    }

    public String getPAYPAL_USER() {
        return this.paypal_user;
    }

    public boolean isDONATIONS_GOOGLE() {
        return this.donationsGoogle;
    }

    public void setBITCOIN_ADDRESS(String str) {
        this.bitcoin_address = str;
    }

    public void setDONATIONS_GOOGLE(boolean z) {
        this.donationsGoogle = z;
    }

    public void setFLATTR_PROJECT_URL(String str) {
        this.flattr_project_url = str;
    }

    public void setFLATTR_URL(String str) {
        this.flattr_url = str;
    }

    public void setGOOGLE_CATALOG(String[] strArr) {
        this.google_catalog = strArr;
    }

    public void setGOOGLE_CATALOG_VALUES(String[] strArr) {
        this.google_catalog_values = strArr;
    }

    public void setGOOGLE_PUBKEY(String str) {
        this.google_pubkey = str;
    }

    public void setPAYPAL_CURRENCY_CODE(String str) {
        this.paypal_currency_code = str;
    }

    public void setPAYPAL_USER(String str) {
        this.paypal_user = str;
    }
}

/*
 * Holds the four values ApiCall.intercept sends as request headers, with value-based equality,
 * hashing and a text form over all four fields.
 */
package app.network.client;

import java.util.Locale;

import app.security.Decryptor;

public class AppHeaders implements HeaderSource {
    public String appPackage;
    public String token;
    public String language;
    public String other;

    public AppHeaders(String appPackage) {
        // The language is captured once from the default locale, for example "en", so a later
        // locale change is not reflected.
        final String language = Locale.getDefault().getLanguage();
        final String other = Decryptor.decrypt("");
        this.appPackage = appPackage;
        // The token starts empty; the fields are public so it can be assigned later.
        this.token = "";
        this.language = language;
        this.other = other;
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AppHeaders)) return false;
        final AppHeaders other = (AppHeaders) o;
        // canEqual lets a subclass that overrides it refuse the comparison, keeping equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$appPackage = this.getAppPackage(), other$appPackage = other.getAppPackage();
        if (this$appPackage == null ? other$appPackage != null : !this$appPackage.equals(other$appPackage)) return false;
        final Object this$token = this.getToken(), other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        final Object this$language = this.getLanguage(), other$language = other.getLanguage();
        if (this$language == null ? other$language != null : !this$language.equals(other$language)) return false;
        final Object this$other = this.getOther(), other$other = other.getOther();
        if (this$other == null ? other$other != null : !this$other.equals(other$other)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AppHeaders;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 for null; with all four null the
        // steps give 102, 6061, 357642 and finally 21100921.
        final int PRIME = 59;
        int result = 1;
        // Because the fields are mutable, changing one after the object is placed in a hash set or
        // map changes its hash.
        final Object $appPackage = this.getAppPackage();
        result = result * PRIME + ($appPackage == null ? 43 : $appPackage.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $language = this.getLanguage();
        result = result * PRIME + ($language == null ? 43 : $language.hashCode());
        final Object $other = this.getOther();
        result = result * PRIME + ($other == null ? 43 : $other.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Joins the four fields between decrypted separator strings; null fields appear as "null".
        return Decryptor.decrypt("") + this.getAppPackage() + Decryptor.decrypt("") + this.getToken() + Decryptor.decrypt("") + this.getLanguage() + Decryptor.decrypt("") + this.getOther() + Decryptor.decrypt("");
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getToken() {
        return this.token;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getOther() {
        return this.other;
    }

}
